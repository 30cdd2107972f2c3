package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 移动交换，或坐骑格子交换
@ForSend
public class MoveMountReq {

	// 源坐骑格子ID
	@Order(1)
	public short srcGridId;
	// 目的坐骑格子ID
	@Order(2)
	public short destGridId;
}
