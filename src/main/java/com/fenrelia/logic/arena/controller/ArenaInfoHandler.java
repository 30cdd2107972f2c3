/*
 * Copies an arena info reply into the shared ArenaMgr, can open ArenaView, and then fires
 * ARENA_INFO_READY so observers redraw from the model. The packet-driven handle always opens the
 * window, while the static overload lets a caller refresh the model with openView false. Status
 * 2203 ends the wait state and shows an "arena not open yet" toast.
 */
package com.fenrelia.logic.arena.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.ArenaEvent;
import com.fenrelia.logic.arena.model.ArenaMgr;
import com.fenrelia.logic.arena.model.packet.ArenaInfoRsp;
import com.fenrelia.logic.arena.view_v2.ArenaView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4552)
public class ArenaInfoHandler extends PacketHandler<ArenaInfoRsp> {
	static final Logger LOG = LoggerFactory.get(ArenaInfoHandler.class);
	
	/**
	 * All setters are chained on one ArenaMgr, and both cooldown times are turned into deadlines
	 * there, so the countdowns start when this reply is handled.
	 */
	public static void handle(ArenaInfoRsp rsp, boolean openView) {
		GameModelMgr.get(ArenaMgr.class)
			.setRanking(rsp.ranking)
			.setChallengeCooldown(rsp.remainingCdSec)
			.setKillCooldownCost(rsp.killCdCost)
			.setOpponentInfos(rsp.opponentInfos)
			.setChallengeRecords(rsp.challengeRecords)
			.setAwardInfo(rsp.awardCopper, rsp.awardPrestige, rsp.awardRemainingTime, rsp.awardRanking)
			;
		if (openView)
			ServiceMgr.getRenderer().showWindow(ArenaView.class);
		// The event is fired last so observers read a model that is already fully updated.
		ArenaEvent.ARENA_INFO_READY.notifyObservers();
	}
	
	@Override
	public void handle(ArenaInfoRsp rsp) {
		handle(rsp, true);
	}
	
	@Status(2203)
	public void handleNotEnabled() {
		ServiceMgr.getRenderer().waitEnd().toast("竞技场尚未开启");
	}
}
