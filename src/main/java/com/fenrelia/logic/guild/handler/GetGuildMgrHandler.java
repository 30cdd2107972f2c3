/*
 * Handles reply 3122 by copying its three parts into GuildMgr: the role info, the award info and
 * the apply list. It then fires GUILD_MGR_NTY once so observers refresh the management view after
 * all three are set.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.GetGuildMgrInfoRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3122)
public class GetGuildMgrHandler extends PacketHandler<GetGuildMgrInfoRes>{
	
	static final Logger LOG = LoggerFactory.get(GetGuildMgrHandler.class);
	@Override
	public void handle(GetGuildMgrInfoRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		gMgr.SetGuildMgrRoleInfo(packet.mRoleInfo);
		gMgr.SetGuildAward(packet.mAwardInfo);
		// All three setters run before the single notify, so observers read the updated parts
		// together.
		gMgr.SetGuildApply(packet.mApplyList);
		
		GuildEvent.GUILD_MGR_NTY.notifyObservers();
	}
	
}
