/*
 * Photo id and role id pair, marked for sending and with an empty ForReceive id list.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 只发送RoleId和PhotoId
@ForSend
@ForReceive( {})
public class PhotoPhotoIdAndRoleIdPacket {
	@Order(1)
	public String photoId;
	@Order(2)
	public long roleId;

}
