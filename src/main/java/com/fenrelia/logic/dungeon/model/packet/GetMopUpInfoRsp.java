/*
 * Incoming message model reporting mop-up progress: current and maximum round, time left and
 * whether it is running.
 */
package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5127)
public class GetMopUpInfoRsp {
	@Order(1)
	public int curRound;
	@Order(10)
	public int maxRound;
	@Order(20)
	public int timeLeft;
	
	@Order(30)
	public boolean running;
}
