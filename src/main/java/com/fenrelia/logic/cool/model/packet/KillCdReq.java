/*
 * Outgoing 401 body naming the cooldown slot by group id and slot id.
 */
package com.fenrelia.logic.cool.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

// 清除冷却
@ForSend
public class KillCdReq {
	@Order(1)
	public int groupId;
	@Order(2)
	public int slotId;
}
