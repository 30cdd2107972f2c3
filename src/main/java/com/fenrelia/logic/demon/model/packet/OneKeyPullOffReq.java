/*
 * Outgoing request to take off all equipped demons from the role with this id.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 一键卸下 6128
 */
@ForSend
public class OneKeyPullOffReq {
	@Order(1)
	public long roleId;
}
