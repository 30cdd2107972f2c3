package com.fenrelia.logic.reincarnate.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/** 转生预览 */
@ForSend
public class PreReincarnateReq {
	/** 伙伴ID */
	@Order(10)
	public long partnerId;
}
