package com.fenrelia.logic.reincarnate.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.logic.reincarnate.model.structure.PreReincarnateInfo;

/**
 * Holds the last reincarnation preview. A partner's reincarnation count is its grade
 * (RoleBaseInfo.color), which names are coloured by.
 */
public class ReincarnateMgr implements GameModel {

	private static final String[] TIMES_DESC = { "未转生", "一转", "二转", "三转" };

	private PreReincarnateInfo mPreReincarnateInfo;

	@Override
	public void loadConfig(Context context) throws Exception {
	}

	public void setPreReincarnateInfo(PreReincarnateInfo info) {
		mPreReincarnateInfo = info;
	}

	public PreReincarnateInfo getPreReincarnateInfo() {
		return mPreReincarnateInfo;
	}

	/**
	 * 0 for a partner that is not known.
	 */
	public int getReincarnateTimes(long partnerId) {
		ScenePartnerInfo partner = GameModelMgr.get(PartnerMgr.class).getPartner(partnerId);
		return partner == null ? 0 : partner.baseInfo.color;
	}

	/**
	 * "" past the last stage.
	 */
	public String getReincarnateTimesDesc(int times) {
		return times >= 0 && times < TIMES_DESC.length ? TIMES_DESC[times] : "";
	}

	public int getReincarnateTimesDescColor(int times) {
		return GameModelMgr.get(PartnerMgr.class).getNameColor(times);
	}

	public int getReincarnateTimesDescBorderColor(int times) {
		return GameModelMgr.get(PartnerMgr.class).getNameBorderColor(times);
	}
}
