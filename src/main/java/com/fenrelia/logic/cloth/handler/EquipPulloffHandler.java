/*
 * Handles the reply registered under receive id 2752. Success shows a toast and notifies
 * RoleEvent.PULL_ONOFF observers, the same event the equip handler fires.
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
 * 卸下装备
 */
@ForReceive(2752)
public class EquipPulloffHandler extends PacketHandler<Void>{
	static final Logger LOG = LoggerFactory.get(EquipPulloffHandler.class);
	
	@Override
	public void handle(Void packet) {
		ServiceMgr.getRenderer().toast("卸下装备");
		RoleEvent.PULL_ONOFF.notifyObservers();
	}
	/**
	 * Status 1202 only shows a toast; no event is fired.
	 */
	@Status(1202)
	public void handleEquipRankLimit() {
		ServiceMgr.getRenderer().toast("背包空间不足");
	}
}
