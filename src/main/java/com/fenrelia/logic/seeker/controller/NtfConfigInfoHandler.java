/*
 * Handles push 12051 by storing the whole config packet in SeekerMgr, replacing any earlier one.
 * No event fires, so code that needs the config must read it from SeekerMgr.
 */
package com.fenrelia.logic.seeker.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.seeker.model.SeekerMgr;
import com.fenrelia.logic.seeker.model.packet.NtfConfigInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12051)
public class NtfConfigInfoHandler extends PacketHandler<NtfConfigInfo> {

	@Override
	public void handle(NtfConfigInfo packet) {
		GameModelMgr.get(SeekerMgr.class).setConfigInfo(packet);
	}
}
