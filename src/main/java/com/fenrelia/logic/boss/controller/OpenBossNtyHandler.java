/*
 * Marks the boss as open and alive when the open notification arrives, shows an announcement toast
 * and fires BOSS_STATUS_CHANGED.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.OpenBossNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6057)
public class OpenBossNtyHandler extends PacketHandler<OpenBossNty> {

	static final Logger LOG = LoggerFactory.get(OpenBossNtyHandler.class);
	@Override
	public void handle(OpenBossNty packet) {
		// The chain works because setBossOpen returns the same BossMgr. Clearing the died flag
		// drops any dead state left from an earlier kill.
		GameModelMgr.get(BossMgr.class).setBossOpen(true).setBossDied(false);
		toast("世界boss封印解封。召集天下有志之士击杀");
		BossEvent.BOSS_STATUS_CHANGED.notifyObservers();
	}
	
}
