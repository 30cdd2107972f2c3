/*
 * Handles role info packet 12358. It turns the relative cooldown into an absolute epoch-second
 * deadline, stores the packet on PartyMgr, and notifies VIEW_CHANGED_EVENT. PartyMgr.getRemainTime
 * later subtracts the current time from this deadline.
 */
package com.fenrelia.logic.party.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.PartyRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

import java.util.Date;

@ForReceive(12358)
public class PartyRoleInfoHandler extends PacketHandler<PartyRoleInfo> {
	static final Logger LOG = LoggerFactory.get(PartyRoleInfoHandler.class);

	@Override
	public void handle(PartyRoleInfo packet) {
		// Turn the received cooldown into an absolute time in seconds
		Date date = new Date();
		long curTime = date.getTime()/1000;
		// Example: a cooldown of 30 received at second 1000 becomes 1030. The packet is changed in
		// place before it is stored, so the field no longer holds the received value.
		packet.cooldown_time_ += (int)curTime;
		PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
		partyMgr.setRoleInfo(packet);
		PartyEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}

}
