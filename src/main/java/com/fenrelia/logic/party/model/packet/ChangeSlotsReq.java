/*
 * Request 12333 to swap two grid positions, moving from one slot index to another.
 */
package com.fenrelia.logic.party.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 交换站位 12333
 */
@ForSend
public class ChangeSlotsReq {
	@Order(10)
	public int mFromGridId;
	@Order(20)
	public int mDestGridId;
}
