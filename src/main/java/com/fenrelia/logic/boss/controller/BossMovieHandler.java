/*
 * Starts boss battle playback. It resolves the boss's battle scene to an image resource and sets
 * it as the battle background, with BossBattleDialog as the result dialog. It then opens
 * BattleView and passes the packet's battle result through NEW_BATTLE.
 */
package com.fenrelia.logic.boss.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.BossMovieNty;
import com.fenrelia.logic.boss.model.structure.BossInfo;
import com.fenrelia.logic.boss.view_v2.component.BossBattleDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;
import com.fenrelia.util.UiUtils;

@ForReceive(6063)
public class BossMovieHandler extends PacketHandler<BossMovieNty> {
	static final Logger LOG = LoggerFactory.get(BossMovieHandler.class);

	@Override
	public void handle(BossMovieNty packet) {
		Class<A.img> object = A.img.class;
		BossMgr mgr = GameModelMgr.get(BossMgr.class);
		BossInfo boss = mgr.getBossInfo();
		// Resolves boss.BatterScene to a resource id within A.img, so boss info must already be
		// set in BossMgr when this packet arrives.
		String sceneId = UiUtils.getResId(object, boss.BatterScene);

		BattleMgr bMgr = GameModelMgr.get(BattleMgr.class);
		bMgr.setBattleBgId(sceneId).setResultDialog(BossBattleDialog.class);

		// The window opens with the background and result dialog already configured, and before
		// NEW_BATTLE carries the result.
		ServiceMgr.getRenderer().showWindow(BattleView.class);

		// 播放战斗动画
		BattleEvent.NEW_BATTLE.notifyObservers(packet.result);
	}
}
