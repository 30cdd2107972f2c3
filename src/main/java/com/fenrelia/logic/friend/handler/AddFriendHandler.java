/*
 * Handles the reply to a friend add. It shows a success toast, copies the packet's role fields
 * into a new ChatRoleInfo, stores it in list 2 of ChatRoleInfoMgr (the friend list, per the inline
 * comment) and then fires CHAT_FRIEND_NTY. Each @Status method takes no arguments and only shows
 * one fixed toast for its code, from "already a friend" to "friend list full".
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

@ForReceive(3051)
public class AddFriendHandler extends PacketHandler<FriendInfoPacket>{
	@Override
	public void handle(FriendInfoPacket packet) {
		toast("成功添加 " + packet.RoleName+" 为好友，修仙路上不再孤独");
		ChatRoleInfoMgr roleMgr = GameModelMgr.get(ChatRoleInfoMgr.class);
		// A fresh ChatRoleInfo is built for each reply and filled field by field, so the stored
		// entry is a separate object from the packet. All eleven copied fields, vip included, come
		// from the packet.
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
        infor.vip = packet.vip;
        // 2: 好友列表
        roleMgr.AddRoleInfo((short) 2, infor);
        // Fired after AddRoleInfo, so any observer that reads ChatRoleInfoMgr finds the new
        // friend.
        ChatEvent.CHAT_FRIEND_NTY.notifyObservers();
	}

	@Status(2801)
	public void handleAlreadyFriend(){
		ServiceMgr.getRenderer().toast("该玩家已经是您好友");
	}
	@Status(2802)
	public void handle1(){
		ServiceMgr.getRenderer().toast("该玩家不在好友列表");
	}
	@Status(2803)
	public void handle2(){
		ServiceMgr.getRenderer().toast("该玩家已经在屏蔽列表中");
	}
	@Status(2804)
	public void handle3(){
		ServiceMgr.getRenderer().toast("该玩家不在屏蔽列表中");
	}
	@Status(2805)
	public void handle4(){
		ServiceMgr.getRenderer().toast("玩家在关心列表中");
	}
	@Status(2806)
	public void handle5(){
		ServiceMgr.getRenderer().toast("该玩家不在本游戏中");
	}
	@Status(2807)
	public void handle6(){
		ServiceMgr.getRenderer().toast("无法添加为好友");
	}
	@Status(2808)
	public void handle7(){
		ServiceMgr.getRenderer().toast("无法屏蔽自己");
	}
	/**
	 * Status 102 sits outside the 2801–2809 range used by the other status methods here, and
	 * reports that the friend could not be found.
	 */
	@Status(102)
	public void handle8(){
		ServiceMgr.getRenderer().toast("无法找到好友");
	}
	@Status(2809)
	public void handle9()
	{
		ServiceMgr.getRenderer().toast("好友列表已满，无法添加好友 ");
	}
}
