/*
 * Shows a toast saying another player has cancelled your escort invitation, naming that player
 * from the packet's mName. No model state changes.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.packet.CancelNotify;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3238)
public class CancelNotifyHandler extends PacketHandler<CancelNotify> {
	static final Logger LOG = LoggerFactory.get(CancelNotifyHandler.class);

	@Override
	public void handle(CancelNotify packet) {
		ServiceMgr.getRenderer().toast(packet.mName + "取消你的护镖邀请");
	}

}
