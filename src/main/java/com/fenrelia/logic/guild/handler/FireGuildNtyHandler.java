/*
 * Handles notification 3145, which has no body: it toasts success, ends the wait, resets the guild
 * id to 0 and notifies GUILD_CLOSE, the same model update that FireGuildHandler makes.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3145)
public class FireGuildNtyHandler extends PacketHandler<Void>{
	static final Logger LOG = LoggerFactory.get(FireGuildNtyHandler.class);

	@Override
	public void handle(Void packet) {
		toast("解散仙盟成功！！！");
		ServiceMgr.getRenderer().waitEnd();
		GameModelMgr.get(GuildMgr.class).setGuildId(0);
		GuildEvent.GUILD_CLOSE.notifyObservers();
	}

}
