/*
 * Handles 11307 by recording whether the star upgrade succeeded and notifying UP_STAR with the
 * manager.
 */
package com.fenrelia.logic.upgradestar.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.upgradestar.model.UpgradeStarEvent;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;
import com.fenrelia.logic.upgradestar.model.packet.UpgradeStarRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11307)
public class UpgradeStarHandler extends PacketHandler<UpgradeStarRsp> {

	@Override
	public void handle(UpgradeStarRsp packet) {
		UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
		usMgr.setSuccessful(packet.successful);
		// The success rate drops to 0 after every attempt while the elixir cells stay as they
		// were, until PreUpgradeStarHandler sets a rate again.
		usMgr.setSuccessPercentage((short) 0);
		UpgradeStarEvent.UP_STAR.notifyObservers(usMgr);
		waitEnd();
	}
}
