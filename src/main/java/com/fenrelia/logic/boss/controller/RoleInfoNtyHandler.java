/*
 * Applies a role join or leave notification to BossMgr's role list, then refreshes role views
 * while the list stays small.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.RoleInfoNty;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(6062)
public class RoleInfoNtyHandler extends PacketHandler<RoleInfoNty> {

	static final Logger LOG = LoggerFactory.get(RoleInfoNtyHandler.class);
	@Override
	public void handle(RoleInfoNty packet) {
		BossMgr mgr = GameModelMgr.get(BossMgr.class);
		mgr.changRoleInfo(packet);
		// Checked after the change, so the event fires only below 20 roles: a join that takes the
		// list to 19 notifies, and one that takes it to 20 does not.
		if (mgr.getRoleNum() <20) {
			BossEvent.BOSS_ROLE_UPDATE.notifyObservers();
		}
		
	}
	
}
