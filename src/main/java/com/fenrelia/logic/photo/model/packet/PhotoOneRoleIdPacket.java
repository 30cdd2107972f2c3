/*
 * Outgoing message whose only field is a role id.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 只发送一个roleId的包
@ForSend
public class PhotoOneRoleIdPacket {
	@Order(1)
	public long roleId;
}
