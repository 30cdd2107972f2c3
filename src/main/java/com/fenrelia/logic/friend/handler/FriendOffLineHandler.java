/*
 * Mirrors the online notice: the packet's RoleId is flagged offline, and CHAT_FRIEND_NTY is fired
 * once both lists are updated.
 */
package com.fenrelia.logic.friend.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.friend.model.OffLineNtyPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3058)
public class FriendOffLineHandler extends PacketHandler<OffLineNtyPacket>
{

	@Override
	public void handle(OffLineNtyPacket packet)
	{
		ChatRoleInfoMgr roleMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		// 2: 好友列表, 4: 屏蔽列表
		roleMgr.setFriendOnLine((short) 2, packet.RoleId, false);
		// List 4 is updated as well as list 2, so a blocked role also shows as offline.
		roleMgr.setFriendOnLine((short) 4, packet.RoleId, false);
        ChatEvent.CHAT_FRIEND_NTY.notifyObservers();
        
	}
}
