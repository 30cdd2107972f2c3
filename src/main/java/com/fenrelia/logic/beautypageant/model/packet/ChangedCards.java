/*
 * Outgoing request body listing the hand positions to swap.
 */
package com.fenrelia.logic.beautypageant.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 更换手牌：要更换的牌下标(0~4)
 */
@ForSend
public class ChangedCards {
	/**
	 * One byte per card to swap.
	 */
	@Order(value = 10)
	public byte[] changedCards;
}
