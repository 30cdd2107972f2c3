/*
 * Handles push 8252: HelperMgr updates the chest points from it, then HELPER_GET fires, the same
 * event as after the full fetch, so the same observers refresh for both.
 */
package com.fenrelia.logic.helper2.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.helper2.model.HelperEvent;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.packet.HelperUpdatePacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(8252)
public class HelperUpdateHandler extends PacketHandler<HelperUpdatePacket> {

	@Override
	public void handle(HelperUpdatePacket packet) {
		GameModelMgr.get(HelperMgr.class).updatePoints(packet);
		HelperEvent.HELPER_GET.notifyObservers();
	}

}
