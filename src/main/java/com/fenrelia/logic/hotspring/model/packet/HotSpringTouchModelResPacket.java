/*
 * Answers a touch on a seated model under receive ID 11110. It says whether that seat's occupant
 * is the player or is offline, and gives the three action cooldowns.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11110)
public class HotSpringTouchModelResPacket {

	@Order(0)
	public int posId;
	@Order(1)
	public boolean isOwn;
	@Order(2)
	public boolean isOffLine;
	@Order(3)
	public int remainderYapYumCD;
	@Order(4)
	public int remainderSuppressCD;
	@Order(5)
	public int remainderProtectCD;
}
