package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 将坐骑出售
@ForSend
public class SellMountReq {

	// 坐骑格子ID
	@Order(1)
	public short gridId;
}
