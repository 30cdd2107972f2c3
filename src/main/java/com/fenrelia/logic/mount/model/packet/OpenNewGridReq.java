package com.fenrelia.logic.mount.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 开启新的坐骑格子
@ForSend
public class OpenNewGridReq {
	
	// 开启的坐骑格子栏ID
	@Order(1)
	public short gridId;
}
