/*
 * Incoming 3238 notice that carries only the name of the role concerned.
 */
package com.fenrelia.logic.dart.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 取消护镖邀请 3238
 */
@ForReceive(3238)
public class CancelNotify {
	@Order(1)
	public String mName;
}
