/*
 * Outgoing snatch request naming the opponent by a long role id and the material to snatch by an
 * int id.
 */
package com.fenrelia.logic.talisman.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class GetTalismanSnatchReq {
	@Order(1)
	public long roleId; //对手ID
	@Order(2)
	public int materialId; //抢夺材料ID
}
