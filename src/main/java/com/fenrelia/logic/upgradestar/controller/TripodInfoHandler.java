/*
 * Handles both 11301 and 11309 the same way, replacing the tripod info in UpgradeStarMgr and
 * notifying UP_TRIPOD with the manager.
 */
package com.fenrelia.logic.upgradestar.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.upgradestar.model.UpgradeStarEvent;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;
import com.fenrelia.logic.upgradestar.model.packet.TripodInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive({11301, 11309})
public class TripodInfoHandler extends PacketHandler<TripodInfoRsp> {

	@Override
	public void handle(TripodInfoRsp packet) {
		UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
		// The manager's tripod getters dereference this object, so a null tripodInfo makes later
		// reads throw.
		usMgr.setTripodInfo(packet.tripodInfo);
		UpgradeStarEvent.UP_TRIPOD.notifyObservers(usMgr);
		waitEnd();
	}
}
