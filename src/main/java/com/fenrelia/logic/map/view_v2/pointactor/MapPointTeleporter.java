/*
 * Acts on a teleport point. It shows the wait, records the point in MapMgr and sends 5501 for the
 * point's target map.
 */
package com.fenrelia.logic.map.view_v2.pointactor;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.map.model.MapMgr;
import com.fenrelia.logic.map.model.packet.ChangeMapReq;
import com.fenrelia.logic.map.model.structure.MapPoint;

public class MapPointTeleporter implements MapPointActor {

	@Override
	public void act(MapPoint point) {
		// MapView ends the wait when 5502 brings the new map.
		ServiceMgr.getRenderer().waitBegin();
		MapMgr mapMgr = GameModelMgr.get(MapMgr.class);
		mapMgr.setPointId(point.id);

		ChangeMapReq req = new ChangeMapReq();
		// The point's targetMap goes out as the scene id.
		req.targetSceneId = point.targetMap;
		ServiceMgr.getCommunicator().send(5501, req);
	}
}
