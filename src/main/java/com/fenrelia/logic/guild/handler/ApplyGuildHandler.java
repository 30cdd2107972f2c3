/*
 * Handles reply 3104 to a guild application. On success it stores the guild id and apply flag in
 * GuildMgr and notifies GUILD_ALL_INFO. Each @Status method ends the wait indicator and toasts one
 * fixed message for its error code.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.ApplyGuildRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3104)
public class ApplyGuildHandler extends PacketHandler<ApplyGuildRes> {
	static final Logger LOG = LoggerFactory.get(ApplyGuildHandler.class);

	@Override
	public void handle(ApplyGuildRes packet) {
		// Every path in this handler calls waitEnd first, so no reply it handles leaves the wait
		// indicator showing.
		ServiceMgr.getRenderer().waitEnd();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// The apply state is stored before GUILD_ALL_INFO fires, so list observers read the
		// updated flag.
		gMgr.setGuildApplyInfo(packet.guildId, packet.isApply);
		GuildEvent.GUILD_ALL_INFO.notifyObservers();
	}

	/**
	 * Codes 1705, 1707, 1709, 1701, 1702 and 1715 each map to one message; a code with no method
	 * here gets no handling from this class.
	 */
	@Status(1705)
	public void handleStatus4() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("角色为空！！！");
	}

	@Status(1707)
	public void handleStatus5() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("您已经有仙盟了！！");
	}

	@Status(1709)
	public void handleStatus6() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("您申请的仙盟不存在！");
	}

	@Status(1701)
	public void handleStatus8() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("您已经在该仙盟的申请列表中！");
	}

	@Status(1702)
	public void handleStatus9() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("您已经不在该仙盟的申请列表中！");
	}

	@Status(1715)
	public void handleStatus10() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("申请该仙盟人数已满");
	}
}
