/*
 * Registers a handler for packet 11661, which has no body; handle does nothing, so receiving it
 * changes no state and calls no waitEnd.
 */
package com.fenrelia.logic.killchiyou.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11661)
public class KillChiyouLeavePanelHandler extends PacketHandler<Void> {

	static final Logger LOG = LoggerFactory
			.get(KillChiyouLeavePanelHandler.class);

	@Override
	public void handle(Void req) {
		// No client-side handling
	}

}
