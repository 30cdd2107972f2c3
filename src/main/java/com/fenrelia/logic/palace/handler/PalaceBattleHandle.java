/*
 * Applies a full palace-state response to the shared PalaceMgr model: revive count, stage, score,
 * monsters, difficulty table, threaten settings, stars, reward state and refresh time. It then
 * opens PalaceView unless the packet is flagged as a refresh, and in both cases fires
 * BATTLE_HANDLER so observers can redraw from the updated model.
 */
package com.fenrelia.logic.palace.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.palace.model.PalaceEvent;
import com.fenrelia.logic.palace.model.PalaceMgr;
import com.fenrelia.logic.palace.model.packet.PalaceBattleRes;
import com.fenrelia.logic.palace.view.PalaceView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(30002)
public class PalaceBattleHandle extends PacketHandler<PalaceBattleRes> {

	static final Logger LOG = LoggerFactory.get(PalaceBattleHandle.class);

	@Override
	public void handle(PalaceBattleRes packet) {
		ServiceMgr.getRenderer().waitEnd();
		PalaceMgr palMgr = GameModelMgr.get(PalaceMgr.class);
		palMgr.setReviveCount(packet.reviveCnt);
		palMgr.setStage(packet.stage);
		palMgr.setScore(packet.score);
		palMgr.setMonsters(packet.monster);
		palMgr.setDifficulty(packet.difficulty);
		palMgr.setThreatenPercent(packet.threatenPercent);
		palMgr.setThreatenCost(packet.threatenCost);
		// Must run after setMonsters, because initStar sizes the star array from monsters.length
		// before copying packet.stars into it.
		palMgr.initStar(packet.stars);
		palMgr.setHasTakenReward(packet.hasTakenReward);
		palMgr.setRefreshTime(packet.refreshTime);
		palMgr.setReward(packet.rewards);
		if(!packet.isRefresh)
			ServiceMgr.getRenderer().showWindow(PalaceView.class);
		PalaceEvent.BATTLE_HANDLER.notifyObservers();
	}
}
