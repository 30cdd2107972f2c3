/*
 * Handles response 11408 by copying every field of EnterFundBuyRsp into FundMgr, then raising
 * FUND_BUY_INFO. The event fires only after all eight setters have run, so observers reading
 * FundMgr on that event see the whole new set of purchase data.
 */
package com.fenrelia.logic.fund.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.packet.EnterFundBuyRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11408)
public class FundEnterBuyHandler extends PacketHandler<EnterFundBuyRsp>{
	static final Logger LOG = LoggerFactory.get(FundEnterBuyHandler.class);
	@Override
	public void handle(EnterFundBuyRsp packet) {
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		fMgr.setCanBuyMinGold(packet.canBuyMinGold);
		fMgr.setCanBuyMaxGold(packet.canBuyMaxGold);
		fMgr.setOwnGold(packet.ownGold);
		fMgr.setHadBuyGold(packet.hadBuyGold);
		fMgr.setEndGetTime(packet.endTime);
		fMgr.setFreshTime(packet.freshTime);
		fMgr.setDuration(packet.duration);
		fMgr.setFundAwardInfo(packet.fundAwardInfo);
		FundEvent.FUND_BUY_INFO.notifyObservers();
	}

}
