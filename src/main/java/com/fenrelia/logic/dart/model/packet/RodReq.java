/*
 * Outgoing request that names one boat owner by role id and is used for two codes.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 镖船主人：查看 3211、劫镖 3204
 */
@ForSend
public class RodReq {
	@Order(1)
	public long roleId;
}
