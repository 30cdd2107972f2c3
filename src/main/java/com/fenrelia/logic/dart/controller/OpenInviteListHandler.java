/*
 * Handles the 3240 notice giving each invitee's invite count and cooldown plus a total cap.
 * DartRealMgr stores the notice, and INVITE_LIST_CHANGED tells observers to refresh.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.OpenInviteListNotify;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3240)
public class OpenInviteListHandler extends PacketHandler<OpenInviteListNotify> {
	static final Logger LOG = LoggerFactory.get(OpenInviteListHandler.class);

	@Override
	public void handle(OpenInviteListNotify packet) {
		DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
		// The whole notice replaces the previous one, so GetInviteItemByRoleId only finds roles
		// from the latest list.
		mgr.setOpenInviteLis(packet);
		// Fired after the store, so observers read the new list.
		DartEvent.INVITE_LIST_CHANGED.notifyObservers();
	}

}
