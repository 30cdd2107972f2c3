/*
 * Party hall list; CheckoutHandler stores the whole packet, an array of Party, in PartyMgr.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 队伍大厅列表, the reply to 12347.
 */
@ForReceive(12348)
public class CheckoutNtf {
	@Order(10)
	public Party[] mPartyArray;
}
