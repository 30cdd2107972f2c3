/*
 * Handles reply 11838 to a photo deletion. On success it ends the renderer wait, shows a toast,
 * has PhotoMgr refresh the player's photo info, and then fires the photo-list and async-image
 * events. On status 7105 it ends the wait and shows a failure toast, so the wait ends on both
 * paths.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11838)
public class PhotoDeletePhotoResHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {

		ServiceMgr.getRenderer().waitEnd();

		toast("删除成功");

		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		mgr.updateMyPhotosInfo();
		PhotoEvent.UPDATE_PHOTO_PHOTOS.notifyObservers();
		PhotoEvent.UPDATE_ASYNC_IMAGE.notifyObservers();

	}
	
	@Status(7105)
	public void handleDeleteFail(){
		ServiceMgr.getRenderer().waitEnd();
		toast("删除失败");
	}

}
