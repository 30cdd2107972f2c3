/*
 * Acts on a monster point. It shows the wait, records the point in MapMgr, sets up the battle's
 * background and result dialog, and then sends 4901 with the point's monster group.
 */
package com.fenrelia.logic.map.view_v2.pointactor;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.battle.model.BattleMgr;
import com.fenrelia.logic.battle.view_v2.BattleResultDialog;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.structure.MapPoint;
import com.fenrelia.logic.monster.model.packet.JungleReq;

public class MapPointJungler implements MapPointActor {

	@Override
	public void act(MapPoint point) {
		// The same fight as an NPC's FIGHT function, against the point's monster group.
		ServiceMgr.getRenderer().waitBegin();
		MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
		mapMgr.setPointId(point.id);

		// These are set before 4901 is sent, so BattleMgr already holds them when any reply
		// arrives.
		GameModelMgr.get(BattleMgr.class)
				.setBattleBgId(point.battleBgId)
				.setResultDialog(BattleResultDialog.class);
		JungleReq req = new JungleReq();
		req.monsterGroupId = point.monsterGroupId;
		ServiceMgr.getCommunicator().send(4901, req);
	}
}
