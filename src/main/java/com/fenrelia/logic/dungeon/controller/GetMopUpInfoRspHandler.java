/*
 * Ends the renderer's wait when mop-up info arrives, then passes the whole packet to
 * MOP_UP_INFO_GOT observers. It does not write the info to any manager.
 */
package com.fenrelia.logic.dungeon.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonEvent;
import com.fenrelia.logic.dungeon.model.packet.GetMopUpInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5127)
public class GetMopUpInfoRspHandler extends PacketHandler<GetMopUpInfoRsp> {
	final static Logger LOG = LoggerFactory.get(GetMopUpInfoRspHandler.class);

	@Override
	public void handle(GetMopUpInfoRsp packet) {
		ServiceMgr.getRenderer().waitEnd();
		DungeonEvent.MOP_UP_INFO_GOT.notifyObservers(packet);
	}
}
