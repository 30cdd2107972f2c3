/*
 * Registers a handler for the container notification whose handle method ignores the packet,
 * changing no model state and firing no event.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.packet.DemonContainorNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6135)
public class DemonSearchContainNty extends
		PacketHandler<DemonContainorNty> {
	static final Logger LOG = LoggerFactory.get(DemonSearchContainNty.class);

	@Override
	public void handle(DemonContainorNty packet) {
	}

}
