package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Names a dungeon: sent to enter (5102), to enter an event dungeon (5108) and to reset (5110).
 */
@ForSend
public class DungeonCommonPacket {
	@Order(1)
	public int dungeonId;
}
