/*
 * Handles 12320, sent when a party was created, joined or changed. PartyMgr takes the new Party,
 * then PARTY_MEMBER_CHANGED_EVENT tells observers to read it again, so the store must come first.
 */
package com.fenrelia.logic.party.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.Party;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 队伍信息: the party was created, joined or changed.
 */
@ForReceive(12320)
public class PartyInfoHandler extends PacketHandler<Party> {

	@Override
	public void handle(Party packet) {
		GameModelMgr.get(PartyMgr.class).setParty(packet);
		PartyEvent.PARTY_MEMBER_CHANGED_EVENT.notifyObservers();
	}

}
