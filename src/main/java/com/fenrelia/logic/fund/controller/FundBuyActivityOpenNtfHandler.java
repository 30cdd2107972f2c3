/*
 * Handles notification 11411, which carries no body, as the mirror of the close handler: sets both
 * the open-buy and circle flags in FundMgr to true, then raises FUND_BUY_INFO so observers re-read
 * them.
 */
package com.fenrelia.logic.fund.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11411)
public class FundBuyActivityOpenNtfHandler extends
		PacketHandler<Void> {
	static final Logger LOG = LoggerFactory
	.get(FundBuyActivityOpenNtfHandler.class);

	@Override
	public void handle(Void packet) {
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		fMgr.setIsOpenBuy(true);
		fMgr.setIsCircle(true);
		FundEvent.FUND_BUY_INFO.notifyObservers();
	}

}
