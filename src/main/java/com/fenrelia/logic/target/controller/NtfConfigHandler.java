/*
 * Receives packet 12024, the same number as on NtfConfigInfo, and stores it in the shared
 * TargetMgr model fetched from GameModelMgr.
 */
package com.fenrelia.logic.target.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.target.model.TargetMgr;
import com.fenrelia.logic.target.model.packet.NtfConfigInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12024)
public class NtfConfigHandler extends PacketHandler<NtfConfigInfo>{
    final static Logger LOG = LoggerFactory.get(NtfConfigHandler.class);
    @Override
    public void handle(NtfConfigInfo packet) {
	TargetMgr targetMgr = GameModelMgr.get(TargetMgr.class);
	// No observer is notified here, unlike the role info handler, so views pick up new config only
	// on their next read.
	targetMgr.setConfigInfo(packet);
    }
}
