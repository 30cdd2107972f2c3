/*
 * Handles the server's reply to a talisman upgrade, packet 11908. On success it copies the new
 * experience, selected grid, talisman and bag into the shared TalismanMgr, fires the grade-info
 * and enter-panel events, and then shows a success toast. Each @Status method instead shows an
 * error toast for one server status code.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanGradeRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11908)
public class TalismanGetUpgradeHandler extends
		PacketHandler<GetTalismanGradeRsp> {
	static final Logger LOG = LoggerFactory
			.get(TalismanGetUpgradeHandler.class);

	@Override
	public void handle(GetTalismanGradeRsp packet) {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setCurExp(packet.curExp);
		tMgr.setMaxExp(packet.maxExp);
		tMgr.setMainSelect(packet.gridId);
		tMgr.setTalisman(packet.talisman);
		tMgr.setTalismanBag(packet.talismanBag);
		// All five setters run before either event fires, so observers reading TalismanMgr always
		// see the full new state and never a partly updated one.
		TalismanEvent.TALISMAN_GRADE_INFO.notifyObservers();
		TalismanEvent.TALISMAN_ENTER_PANEL.notifyObservers();
		ServiceMgr.getRenderer().toast("升级成功");
	}

	@Status(6856)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("法宝等级不能超过主角等级");
	}

	@Status(6857)
	public void handleStatus3() {
		ServiceMgr.getRenderer().toast("铜钱不足！！");
	}

	@Status(6870)
	public void handleStatus4() {
		ServiceMgr.getRenderer().toast("法宝已经达到最大等级");
	}
}
