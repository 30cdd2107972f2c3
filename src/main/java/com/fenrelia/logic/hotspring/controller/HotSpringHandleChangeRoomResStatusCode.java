/*
 * Nothing happens on success; status 6212 shows the busy toast and status 6215 says a room change
 * is blocked while suppressed.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11146)
public class HotSpringHandleChangeRoomResStatusCode extends
		PacketHandler<Void> {

	@Override
	public void handle(Void resPacket) {
		
	}

	/**
	 * 未知错误
	 */
	@Status(6212)
	public void handleUnkownError() {
		toast("系统繁忙，请稍后操作");
	}
	
	/**
	 * 被禁锢中，不能换房
	 */
	@Status(6215)
	public void handleInSuppressing(){
		toast("被禁锢中，无法换房");
	}

}
