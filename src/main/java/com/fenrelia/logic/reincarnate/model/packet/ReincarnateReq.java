package com.fenrelia.logic.reincarnate.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/** 转生 */
@ForSend
public class ReincarnateReq {
	/** 伙伴ID */
	@Order(10)
	public long partnerId;
}
