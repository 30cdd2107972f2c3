/*
 * Handles an arena info push by passing it to ArenaInfoHandler.handle with false as the second
 * argument, reusing that handler's update path; the flag is the only difference.
 */
package com.fenrelia.logic.arena.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.packet.ArenaInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 4591 refreshes the arena data without opening the view.
 */
@ForReceive(4591)
public class ArenaInfoNtfHandler extends PacketHandler<ArenaInfoRsp> {
	static final Logger LOG = LoggerFactory.get(ArenaInfoNtfHandler.class);

	@Override
	public void handle(ArenaInfoRsp rsp) {
		ArenaInfoHandler.handle(rsp, false);
	}
}
