package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Entry counts of the current dungeon after buying more entries.
 */
@ForReceive(5107)
public class AddDungeonEntranceRsp {
	@Order(10)
	public int remainingEntrance;

	@Order(20)
	public int nextAddEntranceCost;

	@Order(30)
	public int remainingAddEntrance;
}
