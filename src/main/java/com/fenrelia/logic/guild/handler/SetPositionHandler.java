/*
 * Registers the receiver for reply 3140 to a position change. The success path does not touch
 * GuildMgr. Each @Status method closes the wait state and toasts one refusal, for example status
 * 1728 when the guild would have more than two vice leaders.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.packet.SetGuildPositionRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3140)
public class SetPositionHandler extends PacketHandler<SetGuildPositionRes> {

	static final Logger LOG = LoggerFactory.get(SetPositionHandler.class);
	@Override
	public void handle(SetGuildPositionRes packet) {
		
	}
	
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
	
	/**
	 * Statuses 1701 and 1702 report that the player is already in, or no longer in, the target
	 * guild's apply list.
	 */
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
	
	/**
	 * This path only shows a toast; positions held in GuildMgr stay as they were.
	 */
	@Status(1728)
	public void handleStatus10() {
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().toast("仙盟副盟主最多只能有两个！");
	}

}
