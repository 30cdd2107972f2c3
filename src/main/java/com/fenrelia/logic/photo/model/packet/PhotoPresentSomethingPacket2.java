/*
 * Outgoing gift to another role; getStCopperPrice prices only type 1 as flower.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 赠送别人
@ForSend
public class PhotoPresentSomethingPacket2 {
	@Order(1)
	public long revRoleId;

	@Order(2)
	public int type; // 1是鲜花，2是鸡蛋

	@Order(3)
	public int amount;
}
