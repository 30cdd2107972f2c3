package com.fenrelia.logic.map.view_v2.pointactor;

import com.fenrelia.logic.map.model.structure.MapPoint;

/**
 * What happens when the avatar arrives at a point of one type.
 */
public interface MapPointActor {
	void act(MapPoint point);
}
