/*
 * Handles reply 3138. After closing the wait state, it passes the whole GetGuildCostRes packet to
 * GuildMgr.setCreateGuildInfo, then fires GUILD_CREATE_COST so the guild creation view can read
 * the cost from the model.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.GetGuildCostRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3138)
public class GetGuildCostHandler extends PacketHandler<GetGuildCostRes>{
	
	static final Logger LOG = LoggerFactory.get(GetGuildCostHandler.class);
	
	@Override
	public void handle(GetGuildCostRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// The packet object itself is stored, not single fields copied out of it.
		gMgr.setCreateGuildInfo(packet);
				
		GuildEvent.GUILD_CREATE_COST.notifyObservers();
	}
	
}
