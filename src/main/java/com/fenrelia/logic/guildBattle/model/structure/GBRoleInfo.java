package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 角色信息
 * 
 */
@ForReceive({})
public class GBRoleInfo {

	// roleid
	@Order(1)
	public long roleId;
	// 角色名称
	@Order(2)
	public String roleName;
	// 角色res
	@Order(3)
	public String res;
	// 攻击
	@Order(4)
	public int attack;
	// 防御
	@Order(5)
	public int defend;

	// 角色等级
	@Order(6)
	public short level;

	// 战斗力
	@Order(7)
	public int fight;
}
