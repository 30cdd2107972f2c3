/*
 * Incoming message model holding the first IDungeon id, the first elite dungeon id and an array of
 * DungeonInstanceInfo records.
 */
package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.logic.dungeon.model.structure.DungeonInstanceInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5119)
public class DungeonLoginNtf {
	@Order(10)
	public int firstIDungeonId;
	@Order(20)
	public int firstEliteDungeonId;
	@Order(30)
	public DungeonInstanceInfo[] infos;
}
