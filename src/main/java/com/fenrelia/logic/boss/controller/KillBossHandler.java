/*
 * Records the boss kill in BossMgr and shows the end dialog to players other than the killer. It
 * then closes the attack view and refreshes the boss and rank view through events.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.KillBossNty;
import com.fenrelia.logic.boss.view_v2.component.BossEndDialog;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6059)
public class KillBossHandler extends PacketHandler<KillBossNty> {

	static final Logger LOG = LoggerFactory.get(KillBossHandler.class);
	@Override
	public void handle(KillBossNty packet) {
		BossMgr bossMgr = GameModelMgr.get(BossMgr.class);
		// Both are set before any event fires, so observers see the boss as dead, with the kill
		// packet available from getBossAward.
		bossMgr.setBossDied(true);
		bossMgr.setKillBossAward(packet);
		
		RoleMgr mgr = GameModelMgr.get(RoleMgr.class);
		// The dialog is skipped only when the killer's roleId equals the local role's id.
		if (packet.roleId != mgr.getRoleId()) {
			ServiceMgr.getRenderer().showDialog(BossEndDialog.class, true);
		}
		// 关闭攻击界面
		BossEvent.BOSS_ATTACK_CLOSE.notifyObservers();
		// 更新boss和排行界面
		BossEvent.ROLE_RANK_POPUP.notifyObservers();
	}
	
}
