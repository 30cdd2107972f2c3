/*
 * Nested record of one purchased order: its id, gold and date, totals already received, amounts at
 * the current rebate, next claimable gold, a claim flag, totals still claimable per currency, and
 * the order's own rebate table.
 */
package com.fenrelia.logic.fund.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class FundOrderInfo {
	
	@Order(1)
	public int orderId; //订单id
	
	@Order(2)
	public int orderGold;
	
	@Order(3)
	public int orderDate; //购买时间

	@Order(4)
	public int hadGetTotalGold;//总共得到金币总量
	
	@Order(5)
	public int hadGetTotalCopper;
	
	@Order(6)
	public int hadGetTotalLingqi;
	
	@Order(7)
	public int lastGetGold; //最后一次获取返利
	
	@Order(8)
	public int currentGoldNum; //订单中当前返利时的总金币数
	
	@Order(9)
	public int currentCopperNum;
	
	@Order(10)
	public int currentLingqiNum;
	
	@Order(11)
	public int nextGoldNum; //当前可以继续领取的金币
	
	@Order(12)
	public boolean isHadGet; //当前可以领取
	
	@Order(13)
	public int totalCanGetGold; //总共可以领取的金币
	
	@Order(14)
	public int totalCanGetCopper;
	
	@Order(15)
	public int totalCanGetLingqi;
	
	
	// Reuses the same FundAwardInfo layout that EnterFundBuyRsp sends.
	@Order(16)
	public FundAwardInfo[] fundAwardInfo;
	
}
