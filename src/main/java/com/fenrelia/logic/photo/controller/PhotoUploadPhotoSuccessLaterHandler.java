/*
 * Handles packet 11839. It passes the packet's photos to PhotoMgr.updatePhotos, fires
 * UPDATE_PHOTO_PHOTOS so observers read the updated list, and then shows an upload-success toast.
 * Unlike the 11823 reply, which only shows a toast, this handler updates the stored photo data.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.logic.photo.model.packet.PhotoUploadPhotoSuccessPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11839)
public class PhotoUploadPhotoSuccessLaterHandler extends PacketHandler<PhotoUploadPhotoSuccessPacket> {
	
	@Override
	public void handle(PhotoUploadPhotoSuccessPacket packet) {
		
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		
		mgr.updatePhotos(packet.photos);
		
		PhotoEvent.UPDATE_PHOTO_PHOTOS.notifyObservers();
		toast("上传成功");
	}

}
