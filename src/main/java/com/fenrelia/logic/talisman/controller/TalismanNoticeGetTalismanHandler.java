/*
 * Shows a toast naming the talisman reported in packet 11930 by joining packet.name into a fixed
 * message; it changes no model state and fires no event.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.packet.NoticeGetTalismanNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11930)
public class TalismanNoticeGetTalismanHandler extends PacketHandler<NoticeGetTalismanNtf>{
	static final Logger LOG = LoggerFactory.get(TalismanNoticeGetTalismanHandler.class);
	@Override
	public void handle(NoticeGetTalismanNtf packet) {
		ServiceMgr.getRenderer().toast("获得" + packet.name + "法宝");
	}

}
