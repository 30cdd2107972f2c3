/*
 * Handles packet type 5812. For status 109, it shows a toast saying the experience exceeds the
 * main character's.
 */
package com.fenrelia.logic.prop.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.prop.model.packet.BuffPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5812)
public class BuffHandler extends PacketHandler<BuffPacket> {
	static final Logger LOG = LoggerFactory.get(BuffHandler.class);

	@Override
	public void handle(BuffPacket packet) {
	}

	@Status(109)
	public void handleStatus1() {

		ServiceMgr.getRenderer().toast("经验超出主角");

	}

}
