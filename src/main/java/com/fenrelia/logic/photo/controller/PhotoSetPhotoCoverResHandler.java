/*
 * Handles reply 11830 to setting a cover photo. On success it shows a toast, calls
 * PhotoMgr.setCoverPhotoId with no argument because the Void reply carries no id, and fires
 * UPDATE_ASYNC_IMAGE. Status 7109 shows a toast saying an unreviewed photo can't be a cover.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.photo.model.PhotoEvent;
import com.fenrelia.logic.photo.model.PhotoMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11830)
public class PhotoSetPhotoCoverResHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {

		toast("设置成功");
		PhotoMgr mgr = GameModelMgr.get(PhotoMgr.class);
		mgr.setCoverPhotoId();
		PhotoEvent.UPDATE_ASYNC_IMAGE.notifyObservers();

	}
	
	@Status(7109)
	public void handlePhotoNotChecked(){
		toast("该照片未审核不能设为封面");
	}

}
