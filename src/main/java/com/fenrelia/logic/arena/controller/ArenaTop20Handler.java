/*
 * Handles the top-20 reply by passing its ranking rows as data to observers of
 * ArenaEvent.TOP20_INFO_READY; the handler stores nothing itself.
 */
package com.fenrelia.logic.arena.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.ArenaEvent;
import com.fenrelia.logic.arena.model.packet.ArenaTop20Rsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * The open ArenaTop20Dialog fills its list and ends the wait.
 */
@ForReceive(4553)
public class ArenaTop20Handler extends PacketHandler<ArenaTop20Rsp> {
	static final Logger LOG = LoggerFactory.get(ArenaTop20Handler.class);

	@Override
	public void handle(ArenaTop20Rsp rsp) {
		ArenaEvent.TOP20_INFO_READY.notifyObservers(rsp.top20);
	}
}
