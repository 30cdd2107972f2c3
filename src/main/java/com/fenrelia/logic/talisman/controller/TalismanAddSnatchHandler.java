/*
 * Handles reply 11914 by storing the new snatch count in TalismanMgr and firing
 * TALISMAN_REFRESH_COUNT so that views redraw it. Status 6862 toasts that the maximum has been
 * reached. Status 6863 toasts a lack of ingots and then opens the recharge prompt.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prompt.model.PromptMgr;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.AddTalismanSnatchRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11914)
public class TalismanAddSnatchHandler extends
		PacketHandler<AddTalismanSnatchRsp> {

	static final Logger LOG = LoggerFactory
			.get(TalismanAddSnatchHandler.class);

	@Override
	public void handle(AddTalismanSnatchRsp packet) {
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		// The count is stored before the event fires, so observers that read it from the manager
		// see the new value.
		tMgr.setCount(packet.count);
		TalismanEvent.TALISMAN_REFRESH_COUNT.notifyObservers();
	}
	
	@Status(6862)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("已经达到最大值");
	}

	@Status(6863)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("元宝不足");
		
		PromptMgr pMgr = GameModelMgr.get(PromptMgr.class);
		pMgr.confirmToRecharge();
	}
}
