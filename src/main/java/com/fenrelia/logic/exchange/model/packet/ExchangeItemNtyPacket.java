/*
 * Body of message 8204: the changed owned counts, handed whole to ExchangeMgr.setExchangeItemNty.
 */
package com.fenrelia.logic.exchange.model.packet;

import com.fenrelia.logic.exchange.model.structure.ExchangeItemNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(8204)
public class ExchangeItemNtyPacket {
	/**物品数组**/
	@Order(1)
	public ExchangeItemNty[] items;
}
