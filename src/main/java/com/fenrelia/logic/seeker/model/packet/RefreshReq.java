/*
 * Sends one int, type_, set to one of the three refresh codes above.
 */
package com.fenrelia.logic.seeker.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 刷新商店：0 自动，1 铜钱，2 元宝
 */
@ForSend
public class RefreshReq {
	@Order(10)
	public int type_;
}
