/*
 * Inbound damage notice: attack type (1 normal, 2 special) and one HurtInfo entry per player hit
 * record.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.logic.boss.model.structure.HurtInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6058)
public class HurtBossNty {
	// 攻击类型 1普通攻击 2必杀攻击
	@Order(1)
	public byte hurtType;
	// 伤害怪物信息列表
	@Order(2)
	public HurtInfo[] hurtList;
}
