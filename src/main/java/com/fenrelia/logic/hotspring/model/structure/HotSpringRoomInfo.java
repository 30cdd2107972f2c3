/*
 * One room in the room list. HotSpringUpdateRoomInfoResPacket carries new values for its
 * occupiedComPosNum and isInRoomAddExpState, keyed by the same roomId.
 */
package com.fenrelia.logic.hotspring.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class HotSpringRoomInfo {

	@Order(1)
	public int roomId;
	@Order(2)
	public String roomName;
	// For example, 2000 means 2000/10000, that is 20%.
	@Order(3)
	public int expPercent;// 10000的比例分母
	@Order(4)
	public int vipLevelLimit;
	@Order(5)
	public int occupiedComPosNum;
	@Order(6)
	public boolean isInRoomAddExpState;
}
