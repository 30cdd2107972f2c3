/*
 * Game model shared through GameModelMgr between the menu shortcut, the view and whatever stores
 * selections. It holds the role id whose partners are being queried and the currently selected
 * partner. loadConfig reads nothing.
 */
package com.fenrelia.logic.call_officers_roll_platform.model;

import android.content.Context;

import com.fenrelia.data.GameModel;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.structure.CurPartnerSelector;

public class CallOfficersRollPlatformMgr implements GameModel {
    final static Logger LOG = LoggerFactory.get(CallOfficersRollPlatformMgr.class);
	//当前查询的玩家id
    private long _queryRoleId;
	
	/**
	 * Null until a selection is stored. The view's close sets it back to null, and updateView
	 * skips the attribute panel while it is null.
	 */
	private CurPartnerSelector _curPartnerSelector;
	
    @Override
    public void loadConfig(Context context) throws Exception {
    }
    public long getQueryRoleId() {
    	return _queryRoleId;
    }
    public void setQueryRoleId(long queryRoleId) {
    	_queryRoleId = queryRoleId;
    }
    
    public CurPartnerSelector getCurPartnerSelector() {
		return _curPartnerSelector;
	}
	
	public void setCurPartnerSelector(CurPartnerSelector curPartnerSelector) {
		_curPartnerSelector = curPartnerSelector;
	}
	
}
