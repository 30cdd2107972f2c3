/*
 * Outgoing purchase message carrying a single field: the gold amount.
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
* 购买基金
*/
@ForSend
public class GetBuyFundReq {
	
	@Order(1)
	public int gold;
	
}
