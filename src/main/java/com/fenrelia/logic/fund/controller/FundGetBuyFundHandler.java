/*
 * Handles response 11410 to a fund purchase: stores the new gold limits, own gold and bought
 * amount in FundMgr, shows a success toast, and raises FUND_BUY_INFO. Two @Status methods cover
 * refusals: 6604 shows an ended toast and 6603 opens a recharge prompt.
 */
package com.fenrelia.logic.fund.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.packet.GetBuyFundRsp;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 购买基金
 *
 */
@ForReceive(11410)
public class FundGetBuyFundHandler extends
		PacketHandler<GetBuyFundRsp> {
	static final Logger LOG = LoggerFactory
			.get(FundGetBuyFundHandler.class);
	@Override
	public void handle(GetBuyFundRsp packet) {
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		fMgr.setCanBuyMinGold(packet.canBuyMinGold);
		fMgr.setCanBuyMaxGold(packet.canBuyMaxGold);
		fMgr.setOwnGold(packet.ownGold);
		fMgr.setHadBuyGold(packet.hadBuyGold);
		ServiceMgr.getRenderer().toast("购买成功!");
		FundEvent.FUND_BUY_INFO.notifyObservers();
	}
	/**
	 * 购买活动已经结束
	 */
	@Status(6604)
	public void handleStatus2(){
		ServiceMgr.getRenderer().toast("购买活动已经结束！");
	}
	/**
	 * Unlike 6604, this status shows no toast; it hands off to PromptMgr.confirmToRecharge.
	 */
	@Status(6603)
	public void handleStatus3(){
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}
}
