/*
 * Per-dungeon state record with no message code of its own, since its @ForReceive list is empty.
 * It holds remaining and purchasable entrances, the costs of adding an entrance, mopping up and
 * clearing the mop-up cooldown, the best score and a conquered flag.
 */
package com.fenrelia.logic.dungeon.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class DungeonInstanceInfo {
	@Order(10)
	public int dungeonId;
	@Order(20)
	public int remainingEntrance;
	@Order(24)
	public int nextAddEntranceCost;
	@Order(26)
	public int remainingAddEntrance;
	@Order(27)
	public int mopUpCost;
	@Order(28)
	public int killMopUpCDCost;
	@Order(30)
	public byte bestScore;
	@Order(40)
	public boolean hasConquered;
}
