/*
 * Handles reply 11920 to a compose request by storing the packet's seconds as the compose time in
 * TalismanMgr and firing TALISMAN_GET_COMPOSE. Status 6853 toasts that there are not enough
 * fragments. Status 6868 toasts that too many talismans of that kind are held.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanComposeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11920)
public class TalismanGetComposeHandler extends
		PacketHandler<GetTalismanComposeRsp> {

	static final Logger LOG = LoggerFactory
			.get(TalismanGetComposeHandler.class);

	@Override
	public void handle(GetTalismanComposeRsp packet) {
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setComSeconds(packet.seconds);
		TalismanEvent.TALISMAN_GET_COMPOSE.notifyObservers();
	}

	/**
	 * Status codes are read per reply: 6853 here means too few fragments, while the snatch reply
	 * uses the same code for a fragment the other player no longer has.
	 */
	@Status(6853)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("碎片不足，去夺宝吧");
	}

	@Status(6868)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("该类法宝太多了，合成不了");
	}
}
