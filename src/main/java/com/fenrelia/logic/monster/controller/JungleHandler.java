package com.fenrelia.logic.monster.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.monster.model.packet.JungleRes;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Reply to 4901. The background and result dialog were set when the fight was asked for.
 */
@ForReceive(4951)
public class JungleHandler extends PacketHandler<JungleRes> {
	static final Logger LOG = LoggerFactory.get(JungleHandler.class);

	@Override
	public void handle(JungleRes packet) {
		long roleId = GameModelMgr.get(RoleMgr.class).getRoleId();
		boolean win = roleId != packet.result.loserId;
		// Items drop only on a win, as in the dungeon fights.
		GameModelMgr.get(BattleMgr.class).setDrops(packet.exp, packet.copper, 0, 0,
				win ? packet.drop : null);
		ServiceMgr.getRenderer().showWindow(BattleView.class);
		BattleEvent.NEW_BATTLE.notifyObservers(packet.result);
	}
}
