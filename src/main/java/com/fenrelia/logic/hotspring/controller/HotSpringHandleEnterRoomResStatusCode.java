/*
 * Handles the enter-room response 11106, whose body is Void and whose handle method does nothing,
 * so all visible behaviour sits in the @Status methods. Every one of them first calls the
 * renderer's waitEnd. All of them except the already-entered case then toast a message.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11106)
public class HotSpringHandleEnterRoomResStatusCode extends PacketHandler<Void> {
	@Override
	public void handle(Void packet) {
		
	}
	
	/**
	 * 房间人满
	 */
	@Status(6208)
	public void handleRoomFull() {
		ServiceMgr.getRenderer().waitEnd();
		toast("抱歉，房间已满");
	}
	
	/**
	 * VIP等级限制
	 */
	@Status(6201)
	public void handleVipLevelLimit() {
		ServiceMgr.getRenderer().waitEnd();
		toast("抱歉，Vip等级不够");
	}
	
	/**
	 * 已进入
	 */
	@Status(6207)
	public void handleAlreadyEnter() {
		// Unlike the other statuses here, 6207 ends the wait without showing any toast.
		ServiceMgr.getRenderer().waitEnd();
	}
	
	/**
	 * 普通位置已满
	 */
	@Status(6221)
	public void handleCommonSeatFull() {
		ServiceMgr.getRenderer().waitEnd();
		toast("抱歉，没有合适你的位置了");
	}
	
	/**
	 * 不明错误
	 */
	@Status(6212)
	public void handleUnkownError() {
		ServiceMgr.getRenderer().waitEnd();
		toast("系统繁忙，请稍后操作");
	}
}
