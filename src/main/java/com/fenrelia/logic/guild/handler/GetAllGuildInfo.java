/*
 * Handles reply 3102 carrying the guild list. It ends the wait, hands packet.guildInfos to
 * GuildMgr and notifies GUILD_ALL_INFO. Three error statuses end the wait and toast a fixed
 * message.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.GetAllGuildInfoRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3102)
public class GetAllGuildInfo extends PacketHandler<GetAllGuildInfoRes>{
	static final Logger LOG = LoggerFactory.get(GetAllGuildInfo.class);
	@Override
	public void handle(GetAllGuildInfoRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// The list is stored before notifying so GUILD_ALL_INFO observers read the new data;
		// ApplyGuildHandler fires the same event after its own update.
		gMgr.SetGuildAllInfo(packet.guildInfos);
		GuildEvent.GUILD_ALL_INFO.notifyObservers();
	}
	
	/**
	 * 1707 and 1709 reuse codes seen in other guild handlers, while 1712 reports that only the
	 * leader and deputy have this permission.
	 */
	@Status(1707)
	public void handleStatus2() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("该玩家已经有仙盟了！");
	}
	
	@Status(1712)
	public void handleStatus3() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("只有盟主和副盟主才有该权限！");
	}
	
	@Status(1709)
	public void handleStatus4() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("仙盟不存在！");
	}
}
