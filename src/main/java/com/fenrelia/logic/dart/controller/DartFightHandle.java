/*
 * Turns a dart fight notice into a battle screen. It configures the shared BattleMgr, opens
 * BattleView, and then fires BattleEvent.NEW_BATTLE with the packet's result.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.dart.model.packet.NtyDartFightRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3223)
public class DartFightHandle extends PacketHandler<NtyDartFightRes> {
	static final Logger LOG = LoggerFactory.get(DartFightHandle.class);

	@Override
	public void handle(NtyDartFightRes packet) {
		// The chained setters on BattleMgr pick a fixed background image and the result dialog
		// class, and take the copper and experience drops from the packet. The other drop slots
		// are passed as zero and null.
		GameModelMgr.get(BattleMgr.class)
				.setBattleBgId("res/img10/zzbcq90008.png")
				.setResultDialog(BattleResultDialog.class).setDrops(0,
						packet.copper, packet.exp, 0, null);
		ServiceMgr.getRenderer().showWindow(BattleView.class);
		// This fires only after the BattleMgr setup and the window call, so anything reacting to
		// the new battle finds the background and drops already set.
		BattleEvent.NEW_BATTLE.notifyObservers(packet.result);
	}
}
