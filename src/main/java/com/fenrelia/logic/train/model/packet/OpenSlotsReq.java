/*
 * Outgoing request to open training slots, given by a single int.
 */
package com.fenrelia.logic.train.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 开启修炼槽
 */
@ForSend
public class OpenSlotsReq {
	@Order(10)
	public int mSlotsNum;
}
