/*
 * Handles response 11406 by replacing FundMgr's order info with the packet's list and raising
 * FUND_MINE_INFO, the same update FundGetFundAwardHandler makes.
 */
package com.fenrelia.logic.fund.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.fund.model.FundEvent;
import com.fenrelia.logic.fund.model.FundMgr;
import com.fenrelia.logic.fund.model.packet.GetAllFundAwardRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11406)
public class FundGetAllFundAwardHandler extends
		PacketHandler<GetAllFundAwardRsp> {
	static final Logger LOG = LoggerFactory
			.get(FundGetAllFundAwardHandler.class);
	@Override
	public void handle(GetAllFundAwardRsp packet) {
		FundMgr fMgr = GameModelMgr.get(FundMgr.class);
		fMgr.setFundOrderInfo(packet.fundOrderInfo);
		FundEvent.FUND_MINE_INFO.notifyObservers();
	}
	@Status(6601)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("奖励已发送，不能再次领取!");
	}

}
