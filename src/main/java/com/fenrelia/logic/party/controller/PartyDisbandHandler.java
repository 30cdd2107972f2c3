package com.fenrelia.logic.party.controller;

import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 队伍解散: sent to a member whose party is gone (disbanded, kicked or left).
 */
@ForReceive(12330)
public class PartyDisbandHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		PartyEvent.PARTY_DISBAND_EVENT.notifyObservers();
	}

}
