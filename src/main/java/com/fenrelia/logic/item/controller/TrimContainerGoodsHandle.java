package com.fenrelia.logic.item.controller;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Packet 252, the reply to trimming the bag. The cells themselves change by push 261.
 */
@ForReceive(252)
public class TrimContainerGoodsHandle extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		toast("整理完成");
	}

}
