/*
 * Handles packet 11808. It stores the footprint data in PhotoMgr, ends the renderer wait, opens
 * PhotoFootPrintWallDialog, and then fires FOOTPRINT_INFO. The data is stored before the dialog
 * opens or the event fires.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoFootPrintInfoResPacket;
import com.fenrelia.logic.photo.view.PhotoFootPrintWallDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11808)
public class PhotoOpenFootPrintWallResHandler extends PacketHandler<PhotoFootPrintInfoResPacket> {

	@Override
	public void handle(PhotoFootPrintInfoResPacket packet) {
		
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		mgr.setFootPrintsInfo(packet.data);
		
		ServiceMgr.getRenderer().waitEnd();

		ServiceMgr.getRenderer().showDialog(
				PhotoFootPrintWallDialog.class, true);

		PhotoEvent.FOOTPRINT_INFO.notifyObservers();

	}

}
