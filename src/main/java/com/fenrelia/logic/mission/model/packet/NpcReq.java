/*
 * A sent packet carrying only an NPC id.
 */
package com.fenrelia.logic.mission.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class NpcReq {
	@Order(1)
	public int npcId;
}
