/*
 * Handles reply 3110. It closes the wait state, stores the player's own guild record and member
 * list in GuildMgr, then fires GUILD_INFO_NTY. The @Status(1720) method instead toasts that the
 * player is not in the guild list and leaves the model unchanged.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.GetMyGuildInfoRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3110)
public class GetMyGuildInfoHandler extends PacketHandler<GetMyGuildInfoRes> {

	static final Logger LOG = LoggerFactory.get(GetMyGuildInfoHandler.class);
	@Override
	public void handle(GetMyGuildInfoRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		gMgr.SetMyGuildInfo(packet.myGuild);
		gMgr.SetGuildMemberList(packet.mGuildMemList);
		
		GuildEvent.GUILD_INFO_NTY.notifyObservers();
	}
	
	@Status(1720)
	public void handleStatus9(){
		ServiceMgr.getRenderer().waitEnd();
		
		// This path only shows a toast and fires no event, so views keep what they already show.
		ServiceMgr.getRenderer().toast("您没在仙盟列表中！");
	}
}
