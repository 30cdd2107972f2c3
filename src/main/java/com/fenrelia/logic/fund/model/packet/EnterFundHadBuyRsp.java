/*
 * Incoming message bound to id 11402 with the same limits and times as the id 11408 reply, but no
 * owned gold, and an order list instead of the rebate table.
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.logic.fund.model.structure.FundOrderInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11402)
public class EnterFundHadBuyRsp {
	@Order(1)
	public int canBuyMinGold;
	
	@Order(2)
	public int canBuyMaxGold;
	
	@Order(3)
	public int hadBuyGold;
	
	@Order(4)
	public int endTime;//结束购买时间
	
	@Order(5)
	public int freshTime;//刷新返利时间
	
	@Order(6)
	public int duration;//刷新周期
	
	@Order(7)
	public FundOrderInfo[] fundOrderInfo;
}
