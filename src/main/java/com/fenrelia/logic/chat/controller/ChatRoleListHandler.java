/*
 * Applies a friend-list packet. Each entry's role list goes to ChatRoleInfoMgr under its type, and
 * the packet's cost number is stored in ChatMgr as the cost gold. CHAT_FRIEND_NTY observers are
 * notified only after both updates.
 */
package com.fenrelia.logic.chat.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.packet.ChatFriendListPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

import java.util.Arrays;

@ForReceive(2855)
public class ChatRoleListHandler extends PacketHandler<ChatFriendListPacket> {
	static final Logger LOG = LoggerFactory.get(ChatRoleListHandler.class);

	@Override
	public void handle(ChatFriendListPacket packet) {
		int length = packet.friendList.length;
		ChatRoleInfoMgr cMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		
		for(int i = 0; i < length; i++)
		{
			// Arrays.asList wraps the packet's array rather than copying it, so the list passed on
			// shares that array.
			cMgr.AddRoleList(packet.friendList[i].type, Arrays.asList(packet.friendList[i].mChatFriendList));
		}
		
		ChatMgr chatMgr = GameModelMgr.get(ChatMgr.class);
		chatMgr.setCostGold(packet.costNum);
		
		ChatEvent.CHAT_FRIEND_NTY.notifyObservers();
	}

}
