/*
 * Applies the open-boss reply: BossMgr takes the times, boss info, gold, role list and hearten
 * info. Then BOSS_HEARTEN and BOSS_OPEN observers are notified, in that order.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.OpenBossRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6051)
public class OpenBossHandler extends PacketHandler<OpenBossRsp> {

	static final Logger LOG = LoggerFactory.get(OpenBossHandler.class);
	@Override
	public void handle(OpenBossRsp packet) {
		BossMgr mgr = GameModelMgr.get(BossMgr.class);
		// setBoss needs loadConfig to have run, because it writes into the CoolTime objects and
		// the role list created there.
		mgr.setBoss(packet);
		mgr.setBossHeartenInfo(packet.heartenInfo);
		BossEvent.BOSS_HEARTEN.notifyObservers();
		BossEvent.BOSS_OPEN.notifyObservers();
	}

	/**
	 * The status methods here have empty bodies, so these codes change no state and show nothing
	 * in this class.
	 */
	@Status(4000)
	public void handleBossNotcom() {
		
	}
	
	@Status(4001)
	public void handleBossOutOfTime() {
		
	}
	
	@Status(4002)
	public void handleNotStart() {
		
	}
	
	@Status(4012)
	public void handleNotComeTime() {
		
	}
	
	@Status(4006)
	public void handleBossDied() {
		
	}
	
}
