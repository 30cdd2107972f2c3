/*
 * Handles packet 11667. On success it stores the rank reward status in KillChiyouMgr, notifies
 * UPDATE observers with the manager and shows a toast. Status 7057 and 7054 show their own toasts
 * instead, and 7054 is the same code the exchange handler uses for the same case. Every method
 * ends with waitEnd.
 */
package com.fenrelia.logic.killchiyou.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.KillChiyouEvent;
import com.fenrelia.logic.killchiyou.model.KillChiyouMgr;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouObtainRankRewardRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11667)
public class KillChiyouObtainRankRewardHandler extends
		PacketHandler<KillChiyouObtainRankRewardRsp> {

	static final Logger LOG = LoggerFactory
			.get(KillChiyouObtainRankRewardHandler.class);

	@Override
	public void handle(KillChiyouObtainRankRewardRsp rsp) {
		KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
		kMgr.setRankRewardStatus(rsp.rankRewardStatus);
		KillChiyouEvent.UPDATE.notifyObservers(kMgr);

		toast("\u9886\u53d6\u6210\u529f");

		waitEnd();
	}

	@Status(7057)
	public void handleRewardUnavailable() {
		toast("\u672a\u5230\u9886\u5956\u65f6\u95f4");

		waitEnd();
	}

	@Status(7054)
	public void handlePkgNotEnough() {
		toast("\u80cc\u5305\u7a7a\u95f4\u4e0d\u8db3");

		waitEnd();
	}
}
