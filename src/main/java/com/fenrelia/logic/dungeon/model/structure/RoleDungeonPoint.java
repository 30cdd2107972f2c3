/*
 * Per-point progress for the player: point id, a status byte and a fight count. toString renders
 * them colon-separated, so point 12 with status 1 and 3 fights prints "12:1:3".
 */
package com.fenrelia.logic.dungeon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * Arrives as an element of EnterDungeonRsp.enabledPoints.
 */
@ForReceive({})
public class RoleDungeonPoint {
	@Order(1)
	public int pointId;
	
	@Order(2)
	public byte status;
	
	@Order(3)
	public int fightTimes;		//对该点攻打次数
	
	@Override
	public String toString() {
		return pointId + ":" + status + ":" + fightTimes;
	}
}
