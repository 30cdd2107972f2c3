/*
 * Handles the reply to a war-free purchase, packet 11918: it stores the war-free flag and its
 * seconds value in TalismanMgr and then fires TALISMAN_WAR_FREE. Status 6857 shows a
 * not-enough-copper toast instead.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanWarFreeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11918)
public class TalismanGetWarFreeHandler extends
		PacketHandler<GetTalismanWarFreeRsp> {
	static final Logger LOG = LoggerFactory
			.get(TalismanGetWarFreeHandler.class);

	@Override
	public void handle(GetTalismanWarFreeRsp packet) {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setWarFree(packet.isWarFree);
		// Both fields are set before notifying, so observers read a matching flag and seconds
		// pair.
		tMgr.setSeconds(packet.seconds);
		TalismanEvent.TALISMAN_WAR_FREE.notifyObservers();
	}
	@Status(6857)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("铜钱不足，不能购买免战卡！！");
	}
}
