package com.fenrelia.logic.chat.model.packet;

import com.fenrelia.network.annotation.ForSend;
import com.fenrelia.network.annotation.Order;

/**
 * Sent under code 2854; the role lists come back in ChatFriendListPacket (2855).
 */
@ForSend
public class ChatGetRolePacket {
	/** a ChatRoleInfoMgr list type; the callers ask for All_ROLE_LIST (6) */
	@Order(0)
	public short type;
	
	@Order(1)
	public int sceneId;
}
