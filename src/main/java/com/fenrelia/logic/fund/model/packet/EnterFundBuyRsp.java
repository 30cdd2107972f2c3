/*
 * Incoming message bound to id 11408, with fields in @Order sequence: the two purchase limits,
 * owned and bought gold, three time values, then the rebate table.
 */
package com.fenrelia.logic.fund.model.packet;

import com.fenrelia.logic.fund.model.structure.FundAwardInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11408)
public class EnterFundBuyRsp {

	@Order(1)
	public int canBuyMinGold;
	
	@Order(2)
	public int canBuyMaxGold;
	
	@Order(3)
	public int ownGold;
	
	@Order(4)
	public int hadBuyGold;
	
	@Order(5)
	public int endTime;//结束购买时间
	
	@Order(6)
	public int freshTime;//刷新返利时间
	
	@Order(7)
	public int duration;//刷新周期
	
	@Order(8)
	public FundAwardInfo[] fundAwardInfo;
	
	
}
