/*
 * Handles reply 3124 for the bless view. It stores three parts of the packet in GuildMgr, then
 * notifies GUILD_BLESS and GUILD_SUB_NTY. The status methods end the wait and toast fixed
 * messages, using the same codes and mostly the same wording as ApplyGuildHandler, except that
 * 1709 here reports not being in a guild.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.GuildEvent;
import com.fenrelia.logic.guild.model.GuildMgr;
import com.fenrelia.logic.guild.model.packet.GetBlessViewRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3124)
public class GetBlessViewHandler extends PacketHandler<GetBlessViewRes> {
	static final Logger LOG = LoggerFactory.get(GetBlessViewHandler.class);
	@Override
	public void handle(GetBlessViewRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		GuildMgr gMgr = GameModelMgr.get(GuildMgr.class);
		// All three setters run before either event fires, so each observer sees sub info, bless
		// list and records from the same packet.
		gMgr.SetBlessSubInfo(packet.subBlessInfo);
		gMgr.SetBlessInfos(packet.blessList);
		gMgr.SetBlessRecordInfos(packet.blessRecordList);
		// GUILD_BLESS fires before GUILD_SUB_NTY, and both fire only after all the data is stored.
		GuildEvent.GUILD_BLESS.notifyObservers();
		GuildEvent.GUILD_SUB_NTY.notifyObservers();
	}
	
	/**
	 * Every status method calls waitEnd before its toast, as the success path does, so the wait
	 * indicator always ends.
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
		ServiceMgr.getRenderer().toast("您不在仙盟中！");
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
