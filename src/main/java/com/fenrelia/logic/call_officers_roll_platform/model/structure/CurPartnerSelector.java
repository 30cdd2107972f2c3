/*
 * Mutable record of the selected partner; the view passes its owner id, partner role id and info
 * to the attribute panel.
 */
package com.fenrelia.logic.call_officers_roll_platform.model.structure;

import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;

public class CurPartnerSelector {
	//当前武将信息
	public ScenePartnerInfo _partnerInfo;
	
	//当前选择武将的所有者角色id
    public long _queryRoleId;
    
    //当前选择武将的角色id
    public long _partnerRoleId;
    
    //当前武将状态
    public int _actState;
}
