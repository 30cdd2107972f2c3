/*
 * Starts the battle scene for a palace fight result. It prepares the shared BattleMgr with a fixed
 * background image, BattleResultDialog as the result dialog and zeroed drops with a null last
 * argument, opens BattleView, and passes packet.result to NEW_BATTLE observers.
 */
package com.fenrelia.logic.palace.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.battle.model.BattleEvent;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.battle.view_v2.BattleView;
import com.fenrelia.logic.palace.model.packet.PalaceBattleResultRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(30005)
public class PalaceBattleResultHandler extends
		PacketHandler<PalaceBattleResultRes> {

	static final Logger LOG = LoggerFactory
			.get(PalaceBattleResultHandler.class);
	@Override
	public void handle(PalaceBattleResultRes packet) {
		// The chained setters return the manager, so all three settings land on the same BattleMgr
		// before the view is shown.
		GameModelMgr.get(BattleMgr.class)
		.setBattleBgId("res/img10/zzbcq90013.png")
		.setResultDialog(BattleResultDialog.class)
		.setDrops(0, 0, 0, 0, null);
		ServiceMgr.getRenderer().showWindow(BattleView.class);
		BattleEvent.NEW_BATTLE.notifyObservers(packet.result);
	}
	
}
