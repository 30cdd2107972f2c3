/*
 * Handles reply 3144, which has no payload. It clears the guild id in GuildMgr, then fires
 * GUILD_CLOSE so guild views can close.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3144)
public class QuitGuildHandler extends PacketHandler<Void>{
	
	static final Logger LOG = LoggerFactory.get(QuitGuildHandler.class);
	
	@Override
	public void handle(Void packet) {

		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		
		gMgr.setGuildId(0L);//清除仙盟id
		
		// The event fires after the id is reset, so observers already see the player as having no
		// guild.
		GuildEvent.GUILD_CLOSE.notifyObservers();
		
	}
	

}
