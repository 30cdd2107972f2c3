package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.logic.hotspring.model.packet.HotSpringUpdateExpRanklistResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11138)
public class HotSpringUpdateExpRanklistNoticeHandler extends
		PacketHandler<HotSpringUpdateExpRanklistResPacket> {

	/**
	 * The ranking is accepted and ignored: no view of the hot spring shows it.
	 */
	@Override
	public void handle(HotSpringUpdateExpRanklistResPacket resPacket) {
	}

}
