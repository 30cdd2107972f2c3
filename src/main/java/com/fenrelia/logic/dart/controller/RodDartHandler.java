/*
 * Handles the reply to a rob attempt, which carries no payload. All three methods close the
 * renderer's wait indicator with waitEnd. The two @Status methods also toast the reason the rob
 * failed: still cooling down, or a player can be robbed only once.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3203)
public class RodDartHandler extends PacketHandler<Void> {
	static final Logger LOG = LoggerFactory.get(RodDartHandler.class);

	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().waitEnd();
	}

	@Status(2111)
	public void handleInCountdown() {
		ServiceMgr.getRenderer().waitEnd();
		toast("正在冷却中，请稍等。。。");
	}

	@Status(2110)
	public void handleNotEnoughEnergy() {
		ServiceMgr.getRenderer().waitEnd();
		toast("一个玩家只能劫镖一次");
	}

}
