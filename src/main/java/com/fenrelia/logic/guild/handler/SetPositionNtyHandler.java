/*
 * Reacts to notification 3147 about the player's own guild position. Position 8 means the player
 * was removed: the guild id is cleared and GUILD_CLOSE fires. For any other position, the new
 * title is toasted and the page index from GuildMgr decides what is requested again, with a wait
 * state opened first.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.SetPositionNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3147)
public class SetPositionNtyHandler extends PacketHandler<SetPositionNty> {

	static final Logger LOG = LoggerFactory.get(SetPositionNtyHandler.class);
	@Override
	public void handle(SetPositionNty packet) {
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		
		if (8 == packet.position) {
			
			toast("您被踢出了仙盟");
			gMgr.setGuildId(0L);
			GuildEvent.GUILD_CLOSE.notifyObservers();
			
		} else {
			toast("您的仙盟职位设置为" + gMgr.getStrinPosition(packet.position));
			
			// Example: index 0 sends 3109, index 1 sends 3121, and any other index sends nothing.
			int index = gMgr.getIndex();
			
			if ( 0 == index ) {//重新请求仙盟信息
				ServiceMgr.getRenderer().waitBegin();
				ServiceMgr.getCommunicator().send(3109);
			}
			
			if ( 1 == index ) {//重新请求管理信息
				ServiceMgr.getRenderer().waitBegin();
				ServiceMgr.getCommunicator().send(3121);
			}
		}
	}

}
