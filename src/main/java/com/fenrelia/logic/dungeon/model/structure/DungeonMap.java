/*
 * Config record of one dungeon map, holding only its array of point positions.
 */
package com.fenrelia.logic.dungeon.model.structure;

import com.fenrelia.data.cfg.annotation.GameConfig;

@GameConfig
public class DungeonMap {
	public DungeonMapPoint[] positions;
}
