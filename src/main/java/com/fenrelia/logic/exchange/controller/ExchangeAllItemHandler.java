/*
 * Handles incoming message 8201 by replacing the shared ExchangeMgr offer list with the received
 * array.
 */
package com.fenrelia.logic.exchange.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.exchange.model.ExchangeMgr;
import com.fenrelia.logic.exchange.model.GetAllEvent;
import com.fenrelia.logic.exchange.model.packet.GetExchangeAllInfoPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(8201)
public class ExchangeAllItemHandler extends PacketHandler<GetExchangeAllInfoPacket>{
	
	static final Logger LOG = LoggerFactory.get(ExchangeAllItemHandler.class);

	@Override
	public void handle(GetExchangeAllInfoPacket packet) {
		ExchangeMgr eMgr = GameModelMgr.get(ExchangeMgr.class);
		eMgr.setExchangeItemList(packet.allItemInfo);
		// The list must be stored before this notify, because observers such as ExchangeView read
		// it back from ExchangeMgr to rebuild their tabs and pages.
		GetAllEvent.GetAll.notifyObservers();
	}
}
