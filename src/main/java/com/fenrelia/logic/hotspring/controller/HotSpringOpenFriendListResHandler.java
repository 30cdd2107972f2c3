/*
 * Stores the online friend list from response 11155 in HotSpringMgr, shows the friend-list dialog,
 * ends the wait and then raises OPEN_FRIEND_LIST. On status 6212 it only toasts a busy message.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.logic.hotspring.model.packet.HotSpringOpenFriendsListResPacket;
import com.fenrelia.logic.hotspring.view.HotSpringFriendListDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11155)
public class HotSpringOpenFriendListResHandler extends PacketHandler<HotSpringOpenFriendsListResPacket> {
	@Override
	public void handle(HotSpringOpenFriendsListResPacket packet) {
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		// Stored first, so the list is already in the manager when the dialog is shown and
		// OPEN_FRIEND_LIST is raised, because notifyObservers carries no data.
		mgr.setOnLineFriendsInfo(packet.friendInfo);
		ServiceMgr.getRenderer().showDialog(HotSpringFriendListDialog.class, true);
		// The wait ends only on this success path; the 6212 method below does not call waitEnd.
		ServiceMgr.getRenderer().waitEnd();
		HotSpringEvent.OPEN_FRIEND_LIST.notifyObservers();
	}
	
	/**
	 * 不明错误
	 */
	@Status(6212)
	public void handleUnkownError() {
		toast("系统繁忙，请稍后操作");
	}
}
