/*
 * A request body made of one single byte that holds the upgrade type.
 */
package com.fenrelia.logic.upgradestar.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 提升虚天鼎：1 铜钱，2 元宝
 */
@ForSend
public class UpgradeTripodReq {
	@Order(10)
	public byte upgradeType;
}
