package com.fenrelia.logic.mission.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 百环任务快速完成
@ForSend
public class HandleQuickPacket {
	/** true: paid with gold. */
	@Order(1)
	public boolean isYuan;
}
