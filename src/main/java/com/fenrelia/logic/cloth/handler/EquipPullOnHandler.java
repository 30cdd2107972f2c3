/*
 * Handles the reply registered under receive id 2751. On success it shows a toast and notifies
 * RoleEvent.PULL_ONOFF observers. Each @Status method is tied to one code (1204, 1206 or 1205) and
 * only shows its toast, with no event.
 */
package com.fenrelia.logic.cloth.handler;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.role.model.RoleEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 穿上装备
 */
@ForReceive(2751)
public class EquipPullOnHandler extends PacketHandler<Void>{
	static final Logger LOG = LoggerFactory.get(EquipPullOnHandler.class);
	
	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().toast("穿上装备");
		RoleEvent.PULL_ONOFF.notifyObservers();
	}
	
	@Status(1204)
	public void handleEquipRankLimit() {
		ServiceMgr.getRenderer().toast("装备等级不够");
	}
	
	@Status(1206)
	public void handleRoleRankLimit() {
		ServiceMgr.getRenderer().toast("玩家等级不够");
	}
	
	@Status(1205)
	public void handleCarrerRankLimit() {
		ServiceMgr.getRenderer().toast("职业不正确");
	}
}
