package com.fenrelia.logic.caves.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CavesRoleInfo;
import com.fenrelia.logic.role.model.RoleMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 洞府数据
 */
@ForReceive(12402)
public class NtfCavesRoleInfoHandler extends PacketHandler<CavesRoleInfo> {
	static final Logger LOG = LoggerFactory.get(NtfCavesRoleInfoHandler.class);

	@Override
	public void handle(CavesRoleInfo packet) {
		CavesMgr cavesMgr = GameModelMgr.get(CavesMgr.class);
		cavesMgr.setCavesRoleInfo_(packet);
		// A visit by friend or at random (role id 0) learns whose caves these are from the data.
		cavesMgr.setCavesOwnerRoleId(packet.ownerId_);
		// In the player's own caves this carries the collect cooldown that CdQueuePanel counts down.
		if (cavesMgr.getCavesOwnerRoleId() == GameModelMgr.get(RoleMgr.class).getRoleId()) {
			cavesMgr.setCooldown(packet.expiresCooldown_);
		}
		CavesEvent.VIEW_CHANGED_EVENT.notifyObservers();
	}
}
