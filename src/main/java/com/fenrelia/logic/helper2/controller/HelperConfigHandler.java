/*
 * Keeps the chest reward configuration of push 8255 in HelperMgr; this handler itself ends no wait
 * and fires no event.
 */
package com.fenrelia.logic.helper2.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.helper2.model.HelperMgr;
import com.fenrelia.logic.helper2.model.packet.HelperConfig;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(8255)
public class HelperConfigHandler extends PacketHandler<HelperConfig> {

	@Override
	public void handle(HelperConfig packet) {
		GameModelMgr.get(HelperMgr.class).setConfig(packet);
	}

}
