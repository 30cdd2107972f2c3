/*
 * Handles the invite-friend response 11159: success toasts that the invite was sent, and three
 * @Status methods toast the reason for a failure. None of them calls the renderer's waitEnd,
 * unlike the enter-room handler.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11159)
public class HotSpringInviteFriendResHandler extends PacketHandler<Void> {
	@Override
	public void handle(Void packet) {
		toast("邀请消息已发出");
	}
	
	/**
	 * 不在线
	 */
	@Status(6230)
	public void HandleNotOnLine() {
		toast("好友不在线");
	}
	
	/**
	 * 好友已在自己房间
	 */
	@Status(6235)
	public void HandleOnSameRoom() {
		toast("好友已在自己的房间");
	}
	
	/**
	 * 不明错误
	 */
	@Status(6212)
	public void handleUnkownError() {
		toast("系统繁忙，请稍后操作");
	}
}
