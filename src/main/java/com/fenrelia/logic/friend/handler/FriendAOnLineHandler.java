/*
 * Marks a role online when its online notice arrives, then fires CHAT_FRIEND_NTY.
 */
package com.fenrelia.logic.friend.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.friend.model.OnLineNtyPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3057)
public class FriendAOnLineHandler extends PacketHandler<OnLineNtyPacket>
{

	@Override
	public void handle(OnLineNtyPacket packet)
	{
		ChatRoleInfoMgr roleMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		// 2: 好友列表, 4: 屏蔽列表
		roleMgr.setFriendOnLine((short) 2, packet.RoleId, true);
		// The flag is set in the block list as well as the friend list, so the role's status stays
		// current in whichever list holds it.
		roleMgr.setFriendOnLine((short) 4, packet.RoleId, true);
        ChatEvent.CHAT_FRIEND_NTY.notifyObservers();
	}
}
