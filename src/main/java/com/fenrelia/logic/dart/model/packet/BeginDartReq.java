/*
 * Outgoing request with one field, the type id of the boat to start.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 开始运镖 3202
 */
@ForSend
public class BeginDartReq {
	@Order(1)
	public int typeId;
}
