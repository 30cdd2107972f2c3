/*
 * Removes a friend after the delete reply. It gets ChatRoleInfoMgr, deletes packet.roleId from
 * list 2 and fires CHAT_FRIEND_NTY. Status codes 2801 to 2808 each map to one fixed toast through
 * the inherited toast().
 */
package com.fenrelia.logic.friend.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.friend.model.FriendPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3052)
public class DeleteFriendHandler extends PacketHandler<FriendPacket>
{
	@Override
	public void handle(FriendPacket packet)
	{
		ChatRoleInfoMgr roleMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		// 2: 好友列表
		roleMgr.deleteFriend((short) 2, packet.roleId);
        // Notified after the deletion, so observers that re-read the manager no longer find the
        // role.
        ChatEvent.CHAT_FRIEND_NTY.notifyObservers();
	}
	@Status(2801)
	public void handleAlreadyFriend(){
		toast("该玩家已经是您好友");
	}
	@Status(2802)
	public void handle1(){
		toast("该玩家不在好友列表");
	}
	@Status(2803)
	public void handle2(){
		toast("该玩家已经在屏蔽列表中");
	}
	@Status(2804)
	public void handle3(){
		toast("该玩家不再屏蔽列表中");
	}
	@Status(2805)
	public void handle4(){
		toast("玩家在关心列表中");
	}
	@Status(2806)
	public void handle5(){
		toast("该玩家不在本游戏中");
	}
	@Status(2807)
	public void handle6(){
		toast("无法添加为好友");
	}
	@Status(2808)
	public void handle7(){
		toast("无法屏蔽自己");
	}
}
