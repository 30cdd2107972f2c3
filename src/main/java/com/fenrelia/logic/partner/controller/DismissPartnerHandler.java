/*
 * Handles response 152 by removing the dismissed partner from PartnerMgr, then notifying
 * PARTNER_CHANGE observers with the manager, so observers read the list after the removal.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.packet.PartnerCommonPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 解雇伙伴回应
 */
@ForReceive(152)
public class DismissPartnerHandler extends PacketHandler<PartnerCommonPacket> {
	static final Logger LOG = LoggerFactory.get(DismissPartnerHandler.class);
	
	@Override
	public void handle(PartnerCommonPacket packet) {
		PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
		mgr.removePartner(packet.partnerId);
		
		//抛出事件
		PartnerEvent.PARTNER_CHANGE.notifyObservers(mgr);
	}
}
