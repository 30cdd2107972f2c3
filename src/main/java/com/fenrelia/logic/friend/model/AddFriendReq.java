/*
 * Outgoing message marked for sending, whose only field is a name at order 1.
 */
package com.fenrelia.logic.friend.model;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

@ForSend
public class AddFriendReq {
	@Order(1)
	public String name;
}
