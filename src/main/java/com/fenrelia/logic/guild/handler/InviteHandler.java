/*
 * Shows a toast for reply 3142 to a guild invitation: either a success message or one of four
 * messages chosen by the status code the reply carries.
 */
package com.fenrelia.logic.guild.handler;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Reply to an invitation to join the guild (3141).
 */
@ForReceive(3142)
public class InviteHandler extends PacketHandler<Void> {

	/**
	 * The reply has no body (Void), so only its arrival and status matter.
	 */
	@Override
	public void handle(Void packet) {
		toast("邀请已发送");
	}

	@Status(1715)
	public void handleStatus1() {
		toast("仙盟人数已满！");
	}

	@Status(1707)
	public void handleStatus2() {
		toast("该玩家已经有仙盟了！");
	}

	@Status(1712)
	public void handleStatus3() {
		toast("只有盟主和副盟主才有该权限！");
	}

	@Status(1709)
	public void handleStatus4() {
		toast("仙盟不存在！");
	}
}
