/*
 * Handles search-friend response 11157: the packet is saved in HotSpringMgr through
 * setBeSearchedFriendInfo and SEARCH_FRIEND is raised. Status 6229 toasts that the target is not a
 * friend.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringSearchFriendResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11157)
public class HotSpringSearchFriendResHandler extends PacketHandler<HotSpringSearchFriendResPacket> {
	@Override
	public void handle(HotSpringSearchFriendResPacket packet) {
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		// Stored before the event, so SEARCH_FRIEND observers find the result already in the
		// manager.
		mgr.setBeSearchedFriendInfo(packet);
		HotSpringEvent.SEARCH_FRIEND.notifyObservers();
	}
	
	/**
	 * 不是自己的好友
	 */
	@Status(6229)
	public void handleNotOwnFriend() {
		toast("不是自己的好友");
	}
}
