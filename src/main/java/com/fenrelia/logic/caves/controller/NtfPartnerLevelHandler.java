/*
 * Handles push 12410 carrying partner levels as roleId and level pairs, storing them in CavesMgr
 * and notifying LEVEL_CHANGED_EVENT.
 */
package com.fenrelia.logic.caves.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.KeyValueLongNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 伙伴等级
 */
@ForReceive(12410)
public class NtfPartnerLevelHandler extends PacketHandler<KeyValueLongNtf> {
	static final Logger LOG = LoggerFactory.get(NtfPartnerLevelHandler.class);

	@Override
	public void handle(KeyValueLongNtf packet) {
		// Pushed unasked, so no waitEnd; observers are notified only after the store.
		GameModelMgr.get(CavesMgr.class).setPartnerLevel(packet);
		CavesEvent.LEVEL_CHANGED_EVENT.notifyObservers();
	}
}
