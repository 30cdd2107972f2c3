/*
 * Handles packet 11836 by passing the whole packet to PhotoMgr.setLoginReturnData. It ends no
 * wait, shows no dialog and fires no event.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoLoginReturnPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11836)
public class PhotoLoginReturnResHandler extends PacketHandler<PhotoLoginReturnPacket> {

	@Override
	public void handle(PhotoLoginReturnPacket packet) {		
		
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		mgr.setLoginReturnData(packet);
		
	}

}
