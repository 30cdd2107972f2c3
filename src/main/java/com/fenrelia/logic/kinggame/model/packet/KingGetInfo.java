/*
 * Outgoing request, with no code in its ForSend annotation, carrying a type and a roleId.
 */
package com.fenrelia.logic.kinggame.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * 领取福利
 * 
 */

@ForSend
public class KingGetInfo {

	@Order(10)
	public int type;
	@Order(20)
	public long roleId;
}
