/*
 * Handles a received SelfBattleResult. It stores the packet, then either shows a failure toast for
 * reply code 6186 or notifies GAME_FIND_SELF_BATTLE_RESULT observers.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.SelfBattleResult;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12601)
public class NtfFindSelfBattleHandler extends
		PacketHandler<SelfBattleResult> {
	static final Logger LOG = LoggerFactory
	.get(NtfFindSelfBattleHandler.class);

	@Override
	public void handle(SelfBattleResult packet) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// The result is stored even when the code is 6186, so in that case the manager holds the
		// failed reply while observers are not notified.
		gameMgr.setSelfBattleResult(packet);
		// 6186: no battle report found
		if(packet.replyResult == 6186) {
			ServiceMgr.getRenderer().toast("查询战斗结果失败！");
			// Returning here skips the notification. Any other replyResult, including other
			// nonzero codes, reaches the observers.
			return;
		}
		
		GameTimeEvent.GAME_FIND_SELF_BATTLE_RESULT.notifyObservers();
		
	}

}
