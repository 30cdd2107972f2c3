package com.fenrelia.logic.party.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.party.model.PartyEvent;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.PartyConfigInfoNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 组队配置: costs and options. The view is redrawn, since the bag icons come from it.
 */
@ForReceive(12338)
public class PartyConfigInfoHandler extends PacketHandler<PartyConfigInfoNtf> {

	@Override
	public void handle(PartyConfigInfoNtf packet) {
		GameModelMgr.get(PartyMgr.class).setConfigInfo(packet);
		PartyEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}

}
