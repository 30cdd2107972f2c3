/*
 * A request body of one 8-byte partner id and nothing else.
 */
package com.fenrelia.logic.upgradestar.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 炼化伙伴
 */
@ForSend
public class RefinePartnerReq {
	@Order(10)
	public long partnerId;
}
