/*
 * Handles notification 11412, which carries no body: clears both the open-buy and circle flags in
 * FundMgr together, then raises FUND_BUY_INFO so observers re-read them.
 */
package com.fenrelia.logic.fund.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11412)
public class FundBuyActivityCloseNtfHandler extends
		PacketHandler<Void> {
	static final Logger LOG = LoggerFactory
	.get(FundBuyActivityCloseNtfHandler.class);
	@Override
	public void handle(Void packet) {
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		fMgr.setIsOpenBuy(false);
		fMgr.setIsCircle(false);
		FundEvent.FUND_BUY_INFO.notifyObservers();
	}

}
