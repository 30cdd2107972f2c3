/*
 * Holds one partner's training state on the client: the partner id, a money list and attribute
 * snapshots stored by array position. setAttInfo reads initial, current and limit from indexes 0,
 * 1 and 2. setPreAttInfo reads old and new from indexes 0 and 1. Each setter needs an array with
 * at least that many slots, and loadConfig loads nothing.
 */
package com.fenrelia.logic.partner.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.structure.PartnerAttrInfo;
import com.fenrelia.logic.role.model.structure.GameMoney;

public class PartnerTrainMgr implements GameModel{
	static final Logger LOG = LoggerFactory.get(PartnerTrainMgr.class);

	@Override
	public void loadConfig(Context context) throws Exception {

	}
	private PartnerAttrInfo _initAttInfo;
	private PartnerAttrInfo _curAttInfo;
	private PartnerAttrInfo _limitAttInfo;
	
	private long mPartnerId;						//伙伴的唯一ID号
	private GameMoney[] mGameMoneyList;//货币
	
	/**
	 * Keeps the element references rather than copies. TrainPartnerSaveHandler passes the stored
	 * initial and limit values back in, so only the current slot changes when a save arrives.
	 */
	public void setAttInfo(PartnerAttrInfo[] partnerAttrInfo){
		_initAttInfo = partnerAttrInfo[0];
		_curAttInfo = partnerAttrInfo[1];
		_limitAttInfo = partnerAttrInfo[2];
	}
	
    public long getPartnerId() {
        return mPartnerId;
    }
	
	public void setPartnerId(long roleId) {
		mPartnerId = roleId;
	}
	
	public GameMoney[] getMoneyList(){
		return mGameMoneyList;
	}
	
	public void setMoneyList(GameMoney[] gameMoney){
		mGameMoneyList = gameMoney;
	}
	
	public PartnerAttrInfo getInitAttInfo() {
		return _initAttInfo;
	}
	
	public PartnerAttrInfo getCurAttInfo() {
		return _curAttInfo;
	}
	
	public PartnerAttrInfo getLimitAttInfo() {
		return _limitAttInfo;
	}
	
	private PartnerAttrInfo _oldAttInfo;
	private PartnerAttrInfo _newAttInfo;
	
	/**
	 * This before/after pair is kept apart from the three slots above. A one-element array throws
	 * ArrayIndexOutOfBoundsException on index 1.
	 */
	public void setPreAttInfo(PartnerAttrInfo[] partnerAttrInfo){
		_oldAttInfo = partnerAttrInfo[0];
		_newAttInfo = partnerAttrInfo[1];
	}
	
	public PartnerAttrInfo getPreOldAttInfo() {
		return _oldAttInfo;
	}
	
	public PartnerAttrInfo getPreNewAttInfo() {
		return _newAttInfo;
	}
}
