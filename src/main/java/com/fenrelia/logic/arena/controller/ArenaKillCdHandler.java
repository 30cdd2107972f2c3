/*
 * Handles the empty-payload reply to a cooldown purchase by zeroing the challenge cooldown and
 * firing ARENA_INFO_READY so arena views redraw; status 6 ends the wait and shows an
 * insufficient-currency toast.
 */
package com.fenrelia.logic.arena.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.ArenaEvent;
import com.fenrelia.logic.arena.model.ArenaMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4554)
public class ArenaKillCdHandler extends PacketHandler<Void> {
	static final Logger LOG = LoggerFactory.get(ArenaKillCdHandler.class);

	@Override
	public void handle(Void msg) {
		// A remaining time of 0 sets the deadline to the current time, so getChallengeCooldown
		// reads 0 at once and falls below zero afterwards.
		GameModelMgr.get(ArenaMgr.class).setChallengeCooldown(0);
		ArenaEvent.ARENA_INFO_READY.notifyObservers();
	}
	
	@Status(6)
	public void handleNoMoney() {
		ServiceMgr.getRenderer().waitEnd().toast("元宝不足");
	}
}
