/*
 * Receives packet 12204 and stores the beauty pageant config in the shared BeautyPageantMgr model.
 */
package com.fenrelia.logic.beautypageant.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.beautypageant.model.BeautyPageantMgr;
import com.fenrelia.logic.beautypageant.model.packet.NtfConfig;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12204)
public class NtfConfigHandler extends PacketHandler<NtfConfig>{
	
	@Override
	public void handle(NtfConfig packet) {
		// Only stored here; this handler notifies no observer, so views read it when they next
		// query the manager.
		GameModelMgr.get(BeautyPageantMgr.class).setNtfConfig(packet);
	}
}
