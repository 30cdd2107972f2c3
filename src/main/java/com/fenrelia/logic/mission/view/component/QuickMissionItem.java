/*
 * One row of the quick mission list, showing a title line and a detail line as rich text.
 * `setMisson` takes the detail HTML from `MissionInstanceMgr`, builds the title HTML from the
 * mission template and instance status, and renders both through `Html.fromHtml`.
 */
package com.fenrelia.logic.mission.view.component;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.mission.model.MissionInstanceMgr;
import com.fenrelia.logic.mission.model.MissionMgr;
import com.fenrelia.logic.mission.model.structure.MissionInstance;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;

public class QuickMissionItem extends XSprite{
	private XRichText titleView;
	private XRichText detailView;
	
	public QuickMissionItem(XSprite creator) {
		super(creator);
		titleView = createRichText();
		detailView = createRichText();
		titleView.setTextSize(12);
		detailView.setTextSize(14);
		addChild(titleView);
		titleView.setX(6);
		titleView.setY(9);
		// This later call replaces the size of 12 set above, so both lines end up at 15.
		titleView.setTextSize(15);
		
		addChild(detailView);
		detailView.setX(6);
		detailView.setY(29);
		detailView.setTextSize(15);
		
		setClickPadding(0, 0,  200,0);
	}
	
	public void setMisson(MissionInstance mission) {
		String detail = MissionInstanceMgr.instance().getMissionDetail(mission.missionId);
		String missionTitle = getMissionTitle(mission);
		titleView.setText(Html.fromHtml(missionTitle));
		detailView.setText(Html.fromHtml(detail));
	}

	/**
	 * Opens an orange font tag, then adds a prefix by template type: types 3 and 4 share one tag,
	 * 5 and 9 share another, 0 and 1 get their own, and other types get none.
	 */
	public String getMissionTitle(MissionInstance mission) {// 获取任务标题
		MissionMgr config = GameModelMgr.get(MissionMgr.class);
		MissionTemplate missionTemplate = config.getTemplate(mission.missionId);
		String missionTitle = "";
		missionTitle += "<font color='#ffb422'>";
		if (missionTemplate.type == 4) {
			missionTitle += "[环]";
		} else if (missionTemplate.type == 9) {
			missionTitle += "[日]";
		} else if (missionTemplate.type == 5) {
			missionTitle += "[日]";
		} else if (missionTemplate.type == 0) {
			missionTitle += "[主]";
		} else if (missionTemplate.type == 3) {
			missionTitle += "[环]";
		} else if (missionTemplate.type == 1) {
			missionTitle += "[支]";
		}
		// Type 3 shows the current round instead of the name. For example, `_round` 7 gives 第7环.
		if (missionTemplate.type == 3) {
			missionTitle += "第";
			missionTitle += String.valueOf(MissionInstanceMgr.instance()._round);
			missionTitle += "环";
		} else {
		missionTitle += missionTemplate.name;
		}
		// Statuses 2 to 5 close the orange tag and append a colored state label. Status 2 shows
		// the template's `minlevel`; for example, 25 gives (25级可接).
		if (mission.status == 3) {
			missionTitle += "</font>";
			missionTitle += "<font color='#fff000'>(可接受)</font>";
		} else if (mission.status == 4) {
			missionTitle += "</font>";
			missionTitle += "<font color='#ffffff'>(已接)</font>";
		} else if (mission.status == 5) {
			missionTitle += "</font>";
			missionTitle += "<font color='#00fe1e'>(可交付)</font>";
		}else if (mission.status == 2) {
			missionTitle += "</font>";
			missionTitle += "<font color='#ff5a00'>("+ String.valueOf(missionTemplate.minlevel)+ "级可接)</font>";
		}
		return missionTitle;
	}
}
