/*
 * Handles 12348, the party-hall list. It ends the wait, stores the packet in PartyMgr, then fires
 * PARTY_CHECKOUT_EVENT. Unlike GetNearRoleInfoHandler, it calls waitEnd before storing the data.
 */
package com.fenrelia.logic.party.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.CheckoutNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 队伍大厅列表
 */
@ForReceive(12348)
public class CheckoutHandler extends PacketHandler<CheckoutNtf> {

	@Override
	public void handle(CheckoutNtf packet) {
		waitEnd();
		GameModelMgr.get(PartyMgr.class).setCheckoutNtf(packet);
		PartyEvent.PARTY_CHECKOUT_EVENT.notifyObservers();
	}

}
