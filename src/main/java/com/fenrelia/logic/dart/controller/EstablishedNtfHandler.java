/*
 * Reacts to an escort pairing being formed. It compares the local role id with the packet's
 * mRoleId to tell which side of the pairing this client is on.
 */
package com.fenrelia.logic.dart.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.dart.model.DartEvent;
import com.fenrelia.logic.dart.model.DartRealMgr;
import com.fenrelia.logic.dart.model.packet.EstablishedNtf;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(3232)
public class EstablishedNtfHandler extends PacketHandler<EstablishedNtf> {
	static final Logger LOG = LoggerFactory.get(EstablishedNtfHandler.class);

	@Override
	public void handle(EstablishedNtf packet) {
		RoleMgr roleMgr = GameModelMgr.get(RoleMgr.class);
		long id = roleMgr.getRoleId();
		// A match means the local player sent the invitation. The invitee's name is stored in
		// DartRealMgr and INVITE_EVENT_CHANGED fires so listeners can refresh. Otherwise only a
		// toast naming mName is shown.
		if (id == packet.mRoleId) {
			ServiceMgr.getRenderer().toast(
					packet.mInviteeName + "接受了你的护镖邀请");
			DartRealMgr mgr = GameModelMgr.get(DartRealMgr.class);
			mgr.setInvitedRoleName(packet.mInviteeName);
			DartEvent.INVITE_EVENT_CHANGED.notifyObservers();
		} else {
			ServiceMgr.getRenderer().toast(packet.mName + "和你建立了护镖关系");
		}
	}

}
