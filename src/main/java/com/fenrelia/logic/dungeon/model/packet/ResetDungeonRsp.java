package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.logic.dungeon.model.structure.RoleDungeonPoint;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5111)
public class ResetDungeonRsp {
	@Order(10)
	public int dungeonId;
	
	@Order(20)
	public byte mapIndex;
	
	/**
	 * Array of RoleDungeonPoint records, read between the map index and the remaining entrances.
	 */
	@Order(30)
	public RoleDungeonPoint[] enabledPoints;
	
	@Order(40)
	public int entranceRemaining;
}
