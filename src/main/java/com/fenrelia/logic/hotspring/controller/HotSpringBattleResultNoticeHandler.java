/*
 * Starts the battle playback for a hot-spring fight. It ends the wait and configures BattleMgr
 * with a fixed background, the GentlewomenBattleDialog result dialog and all-zero drops with null
 * items. It then opens BattleView and passes the packet's battleResult through NEW_BATTLE.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.gentlewomen.view_v2.component.GentlewomenBattleDialog;
import com.fenrelia.logic.hotspring.model.packet.HotSpringBattleResultResPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11147)
public class HotSpringBattleResultNoticeHandler extends
		PacketHandler<HotSpringBattleResultResPacket> {

	@Override
	public void handle(HotSpringBattleResultResPacket resPacket) {
		ServiceMgr.getRenderer().waitEnd();
		
		BattleMgr battleMgr = GameModelMgr.get(BattleMgr.class);
		// The settings are chained in one statement and are applied before the view opens, so
		// BattleView reads this background and result dialog.
		battleMgr.setBattleBgId("res/img10/zzbcq90008.png").setResultDialog(GentlewomenBattleDialog.class).setDrops(0, 0, 0, 0, null);
        ServiceMgr.getRenderer().showWindow(BattleView.class);
        BattleEvent.NEW_BATTLE.notifyObservers(resPacket.battleResult);
		
	}

}
