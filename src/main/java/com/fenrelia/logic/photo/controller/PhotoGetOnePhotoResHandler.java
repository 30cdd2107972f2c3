package com.fenrelia.logic.photo.controller;

import com.fenrelia.logic.photo.model.packet.PhotoPhotoIdAndRoleIdPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Handles packet 11834. A successful reply changes no state, while status 6212 shows a toast
 * saying the system is busy.
 */
@ForReceive(11834)
public class PhotoGetOnePhotoResHandler extends PacketHandler<PhotoPhotoIdAndRoleIdPacket> {

	@Override
	public void handle(PhotoPhotoIdAndRoleIdPacket packet) {
	}
	
	@Status(6212)
	public void handleUnkownError(){
		toast("系统繁忙，请稍后操作");
	}

}
