/*
 * Delivers the friend list under receive ID 11155, with each array element read in
 * HotSpringFriendInfo's own field order.
 */
package com.fenrelia.logic.hotspring.model.packet;

import com.fenrelia.logic.hotspring.model.structure.HotSpringFriendInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11155)
public class HotSpringOpenFriendsListResPacket {

	@Order(1)
	public HotSpringFriendInfo[] friendInfo;
}
