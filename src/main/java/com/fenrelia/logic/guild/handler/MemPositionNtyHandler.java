/*
 * Reacts to notification 3148 about another member's guild position. Position 8 removes that
 * member from GuildMgr and any other value updates their position; both paths toast a message and
 * fire GUILD_INFO_NTY.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.MemPositionNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3148)
public class MemPositionNtyHandler extends PacketHandler<MemPositionNty>{
	
	static final Logger LOG = LoggerFactory.get(MemPositionNtyHandler.class);
	@Override
	public void handle(MemPositionNty packet) {
		
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		
		// Example: position 8 for role A toasts that A left and drops A's roleId. Position 2
		// toasts A's new title, taken from getStrinPosition(2).
		if ( 8 == packet.position) {//离开仙盟
			
			toast(packet.roleName + "离开仙盟！");
			
			gMgr.RemoveGuildMember(packet.roleId);
			
			GuildEvent.GUILD_INFO_NTY.notifyObservers();
			
		} else {
			toast(packet.roleName + "的仙盟职位设置为" + gMgr.getStrinPosition(packet.position));
			
			gMgr.SetGuildPosition(packet.roleId, packet.position);
			
			GuildEvent.GUILD_INFO_NTY.notifyObservers();
		}
	}
}
