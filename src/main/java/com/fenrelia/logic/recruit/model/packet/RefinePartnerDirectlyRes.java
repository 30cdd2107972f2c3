/*
 * Incoming message 4857 carrying only an array of item ids.
 */
package com.fenrelia.logic.recruit.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(4857)
public class RefinePartnerDirectlyRes {
	@Order(10)
	public int[] itemIds;
}
