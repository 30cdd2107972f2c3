/*
 * Request 12319 to create a party for a raid, giving the raid id and a slot index.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 创建队伍 12319
 */
@ForSend
public class CreatePartyReq {
	@Order(10)
	public int raids_id_;
	@Order(20)
	public int slots_index_;
}
