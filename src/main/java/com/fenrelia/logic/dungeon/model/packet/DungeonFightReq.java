package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Sent with 5100 to fight a point of the current map; the reply is DungeonFightRsp.
 */
@ForSend
public class DungeonFightReq {
	@Order(1)
	public int dungeonId;

	@Order(2)
	public byte mapIndex;

	@Order(3)
	public int pointId;

	@Order(4)
	public int monsterGroupId;
}
