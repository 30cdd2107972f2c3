/*
 * Handles response 155 by ending the wait indicator, storing both partners' inheritance previews
 * in PartnerInheritMgr, and notifying PARTNER_PRE_INHERIT observers with that manager.
 */
package com.fenrelia.logic.partner.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.partner.model.PartnerEvent;
import com.fenrelia.logic.partner.model.PartnerInheritMgr;
import com.fenrelia.logic.partner.model.packet.PartnerPreInheritRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 伙伴传承预览回应
 */
@ForReceive(155)
public class PreInheritPartnerHandler extends PacketHandler<PartnerPreInheritRes> {
	static final Logger LOG = LoggerFactory.get(PreInheritPartnerHandler.class);

	@Override
	public void handle(PartnerPreInheritRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		
		PartnerInheritMgr piMgr = GameModelMgr.get(PartnerInheritMgr.class);
		
		// Both previews are stored before the event fires, so observers see a matching pair.
		piMgr.setPartner1InheritInfo(packet.partner1InheritInfo);
		piMgr.setPartner2InheritInfo(packet.partner2InheritInfo);
		
		//抛出事件
		PartnerEvent.PARTNER_PRE_INHERIT.notifyObservers(piMgr);
	}
	
	/**
	 * Status 1903 ends the wait indicator and asks the user to choose a partner; the stored
	 * previews stay as they were.
	 */
	@Status(1903)
	public void handleStatus1() {
		// 伙伴不存在
		ServiceMgr.getRenderer().waitEnd().toast("请选择伙伴");
	}
}
