/*
 * The successful response needs no action; only status 6212 produces a toast, and it is the busy
 * message.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 进入仙浴房间
 */
@ForReceive(11102)
public class HotSpringEnterHotSpringResHandler extends PacketHandler<Void> {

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

}
