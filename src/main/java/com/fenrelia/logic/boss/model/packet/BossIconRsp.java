/*
 * Inbound boss icon reply: a short icon type followed by an int remaining time.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(6067)
public class BossIconRsp {
	@Order(1)
	public short iconType;
	@Order(2)
	public int leftTime;
}
