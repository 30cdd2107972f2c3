/*
 * Handles reply 3114 by ending the wait indicator, resetting the stored guild id to 0 and
 * notifying GUILD_CLOSE.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.FireGuildRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3114)
public class FireGuildHandler extends PacketHandler<FireGuildRes>{
	static final Logger LOG = LoggerFactory.get(FireGuildHandler.class);

	@Override
	public void handle(FireGuildRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		// The id is reset before GUILD_CLOSE fires, so observers read 0, the same value
		// FireGuildNtyHandler sets.
		GameModelMgr.get(GuildMgr.class).setGuildId(0);
		GuildEvent.GUILD_CLOSE.notifyObservers();
	}

}
