/*
 * Handles incoming message 8204, which carries changed owned counts. The packet is passed to
 * ExchangeMgr to patch the stored offers in place, and then NtyEvent observers are told to redraw.
 */
package com.fenrelia.logic.exchange.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.exchange.model.ExchangeMgr;
import com.fenrelia.logic.exchange.model.NtyEvent;
import com.fenrelia.logic.exchange.model.packet.ExchangeItemNtyPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(8204)
public class ExchangeItemNtyHandler extends PacketHandler<ExchangeItemNtyPacket>{
	
	static final Logger LOG = LoggerFactory.get(ExchangeItemNtyHandler.class);

	@Override
	public void handle(ExchangeItemNtyPacket packet) {
		ExchangeMgr eMgr = GameModelMgr.get(ExchangeMgr.class);
		eMgr.setExchangeItemNty(packet);
		
		// Fired after the patch so listeners, such as ExchangeView keeping its current page, see
		// the new counts.
		NtyEvent.Nty.notifyObservers();
	}

}
