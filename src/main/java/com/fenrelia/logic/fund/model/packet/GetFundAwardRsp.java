/*
 * Incoming message bound to id 11404; like the id 11406 reply, it carries only an order array.
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.logic.fund.model.structure.FundOrderInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11404)
public class GetFundAwardRsp {
	
	@Order(10)
	public FundOrderInfo[] fundOrderInfo;
	
}
