package com.fenrelia.logic.main.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

//系统关闭功能通知
@ForReceive(7003)
public class CloseFuncNtf {
	/** 功能的枚举id */
	@Order(10)
	public byte funcId;
}
