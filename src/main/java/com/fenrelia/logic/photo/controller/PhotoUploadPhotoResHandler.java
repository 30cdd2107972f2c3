/*
 * Handles reply 11823 to a photo upload by showing only a success toast or, on status 7104, a
 * failure toast. It changes no model state.
 */
package com.fenrelia.logic.photo.controller;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11823)
public class PhotoUploadPhotoResHandler extends PacketHandler<Void>{

	@Override
	public void handle(Void packet) {
		toast("上传成功");
	}
	
	@Status(7104)
	public void handleUploadPhotoFail(){
		toast("上传失败");
	}

}
