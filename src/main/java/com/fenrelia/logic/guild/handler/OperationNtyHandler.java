/*
 * Handles notification 3146 that a guild approved the player's application. It closes the wait
 * state, stores the new guild id in GuildMgr and toasts the guild's name.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.OperationNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3146)
public class OperationNtyHandler extends PacketHandler<OperationNty> {
	
	static final Logger LOG = LoggerFactory.get(OperationNtyHandler.class);
	@Override
	public void handle(OperationNty packet) {
		
		ServiceMgr.getRenderer().waitEnd();
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		
		// No GuildEvent fires in this handler; only the id held in GuildMgr changes.
		gMgr.setGuildId(packet.guildId);//更新guild id
		
		toast(packet.guildName + " 仙盟已经批准你入盟！！");
		
	}
	
}
