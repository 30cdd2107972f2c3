/*
 * Stores a damage-ranking notification in BossMgr and tells ROLE_RANK observers to refresh.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.HurtBossNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6058)
public class HurtBossNtyHandler extends PacketHandler<HurtBossNty> {

	static final Logger LOG = LoggerFactory.get(HurtBossNtyHandler.class);
	@Override
	public void handle(HurtBossNty packet) {
		BossMgr mgr = GameModelMgr.get(BossMgr.class);
		// The list is replaced before the notify, so an observer that reads BossMgr during
		// notifyObservers sees the new ranking and hurt type.
		mgr.setHurtInfo(packet);
		
		BossEvent.ROLE_RANK.notifyObservers();
	}
	
}
