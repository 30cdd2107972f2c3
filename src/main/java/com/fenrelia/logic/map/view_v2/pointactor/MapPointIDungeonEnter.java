/*
 * Handles a point that opens a dungeon entrance window instead of entering directly. It stores the
 * point id in MapMgr and the dungeon id in DungeonMgr, then shows DungeonEntranceView. No request
 * is sent here.
 */
package com.fenrelia.logic.map.view_v2.pointactor;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dungeon.model.DungeonMgr;
import com.fenrelia.logic.dungeon.view.DungeonEntranceView;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.structure.MapPoint;

public class MapPointIDungeonEnter implements MapPointActor {
	static final Logger LOG = LoggerFactory.get(MapPointIDungeonEnter.class);

	@Override
	public void act(MapPoint point) {
		MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
		mapMgr.setPointId(point.id);
		// Both ids are stored before showWindow, so they are already in the models when the window
		// opens.
		GameModelMgr.get(DungeonMgr.class).setDungeonId(point.dungeonId);
		ServiceMgr.getRenderer().showWindow(DungeonEntranceView.class);
	}
}
