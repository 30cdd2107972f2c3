/*
 * Outgoing request naming one photo by id and type plus the other role's id, the same three values
 * getURI puts in its query.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 请求查看某个人的某张照片
@ForSend
public class PhotoGetOnePhotoReqPacket {
	@Order(1)
	public String photoId; // 照片ID

	@Order(2)
	public int photoType; // 照片类型

	@Order(3)
	public long roleId; // 对方的ID
}
