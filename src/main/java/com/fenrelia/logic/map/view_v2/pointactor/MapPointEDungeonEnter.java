/*
 * Handles a click on a point that enters a dungeon directly. It shows the renderer's wait state,
 * records the point id in MapMgr, and sends request 5108 carrying the dungeon id. It then marks
 * that dungeon as being entered in DungeonMgr and flags a running dungeon mission.
 */
package com.fenrelia.logic.map.view_v2.pointactor;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.model.packet.DungeonCommonPacket;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.structure.MapPoint;

public class MapPointEDungeonEnter implements MapPointActor {
	static final Logger LOG = LoggerFactory.get(MapPointEDungeonEnter.class);

	@Override
	public void act(MapPoint point) {
		ServiceMgr.getRenderer().waitBegin();
		MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
		mapMgr.setPointId(point.id);
		
		DungeonCommonPacket req = new DungeonCommonPacket();
		req.dungeonId = point.dungeonId;
		// The request carries only the dungeon id. The chosen point id stays on the client, in
		// MapMgr, as set above.
		ServiceMgr.getCommunicator().send(5108,req);
		
		DungeonMgr dunMgr = GameModelMgr.get(DungeonMgr.class);
		dunMgr.setEnteringDungeon(point.dungeonId);
		dunMgr.setRunningDungeonMission(true);
	}

}
