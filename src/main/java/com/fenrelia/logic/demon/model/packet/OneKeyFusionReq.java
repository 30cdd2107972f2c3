/*
 * Outgoing one-key combine request limited to the view named by one byte.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 一键合成 6136
 */
@ForSend
public class OneKeyFusionReq {
	@Order(1)
	public byte viewType;
}
