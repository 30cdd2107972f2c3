/*
 * Handles the ForReceive 2858 packet by showing a fixed toast through the service renderer; the
 * packet's contents are never read.
 */
package com.fenrelia.logic.chat.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.chat.model.packet.ChatFlowerPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2858)
public class ChatRecvFlowerHandler extends PacketHandler<ChatFlowerPacket> {
	static final Logger LOG = LoggerFactory.get(ChatRecvFlowerHandler.class);
	@Override
	public void handle(ChatFlowerPacket packet) {
		ServiceMgr.getRenderer().toast("收到鲜花");
	}

}
