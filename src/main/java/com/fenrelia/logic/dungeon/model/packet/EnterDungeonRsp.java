package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.logic.dungeon.model.structure.RoleDungeonPoint;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Reply to entering (5103), entering an event dungeon (5109) and resetting (5111) a dungeon;
 * also nested in DungeonFightRsp.
 */
@ForReceive({5103, 5109, 5111})
public class EnterDungeonRsp {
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
