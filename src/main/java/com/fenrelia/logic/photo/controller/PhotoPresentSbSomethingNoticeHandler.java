/*
 * Handles notice 11828 that another role sent the player a gift, and shows a toast built from the
 * packet.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.logic.photo.model.packet.PhotoPresentSomethingPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11828)
public class PhotoPresentSbSomethingNoticeHandler extends PacketHandler<PhotoPresentSomethingPacket> {

	@Override
	public void handle(PhotoPresentSomethingPacket packet) {
		
		String msg = "";
		// Only type 1 means flowers; every other type, 0 included, gives the eggs message. For
		// example, type 1 with amount 3 gives roleName + "赠送你3朵鲜花".
		if (1 == packet.type) {
			msg = packet.roleName + "赠送你" + packet.amount + "朵鲜花";
		} else {
			msg = packet.roleName + "赠送你" + packet.amount + "个鸡蛋";
		}

		toast(msg);

	}

}
