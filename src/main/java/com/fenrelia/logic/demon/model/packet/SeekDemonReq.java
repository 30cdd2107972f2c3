/*
 * Outgoing seek request; SeekDemonHandler builds and resends it from DemonMgr state while one-key
 * seeking keeps succeeding.
 */
package com.fenrelia.logic.demon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 寻仙 6103 (moneyType 0灵气 1元宝)
 */
@ForSend
public class SeekDemonReq {
	@Order(1)
	public byte demonPoint;
	@Order(2)
	public byte moneyType;
}
