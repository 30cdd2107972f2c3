/*
 * Received under id 2855: friend lists grouped by type, followed by an int costNum.
 */
package com.fenrelia.logic.chat.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(2855)
public class ChatFriendListPacket {
	
	@Order(0)
	public ChatFriendTypeListPacket[]   friendList;
	
	@Order(1)
	public int 	costNum;
}
