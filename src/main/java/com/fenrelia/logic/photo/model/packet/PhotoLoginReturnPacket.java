/*
 * Incoming login reply with the photo server address and the copper prices for gifts, read by
 * PhotoMgr in getURI and getStCopperPrice.
 */
package com.fenrelia.logic.photo.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

// 登录返回
@ForReceive(11836)
public class PhotoLoginReturnPacket {
	// 以下是服务器连接相关信息
	@Order(1)
	public String photoAppIp;

	@Order(2)
	public short photoAppPort;
	// 以下是赠送仙府的费用
	@Order(3)
	public int flowerCopperPrice;
	@Order(4)
	public int eggCopperPrice;
}
