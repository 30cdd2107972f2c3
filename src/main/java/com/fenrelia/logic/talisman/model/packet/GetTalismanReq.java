/*
 * Outgoing request carrying one int talisman id.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetTalismanReq {

	@Order(1)
	public int talismanId;
}
