/*
 * Carries the partner id and its new state, in @Order sequence.
 */
package com.fenrelia.logic.partner.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/** 设置伙伴出征状态：0 休息，1 出征 */
@ForSend
public class SetPartnerActStateReq {
	@Order(10)
	public long partnerId;
	@Order(20)
	public int actState;
}
