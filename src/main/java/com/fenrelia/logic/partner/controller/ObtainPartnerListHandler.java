/*
 * Handles 151, the player's own partner list. PartnerMgr is rebuilt from the packet, then
 * PARTNER_CHANGE hands that manager to its observers. The same packet class also arrives on 12312,
 * which this handler does not take.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.packet.ObtainPartnerListRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 玩家自己的伙伴列表
 */
@ForReceive(151)
public class ObtainPartnerListHandler extends PacketHandler<ObtainPartnerListRes> {

	@Override
	public void handle(ObtainPartnerListRes packet) {
		PartnerMgr mgr = GameModelMgr.get(PartnerMgr.class);
		// This has to run before the notify, because observers read from the manager they are
		// given.
		mgr.initPartners(packet);
		PartnerEvent.PARTNER_CHANGE.notifyObservers(mgr);
	}
}
