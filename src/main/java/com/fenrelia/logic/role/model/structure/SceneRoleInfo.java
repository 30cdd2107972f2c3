/*
 * Received aggregate of a player's scene data. It nests a partner record with identity, money,
 * privilege, function, camp and guild structures, plus a plain int prestige value, all tagged with
 * @Order.
 */
package com.fenrelia.logic.role.model.structure;

import com.fenrelia.logic.partner.model.structure.ScenePartnerInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class SceneRoleInfo {
	/** 10 场景玩家数据*/
	@Order(10)
	public ScenePartnerInfo partnerInfo;
	/** 40 身份信息*/
	@Order(40)
	public RoleIdentityInfo identityInfo;
	/** 60 货币信息*/
	@Order(60)
	public RoleMoneyInfo moneyInfo;
	/** 90 声望*/
	@Order(90)
	public int prestige;
	/** 100 特权信息*/
	@Order(100)
	public RolePrivilegeInfo privilegeInfo;
	/** 110 功能信息*/
	@Order(110)
	public RoleFuncInfo funcInfo;
	/** 113 阵营信息*/
	@Order(113)
	public RoleCampInfo campInfo;
	/** 120 帮派总要信息*/
	@Order(120)
	public RoleGuildInfo guildInfo;
}
