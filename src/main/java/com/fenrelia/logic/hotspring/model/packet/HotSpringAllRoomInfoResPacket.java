/*
 * Lists every room for the room chooser, received under ID 11103.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.logic.hotspring.model.structure.HotSpringRoomInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11103)
public class HotSpringAllRoomInfoResPacket {
	@Order(1)
	public HotSpringRoomInfo[] allRoomInfo;
	@Order(2)
	public int comPosNum;
	/**
	 * For example, 1500 means 1500/10000, that is 15%.
	 */
	@Order(3)
	public int roomAddExpPer;// 10000的比例分母
}
