/*
 * Registers the receiver for packet 3108 so that SearchGuildRes replies are routed to this class.
 * It keeps no state and reads no model.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.packet.SearchGuildRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3108)
public class SearchGuildHandler extends PacketHandler<SearchGuildRes> {

	static final Logger LOG = LoggerFactory.get(SearchGuildHandler.class);
	@Override
	public void handle(SearchGuildRes packet) {
		
	}
}
