/*
 * Outgoing body asking to put a partner, by its long id, onto one grid of one lineup.
 */
package com.fenrelia.logic.lineup.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class AddPartnerToLineupReq {
	@Order(10)
	public byte lineupIndex;
	@Order(20)
	public byte gridId;
	@Order(30)
	public long partnerId;
}
