/*
 * On the payload-free stop reply, ends the renderer's wait, toasts that the mop-up has stopped and
 * tells MOP_UP_STOP observers.
 */
package com.fenrelia.logic.dungeon.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5123)
public class StopMopUpRspHandler extends PacketHandler<Void> {
	final static Logger LOG = LoggerFactory.get(StopMopUpRspHandler.class);

	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().waitEnd()
			.toast("扫荡停止..");
		DungeonEvent.MOP_UP_STOP.notifyObservers();
	}
}
