/*
 * Handles the arena challenge reply by loading the shared BattleMgr with a background image,
 * result dialog and drop rewards, opening BattleView, and then firing NEW_BATTLE with the battle
 * result. Status codes 2201 (challenge on cooldown) and 2202 (no challenges left) instead end the
 * wait state and show a toast.
 */
package com.fenrelia.logic.arena.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.packet.ArenaChallengeRsp;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4551)
public class ArenaChallengeHandler extends PacketHandler<ArenaChallengeRsp> {
	static final Logger LOG = LoggerFactory.get(ArenaChallengeHandler.class);
	
	@Override
	public void handle(ArenaChallengeRsp rsp) {
		// BattleMgr is set up before the window opens and before NEW_BATTLE fires, so anything
		// reacting to either sees this battle's background, dialog and drops rather than the
		// previous battle's.
		GameModelMgr.get(BattleMgr.class)
			.setBattleBgId("res/img10/zzbcq90013.png")
			.setResultDialog(BattleResultDialog.class)
			.setDrops(0, rsp.dropCopper, rsp.dropPerstige, rsp.dropHonor, rsp.dropItems);
		ServiceMgr.getRenderer().showWindow(BattleView.class);
		BattleEvent.NEW_BATTLE.notifyObservers(rsp.result);
	}
	
	@Status(2201)
	public void handleCdIng() {
		waitEnd().toast("挑战冷却中");
	}
	
	@Status(2202)
	public void handleNoMoreChallenge() {
		waitEnd().toast("挑战次数不足");
	}
}
