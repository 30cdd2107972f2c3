/*
 * Handles 451, storing each changed cooldown group in CoolMgr by its id and then notifying
 * COOL_EVENT once.
 */
package com.fenrelia.logic.cool.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.cool.model.CoolEvent;
import com.fenrelia.logic.cool.model.CoolMgr;
import com.fenrelia.logic.cool.model.packet.CoolInfoRes;
import com.fenrelia.logic.cool.model.structure.CoolSlotGroup;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(451)
public class CoolInfoHandler extends PacketHandler<CoolInfoRes> {

	@Override
	public void handle(CoolInfoRes p) {
		CoolMgr cMgr = GameModelMgr.get(CoolMgr.class);
		for (CoolSlotGroup group : p.groups) {
			// Groups absent from the packet keep their earlier entries; a repeated id replaces the
			// old one.
			cMgr.setSlotGroup(group);
		}
		CoolEvent.COOL_EVENT.notifyObservers();
	}
}
