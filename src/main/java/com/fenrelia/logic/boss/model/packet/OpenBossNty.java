/*
 * Inbound boss open notice: a state byte (0 closed, 1 open) plus the remaining attack time in
 * seconds.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6057)
public class OpenBossNty {
	// 0未开启 1开启
	@Order(1)
	public byte timeType;
	// 可以攻击boss剩余时间 秒
	@Order(2)
	public int time;

}
