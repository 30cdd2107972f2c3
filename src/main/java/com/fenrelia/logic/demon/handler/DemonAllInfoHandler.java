/*
 * Handles the 6102 full-info reply. waitEnd ends the pending wait, DemonMgr stores the packet, and
 * then three events refresh the seek, bag and role views in turn.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.structure.DemonAllInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 仙元全部信息，6101 的回复
 */
@ForReceive(6102)
public class DemonAllInfoHandler extends PacketHandler<DemonAllInfo> {
	static final Logger LOG = LoggerFactory.get(DemonAllInfoHandler.class);

	@Override
	public void handle(DemonAllInfo packet) {
		waitEnd();
		GameModelMgr.get(DemonMgr.class).setAllDemonInfo(packet);
		// All three events fire after the single store, so each view reads the same new data.
		DemonEvent.SEEK_VIEW.notifyObservers();
		DemonEvent.DEMON_BAG.notifyObservers();
		DemonEvent.DEMON_ROLE.notifyObservers();
	}
}
