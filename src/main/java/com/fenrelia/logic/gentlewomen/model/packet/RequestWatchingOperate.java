/*
 * Outgoing request that carries a single int of watching flags.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class RequestWatchingOperate {
	@Order(10)
	public int watchingFlags_;
}
