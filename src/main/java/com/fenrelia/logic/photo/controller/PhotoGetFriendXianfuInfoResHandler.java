/*
 * Handles packet 11817. It stores the friend Xianfu data in PhotoMgr, ends the renderer wait, and
 * then fires OPEN_FRIEND_PHOTOS. The data is stored before the event, so observers read the new
 * info.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoFriendXianfuInfoResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11817)
public class PhotoGetFriendXianfuInfoResHandler extends PacketHandler<PhotoFriendXianfuInfoResPacket> {

	@Override
	public void handle(PhotoFriendXianfuInfoResPacket packet) {
		
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		mgr.setFriendsXianfuInfo(packet.data);

		ServiceMgr.getRenderer().waitEnd();

		PhotoEvent.OPEN_FRIEND_PHOTOS.notifyObservers();

	}

}
