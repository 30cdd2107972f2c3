/*
 * Outgoing request naming the dungeon to mop up and how many times to run it.
 */
package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class MopUpStartReq {
	@Order(1)
	public int dungeonId;
	
	@Order(2)
	public int times;
}
