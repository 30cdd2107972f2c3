/*
 * Outgoing request carrying only the chosen cover id; PhotoMgr keeps it pending until
 * setCoverPhotoId applies it.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 设置仙府封面Id
@ForSend
public class PhotoSetPhotoCoverPacket {
	@Order(1)
	public String coverPhotoId;
}
