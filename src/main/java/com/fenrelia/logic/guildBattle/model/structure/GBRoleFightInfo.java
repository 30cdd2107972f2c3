package com.fenrelia.logic.guildBattle.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 角色对战信息
 * 
 */
@ForReceive({})
public class GBRoleFightInfo {

	// 角色打斗Id
	@Order(0)
	public long roleFightId;
	// 左方角色id
	@Order(1)
	public long leftRoleId;
	// 左方角色名称
	@Order(2)
	public String leftRoleName;
	// 右方角色id
	@Order(3)
	public long rightRoleId;
	// 右方角色名称
	@Order(4)
	public String rightRoleName;
	// 胜利次数
	@Order(5)
	public int winNum;
}
