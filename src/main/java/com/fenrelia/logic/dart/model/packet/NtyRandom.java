/*
 * Message body for received packet 3226, carrying one ordered int field, curTempId.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(3226)
public class NtyRandom {
	@Order(1)
	public int curTempId;
}
