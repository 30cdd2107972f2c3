/*
 * Nested entry for one player who can be chosen for snatching, with name, level, avatar type,
 * battle power and a success grade.
 */
package com.fenrelia.logic.talisman.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//可抢夺玩家的结构体
@ForReceive({})
public class SnatchRoleInfo {
	@Order(1)
	public long roleId;
	@Order(2)
	public String roleName;
	@Order(3)
	public int level;
	@Order(4)
	public int typeId;		//伙伴类型，用于头像
	@Order(5)
	public int battleValue;	//战斗力
	@Order(6)
	public int sucRate;		//抢夺成功率等级（0到4，见SnatchRateType）
}
