/*
 * Incoming message bound to id 11410 returning the purchase limits and gold totals, without times
 * or tables.
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11410)
public class GetBuyFundRsp {
	
	@Order(1)
	public int canBuyMinGold;
	
	@Order(2)
	public int canBuyMaxGold;
	
	@Order(3)
	public int ownGold;
	
	@Order(4)
	public int hadBuyGold;
	
}
