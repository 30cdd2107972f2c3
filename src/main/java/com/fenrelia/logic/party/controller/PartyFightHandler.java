/*
 * Handles party fight packet 12362. It saves the fight result flag and rewards on PartyMgr and
 * sets up BattleMgr with a fixed background image, PartyResultDialog as the result dialog and zero
 * drops. It then opens BattleView and fires NEW_BATTLE with the packet's battle result.
 */
package com.fenrelia.logic.party.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.PartyFightInfo;
import com.fenrelia.logic.party.view_2.component.PartyResultDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12362)
public class PartyFightHandler extends PacketHandler<PartyFightInfo> {
	static final Logger LOG = LoggerFactory.get(PartyFightHandler.class);

	@Override
	public void handle(PartyFightInfo packet) {
		PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
		// Keep the fight result and rewards before the battle starts.
		partyMgr.setFightResutl(packet.fightResult_);
		partyMgr.setRewards(packet.rewards_);
		// Each setter in the chain returns the BattleMgr. The setup is done before showWindow, so
		// the battle settings are in place when BattleView opens.
		GameModelMgr.get(BattleMgr.class)
				.setBattleBgId("res/img10/zzbcq90004.png")
				.setResultDialog(PartyResultDialog.class).setDrops(0, 0, 0, 0, null);
		
		ServiceMgr.getRenderer().showWindow(BattleView.class);
		// Observers receive the BattleResult only after the battle window has been shown.
		BattleEvent.NEW_BATTLE.notifyObservers(packet.result_);
	}

}
