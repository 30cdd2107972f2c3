/*
 * Handles reply 3126, which carries the list of other guilds. It stores the list in GuildMgr
 * through SetGuildAllInfo, then fires GUILD_OTHER_INFO so listeners redraw from it.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.GetOtherGuildRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3126)
public class GetOtherGuildHandler extends PacketHandler<GetOtherGuildRes> {

	static final Logger LOG = LoggerFactory.get(GetOtherGuildHandler.class);
	@Override
	public void handle(GetOtherGuildRes packet) {
	
		ServiceMgr.getRenderer().waitEnd();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		
		// The list is set before the notify so observers read the new list, not the previous one.
		gMgr.SetGuildAllInfo(packet.guildInfoList);
		
		GuildEvent.GUILD_OTHER_INFO.notifyObservers();
	}
		
		
}
