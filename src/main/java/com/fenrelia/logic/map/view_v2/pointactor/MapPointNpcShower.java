/*
 * Handles an NPC point: it stores the point id in MapMgr and opens NpcView2 as a dialog. The point
 * id in MapMgr is the only data this code hands on to the dialog.
 */
package com.fenrelia.logic.map.view_v2.pointactor;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.structure.MapPoint;
import com.fenrelia.logic.npc.view_v2.NpcView2;

public class MapPointNpcShower implements MapPointActor {
	static final Logger LOG = LoggerFactory.get(MapPointNpcShower.class);

	@Override
	public void act(MapPoint point) {
		MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
		mapMgr.setPointId(point.id);
		ServiceMgr.getRenderer().showDialog(NpcView2.class, true);
	}
}
