/*
 * Receives the boss icon response, but handle ignores the packet, so no model or view state
 * changes when it arrives.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.packet.BossIconRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6067)
public class BossIconHandler extends PacketHandler<BossIconRsp>{
	static final Logger LOG = LoggerFactory.get(BossIconHandler.class);
	
	@Override
	public void handle(BossIconRsp packet) {
		//暂时不用设置
		
	}
}
