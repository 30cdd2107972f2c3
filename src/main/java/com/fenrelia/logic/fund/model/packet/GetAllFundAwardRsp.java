/*
 * Incoming message bound to id 11406 holding only an order array, tagged @Order(10).
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.logic.fund.model.structure.FundOrderInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11406)
public class GetAllFundAwardRsp {
	@Order(10)
	public FundOrderInfo[] fundOrderInfo;
}
