/*
 * Handles the 6204 battle that is pushed after 6203. It only opens BattleView and passes the
 * BattleResult to NEW_BATTLE observers, because the background and result dialog were already set.
 * Unlike JungleHandler, it sets no drops.
 */
package com.fenrelia.logic.neighbor.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 偷袭的战斗 (6203 之后推送)；背景和结算对话框已由 6203 设好
 */
@ForReceive(6204)
public class SnakeAttackFightHandler extends PacketHandler<BattleResult> {
	static final Logger LOG = LoggerFactory.get(SnakeAttackFightHandler.class);

	@Override
	public void handle(BattleResult packet) {
		// This keeps the same order as JungleHandler: the window is shown first, then the event is
		// fired with the result.
		ServiceMgr.getRenderer().showWindow(BattleView.class);
		BattleEvent.NEW_BATTLE.notifyObservers(packet);
	}
}
