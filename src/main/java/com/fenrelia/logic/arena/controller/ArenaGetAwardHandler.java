/*
 * Handles the empty award-collected reply: it clears the arena award state, calls waitEnd and
 * shows a success toast, then notifies ARENA_INFO_READY so that arena views redraw.
 */
package com.fenrelia.logic.arena.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.ArenaEvent;
import com.fenrelia.logic.arena.model.ArenaMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Reply to 4506: the ranking award is collected, so ArenaAwardDialog closes.
 */
@ForReceive(4556)
public class ArenaGetAwardHandler extends PacketHandler<Void> {
	static final Logger LOG = LoggerFactory.get(ArenaGetAwardHandler.class);

	@Override
	public void handle(Void msg) {
		ArenaMgr aMgr = GameModelMgr.get(ArenaMgr.class);
		// Only the remaining time is carried over from the current state; the other three
		// arguments are reset to 0.
		aMgr.setAwardInfo(0, 0, aMgr.getAwardRemainingTime(), 0);
		waitEnd().toast("领取成功");
		ArenaEvent.ARENA_INFO_READY.notifyObservers();
	}
}
