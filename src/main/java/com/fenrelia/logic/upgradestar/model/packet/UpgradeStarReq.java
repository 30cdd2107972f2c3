/*
 * A request body: an 8-byte partner id, then a count-prefixed array of 16-bit cell ids.
 */
package com.fenrelia.logic.upgradestar.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 渡劫（升星）
 */
@ForSend
public class UpgradeStarReq {
	@Order(10)
	public long partnerId;
	@Order(20)
	public short[] elixirCellIds;
}
