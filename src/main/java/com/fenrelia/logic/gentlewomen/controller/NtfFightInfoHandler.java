/*
 * Turns message 12109 into a battle screen. It sets up the shared BattleMgr with a background
 * image, the GentlewomenBattleDialog result window and the packet's experience, copper and
 * prestige rewards. It then opens BattleView and publishes the packet's result through NEW_BATTLE.
 * The manager is set up before the view opens and before the event fires.
 */
package com.fenrelia.logic.gentlewomen.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.gentlewomen.model.packet.NtfFightInfo;
import com.fenrelia.logic.gentlewomen.view_v2.component.GentlewomenBattleDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12109)
public class NtfFightInfoHandler extends PacketHandler<NtfFightInfo>{

	static final Logger LOG = LoggerFactory.get(NtfFightInfoHandler.class);
	
	@Override
	public void handle(NtfFightInfo packet) {
		BattleMgr mgr = GameModelMgr.get(BattleMgr.class);
		mgr.setBattleBgId("res/img10/zzbcq90008.png")
			.setResultDialog(GentlewomenBattleDialog.class)
			.setDrops(packet.exp_, packet.copper_, packet.prestige_, 0, null);
		
		ServiceMgr.getRenderer().showWindow(BattleView.class);
		
		BattleEvent.NEW_BATTLE.notifyObservers(packet.result_);
	}
	
}
