/*
 * Updates one room under receive ID 11111 with the two changeable values of HotSpringRoomInfo,
 * matched by roomId.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11111)
public class HotSpringUpdateRoomInfoResPacket {
	@Order(1)
	public int roomId;
	@Order(2)
	public int occupiedComPosNum;
	@Order(3)
	public boolean isInRoomAddExpState;
}
