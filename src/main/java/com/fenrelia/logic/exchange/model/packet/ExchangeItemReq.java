/*
 * Request body that ExchangeItemPanel sends as message 8202: shop id, then exchange id.
 */
package com.fenrelia.logic.exchange.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class ExchangeItemReq {
	/**商店模块**/
	@Order(1)
	public byte showId;
	/**兑换ID**/
	@Order(2)
	public int exchangeId;
}
