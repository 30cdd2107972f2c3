package com.fenrelia.logic.item.controller;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Packet 253, the reply to moving an item between bag cells. The cells themselves change by push
 * 261, so success shows nothing.
 */
@ForReceive(253)
public class MoveGoodsHandle extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
	}

}
