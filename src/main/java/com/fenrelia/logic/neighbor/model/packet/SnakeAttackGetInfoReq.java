/*
 * Sends the two role names for a sneak attack; the answer arrives as SnakeAttackGetInfoRes on
 * 6203.
 */
package com.fenrelia.logic.neighbor.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 偷袭 6202 (roleName1 自己，roleName2 对方)
 */
@ForSend
public class SnakeAttackGetInfoReq {
	@Order(1)
	public String roleName1;
	@Order(2)
	public String roleName2;
}
