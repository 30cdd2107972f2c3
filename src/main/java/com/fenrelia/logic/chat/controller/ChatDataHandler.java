/*
 * Handles chat message packets (ForReceive 2851). Each packet is stored in ChatMgr's history
 * unless its sender is on ChatRoleInfoMgr's un-friend list. Type 11 messages are also shown as a
 * marquee, and CHAT_CONTENT_NTY observers are told to refresh.
 */
package com.fenrelia.logic.chat.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatMgr;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.packet.ChatDataPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2851)
public class ChatDataHandler extends PacketHandler<ChatDataPacket> {
	static final Logger LOG = LoggerFactory.get(ChatDataHandler.class);
	@Override
	public void handle(ChatDataPacket packet) {
		
		ChatMgr chatDataMgr = GameModelMgr.get(ChatMgr.class);
		ChatRoleInfoMgr roleMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		
		// The block check only gates storage; the marquee and the notification below still run for
		// a filtered sender.
		if(!roleMgr.isOnUnFriendList(packet.sendRoleId))
		{
			chatDataMgr.addChatData(packet);
		}
		
		if(packet.messageType == 11)
		{
			ServiceMgr.getRenderer().showMarquee(packet.sendRoleName + " : " + packet.msgContent);
		}
	
		ChatEvent.CHAT_CONTENT_NTY.notifyObservers();
	}
	
	/**
	 * Annotated with status 10, it shows a fixed toast and reads no packet body.
	 */
	@Status(10)
	public void handleFriendNotOnLine() {
		
		toast("该玩家不在线");
	}
	
	
}
