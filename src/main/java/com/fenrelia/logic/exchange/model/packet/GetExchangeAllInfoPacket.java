/*
 * Body of message 8201: every exchange offer, which ExchangeMgr.setExchangeItemList stores in
 * place of the previous list.
 */
package com.fenrelia.logic.exchange.model.packet;

import com.fenrelia.logic.exchange.model.structure.ExchangeItemInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(8201)
public class GetExchangeAllInfoPacket {
	/**兑换信息有序数组**/
	@Order(1)
	public ExchangeItemInfo[] allItemInfo;
}
