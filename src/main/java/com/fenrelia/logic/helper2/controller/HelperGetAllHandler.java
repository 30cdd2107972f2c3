/*
 * Handles 8251, the full helper state: it ends the pending wait, replaces the model's data, then
 * fires HELPER_GET.
 */
package com.fenrelia.logic.helper2.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.helper2.model.HelperEvent;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.packet.HelperGetAllPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(8251)
public class HelperGetAllHandler extends PacketHandler<HelperGetAllPacket> {

	@Override
	public void handle(HelperGetAllPacket packet) {
		waitEnd();
		// setAll runs before HELPER_GET, so observers read the new tabs, chests and templates.
		GameModelMgr.get(HelperMgr.class).setAll(packet);
		HelperEvent.HELPER_GET.notifyObservers();
	}

}
