/*
 * Tells the player that another role has added them as a friend, by toasting the packet's
 * RoleName. Unlike the add reply, it stores nothing in ChatRoleInfoMgr and fires no event, so the
 * friend list is not touched here.
 */
package com.fenrelia.logic.friend.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.logic.friend.model.FriendInfoPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3056)
public class AddFriendNtyHandler extends PacketHandler<FriendInfoPacket>
{
	@Override
	public void handle(FriendInfoPacket packet)
	{
		ServiceMgr.getRenderer().toast(packet.RoleName + "已经添加您为好友");
	}
	/**
	 * These status methods cover codes 2801 to 2808 with the same kind of fixed toasts as the add
	 * reply, but have no entries for 102 or 2809.
	 */
	@Status(2801)
	public void handleAlreadyFriend(){
		ServiceMgr.getRenderer().toast("该玩家已经是您好友");
	}
	@Status(2802)
	public void handle1(){
		ServiceMgr.getRenderer().toast("该玩家不再好友列表");
	}
	@Status(2803)
	public void handle2(){
		ServiceMgr.getRenderer().toast("该玩家已经在屏蔽列表中");
	}
	@Status(2804)
	public void handle3(){
		ServiceMgr.getRenderer().toast("该玩家不再屏蔽列表中");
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
}
