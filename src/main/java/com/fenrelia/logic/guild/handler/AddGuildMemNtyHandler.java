/*
 * Handles incoming packet 3149 announcing a new guild member. It toasts the member's name, copies
 * the member fields into a new GuildMemberPacketInfo, adds it to GuildMgr and then notifies
 * GUILD_INFO_NTY.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.AddGuildMemNty;
import com.fenrelia.logic.guild.model.structure.GuildMemberPacketInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3149)
public class AddGuildMemNtyHandler extends PacketHandler<AddGuildMemNty>{
	static final Logger LOG = LoggerFactory.get(AddGuildMemNtyHandler.class);

	@Override
	public void handle(AddGuildMemNty packet) {
		toast(packet.roleName + "加入了仙盟！");
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// Fields are copied one by one, so a field added to both classes must also be copied here
		// or it keeps its default value.
		GuildMemberPacketInfo memInfo = new GuildMemberPacketInfo();
		memInfo.contribution = packet.contribution; 
		memInfo.roleId = packet.roleId;
		memInfo.male = packet.male;
		memInfo.Online = packet.Online; 
		memInfo.power = packet.power;
		memInfo.position = packet.position; 
		memInfo.star = packet.star; 
		memInfo.typeId = packet.typeId; 
		memInfo.roleLevel = packet.roleLevel;
		memInfo.roleName = packet.roleName;
		gMgr.AddGuildMem(memInfo);
		// Notified after AddGuildMem so observers see the new member in GuildMgr.
		GuildEvent.GUILD_INFO_NTY.notifyObservers();
	}

}
