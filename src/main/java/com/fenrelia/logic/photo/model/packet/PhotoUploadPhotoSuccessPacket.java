/*
 * Upload success notice carrying a photo array, the type PhotoMgr.updatePhotos takes to refresh
 * both photo collections.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.logic.photo.model.structure.PhotoAbstract;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//上传照片成功
@ForReceive(11839)
public class PhotoUploadPhotoSuccessPacket {
	@Order(1)
	public PhotoAbstract []  photos;
}
