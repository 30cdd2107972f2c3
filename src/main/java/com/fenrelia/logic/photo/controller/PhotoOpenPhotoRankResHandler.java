/*
 * Handles packet 11825. It stores the rank packet in PhotoMgr, ends the renderer wait, and then
 * fires OPEN_PHOTO_RANK. Storing first lets observers of that event read the new rank data.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoPhotoRankResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11825)
public class PhotoOpenPhotoRankResHandler extends PacketHandler<PhotoPhotoRankResPacket> {

	@Override
	public void handle(PhotoPhotoRankResPacket packet) {
		
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		mgr.setPhotoRankInfo(packet);
		
		ServiceMgr.getRenderer().waitEnd();
		
		PhotoEvent.OPEN_PHOTO_RANK.notifyObservers();
		
	}

}
