/*
 * Handles packet 11806. It stores the Xianfu info in PhotoMgr, ends the renderer wait, opens
 * PhotoXianfuDialog, and then fires XIANFU_INFO. All data is stored before the dialog opens or the
 * event fires.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoOwnerXianfuInfoResPacket;
import com.fenrelia.logic.photo.view.PhotoXianfuDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11806)
public class PhotoGetOwnerXianfuInfoResHandler extends PacketHandler<PhotoOwnerXianfuInfoResPacket> {

	@Override
	public void handle(PhotoOwnerXianfuInfoResPacket packet) {
		
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		
		mgr.setXianfuInfo(packet);
		
		// Only a reply about the player's own Xianfu replaces the stored list of the player's
		// photos. For any other role, only setXianfuInfo runs.
		if (packet.isSelf) {
			mgr.setMyPhotosInfo(packet.photoAts);
		}
		
		ServiceMgr.getRenderer().waitEnd();

		ServiceMgr.getRenderer().showDialog(PhotoXianfuDialog.class, true);

		PhotoEvent.XIANFU_INFO.notifyObservers();

	}

}
