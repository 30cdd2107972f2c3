/*
 * Handles the guard invitation pushed on 3230. It stores the latest notice in DartRealMgr and
 * queues an InviteBubbleInfo for it, which stamps the arrival time.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.ConfirmInviteNotify;
import com.fenrelia.logic.dart.model.structure.InviteBubbleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 收到护镖邀请：放进主界面的邀请泡泡
 */
@ForReceive(3230)
public class ConfirmInviteNotifyHandler extends PacketHandler<ConfirmInviteNotify> {
	static final Logger LOG = LoggerFactory.get(ConfirmInviteNotifyHandler.class);

	@Override
	public void handle(ConfirmInviteNotify packet) {
		DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		mgr.setConfirmInviteNotify(packet);
		mgr.addInviteItem(new InviteBubbleInfo(packet));
		// Fired after both updates, so observers redrawing the bubble already see the new item.
		DartEvent.INVITE_UPDATED.notifyObservers();
	}
}
