/*
 * Handles ForReceive 2857, which carries no body (Void), by showing a fixed confirmation toast
 * through the service renderer.
 */
package com.fenrelia.logic.chat.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2857)
public class ChatSendFlowerHandler extends PacketHandler<Void> {
	static final Logger LOG = LoggerFactory.get(ChatSendFlowerHandler.class);
	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().toast("您已经成功赠送鲜花！");
	}

}
