/*
 * Handles the 6145 split and exchange reply. DemonMgr.SetExDeInfo stores the fragment counts and
 * the exchangeable demons, then DEMON_SPLIT and DEMON_EXCHANGE refresh both views from that one
 * update.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.DemonExDePacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 分解兑换信息，6144 的回复
 */
@ForReceive(6145)
public class DemonExDeHandler extends PacketHandler<DemonExDePacket> {
	static final Logger LOG = LoggerFactory.get(DemonExDeHandler.class);

	@Override
	public void handle(DemonExDePacket packet) {
		GameModelMgr.get(DemonMgr.class).SetExDeInfo(packet);
		DemonEvent.DEMON_SPLIT.notifyObservers();
		DemonEvent.DEMON_EXCHANGE.notifyObservers();
	}
}
