/*
 * Handles packet 11663. It stores the fatal-hit flag, fires HURT, and shows a toast only when the
 * hit was fatal. Status 7051 and 7052 show toasts, 7055 opens PromptMgr's confirmToMExchange
 * dialog, and 7056 opens its recharge dialog; each method ends with waitEnd.
 */
package com.fenrelia.logic.killchiyou.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.killchiyou.model.KillChiyouEvent;
import com.fenrelia.logic.killchiyou.model.KillChiyouMgr;
import com.fenrelia.logic.killchiyou.model.packet.KillChiyouHurtChiyouRsp;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11663)
public class KillChiyouHurtChiyouHandler extends
		PacketHandler<KillChiyouHurtChiyouRsp> {

	static final Logger LOG = LoggerFactory
			.get(KillChiyouHurtChiyouHandler.class);

	@Override
	public void handle(KillChiyouHurtChiyouRsp rsp) {
		KillChiyouMgr kMgr = GameModelMgr.get(KillChiyouMgr.class);
		kMgr.setFatalHit(rsp.fatalHit);
		// HURT carries no argument, so observers must read the flag from KillChiyouMgr, which is
		// why the flag is set first.
		KillChiyouEvent.HURT.notifyObservers();

		if(rsp.fatalHit) {
			toast("\u81f4\u547d\u4e00\u51fb!");
		}

		waitEnd();
	}

	@Status(7051)
	public void handleNotOpen() {
		toast("\u6d3b\u52a8\u5df2\u7ed3\u675f\uff0c\u4e0d\u80fd\u730e\u5996");

		waitEnd();
	}

	@Status(7052)
	public void handleTimesLimit() {
		toast("\u4eca\u5929\u7684\u94dc\u94b1\u730e\u5996\u6b21\u6570\u5df2\u7528\u5b8c");

		waitEnd();
	}

	@Status(7055)
	public void handleCopperNotEnough() {
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToMExchange();

		waitEnd();
	}

	@Status(7056)
	public void handleGoldNotEnough() {
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();

		waitEnd();
	}
}
