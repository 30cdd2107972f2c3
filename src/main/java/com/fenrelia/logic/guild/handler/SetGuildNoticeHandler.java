/*
 * Handles reply 3112 to a notice change. The packet's notice text is written into GuildMgr and
 * GUILD_INFO_NTY fires so the guild info view shows it. The three @Status methods close the wait
 * state and toast a refusal for statuses 1707, 1712 and 1709 without touching the model.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.SetGuildNoticeRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3112)
public class SetGuildNoticeHandler extends PacketHandler<SetGuildNoticeRes> {

	static final Logger LOG = LoggerFactory.get(SetGuildNoticeHandler.class);
	@Override
	public void handle(SetGuildNoticeRes packet) {
		
		ServiceMgr.getRenderer().waitEnd();
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// The packet's guildNotice replaces the stored notice before observers read it.
		gMgr.setGuildNotice(packet.guildNotice);
		
		GuildEvent.GUILD_INFO_NTY.notifyObservers();
	}
	
	@Status(1707)
	public void handleStatus2(){
		ServiceMgr.getRenderer().waitEnd();
		
		ServiceMgr.getRenderer().toast("该玩家已经有仙盟了！");
		
	}
	
	@Status(1712)
	public void handleStatus3(){
		ServiceMgr.getRenderer().waitEnd();
		
		ServiceMgr.getRenderer().toast("只有盟主和副盟主才有该权限！");
		
	}
	
	@Status(1709)
	public void handleStatus4(){
		ServiceMgr.getRenderer().waitEnd();
		
		ServiceMgr.getRenderer().toast("仙盟不存在！");
		
	}
}
