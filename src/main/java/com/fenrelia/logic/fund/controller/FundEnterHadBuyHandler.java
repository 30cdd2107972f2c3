/*
 * Handles response 11402 much like FundEnterBuyHandler: it stores the gold limits, bought amount,
 * times and order list in FundMgr, but leaves own gold untouched and raises FUND_MINE_INFO instead
 * of FUND_BUY_INFO.
 */
package com.fenrelia.logic.fund.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.packet.EnterFundHadBuyRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11402)
public class FundEnterHadBuyHandler extends
		PacketHandler<EnterFundHadBuyRsp> {
	static final Logger LOG = LoggerFactory
			.get(FundEnterHadBuyHandler.class);
	@Override
	public void handle(EnterFundHadBuyRsp packet) {
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		fMgr.setCanBuyMinGold(packet.canBuyMinGold);
		fMgr.setCanBuyMaxGold(packet.canBuyMaxGold);
		fMgr.setHadBuyGold(packet.hadBuyGold);
		fMgr.setEndGetTime(packet.endTime);
		fMgr.setFreshTime(packet.freshTime);
		fMgr.setDuration(packet.duration);
		fMgr.setFundOrderInfo(packet.fundOrderInfo);
		FundEvent.FUND_MINE_INFO.notifyObservers();
	}

}
