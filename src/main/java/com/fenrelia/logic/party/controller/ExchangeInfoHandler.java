/*
 * Handles packet 12364. It stores the received exchange data on the shared PartyMgr, then opens
 * ExchangeDialog, which can read it back through getExchangeInfo.
 */
package com.fenrelia.logic.party.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.ExchangeInfo;
import com.fenrelia.logic.party.view_2.component.ExchangeDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12364)
public class ExchangeInfoHandler extends PacketHandler<ExchangeInfo> {
	static final Logger LOG = LoggerFactory.get(ExchangeInfoHandler.class);

	@Override
	public void handle(ExchangeInfo packet) {
		PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
		// The model is updated before the dialog is shown; swapping these two calls would open the
		// dialog before the new data is stored.
		partyMgr.setExchangeInfo(packet);
		ServiceMgr.getRenderer().showDialog(ExchangeDialog.class, true);
	}

}
