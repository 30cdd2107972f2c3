/*
 * Answers the quit reply, which carries no body (Void), with a toast saying the player left the
 * world boss. No BossMgr state changes.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6053)
public class QuitBossHandler extends PacketHandler<Void> {

	static final Logger LOG = LoggerFactory.get(QuitBossHandler.class);
	@Override
	public void handle(Void packet) {
		toast("您已经离开世界boss");
	}
	
}
