/*
 * Adds a role to the block list after the block reply. It copies the packet's role fields into a
 * new ChatRoleInfo, stores it under list 4 of ChatRoleInfoMgr, fires CHAT_FRIEND_NTY and toasts
 * that the role's speech is now blocked. The @Status methods give the same fixed toasts for codes
 * 2801 to 2808 as the other friend handlers.
 */
package com.fenrelia.logic.friend.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.chat.model.ChatEvent;
import com.fenrelia.logic.chat.model.ChatRoleInfoMgr;
import com.fenrelia.logic.chat.model.structure.ChatRoleInfo;
import com.fenrelia.logic.friend.model.FriendInfoPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3061)
public class MaskHandler extends PacketHandler<FriendInfoPacket>
{
	@Override
	public void handle(FriendInfoPacket packet)
	{
		ChatRoleInfoMgr roleMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		// Ten fields are copied; unlike the friend add, vip is not set from the packet.
		ChatRoleInfo infor = new ChatRoleInfo();
        infor.arenaRank = packet.arenaRank;
        infor.guildId = packet.guildId;
        infor.guildPost = packet.guildPost;
        infor.power = packet.power;
        infor.camp = packet.camp;
        infor.onLine = packet.onLine;
        infor.sex = packet.sex;
        infor.RoleId = packet.RoleId;
        infor.RoleName = packet.RoleName;
        infor.level = packet.level;
        // 4: 屏蔽列表
        roleMgr.AddRoleInfo((short) 4, infor);
        ChatEvent.CHAT_FRIEND_NTY.notifyObservers();
		// Here the toast comes after the model update and the notification, the reverse of the
		// order in the friend add reply.
		ServiceMgr.getRenderer().toast("您已屏蔽" + packet.RoleName + "的发言");
	}
	@Status(2801)
	public void handleAlreadyFriend(){
		toast("该玩家已经是您好友");
	}
	@Status(2802)
	public void handle1(){
		toast("该玩家不再好友列表");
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
