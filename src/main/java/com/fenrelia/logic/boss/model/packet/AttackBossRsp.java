/*
 * Reply to a boss attack request, carrying the wait time and the remaining time to attack.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6055)
public class AttackBossRsp {
	// 发出攻击boss请求剩余时间
	@Order(1)
	public int waitTime;
	// 玩家可以发出攻击boss请求时间
	@Order(2)
	public int leftTime;

}
