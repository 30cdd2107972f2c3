/*
 * Outbound boss hearten request holding only a one-byte type value.
 */
package com.fenrelia.logic.boss.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class BossHeartenReq {
	@Order(1)
	public byte type;
}
