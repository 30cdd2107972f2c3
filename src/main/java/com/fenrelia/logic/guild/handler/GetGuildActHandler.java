/*
 * Handles the guild activity reply bound by @ForReceive to packet 3128. It closes the renderer's
 * wait state, stores the packet's active item list in the shared GuildMgr model, then fires
 * GUILD_ACT_NTY so observers redraw from that model. The @Status methods close the wait state and
 * show a refusal toast without touching the model.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.GetActInfoRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3128)
public class GetGuildActHandler extends PacketHandler<GetActInfoRes> {
	static final Logger LOG = LoggerFactory
			.get(GetGuildActHandler.class);

	@Override
	public void handle(GetActInfoRes packet) {

		ServiceMgr.getRenderer().waitEnd();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// The list is stored before the notify, so observers that read GuildMgr get the new list.
		gMgr.SetGuildAct(packet.activeItemInfos);

		GuildEvent.GUILD_ACT_NTY.notifyObservers();
	}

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
