/*
 * Nested wire record that pairs a short list type with the ChatRoleInfo entries for that type.
 */
package com.fenrelia.logic.chat.model.packet;

import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ChatFriendTypeListPacket {
	
	@Order(0)
	public short 				type;
	
	@Order(1)
	public ChatRoleInfo[] 	 mChatFriendList;
}
