/*
 * Handles 11305 by putting the returned elixir bag cells into the five grids and storing the
 * success rate, then notifying PRE_UP_STAR with the manager.
 */
package com.fenrelia.logic.upgradestar.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.upgradestar.model.UpgradeStarEvent;
import com.fenrelia.logic.upgradestar.model.UpgradeStarMgr;
import com.fenrelia.logic.upgradestar.model.packet.PreUpgradeStarRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11305)
public class PreUpgradeStarHandler extends PacketHandler<PreUpgradeStarRsp> {

	@Override
	public void handle(PreUpgradeStarRsp packet) {
		UpgradeStarMgr usMgr = GameModelMgr.get(UpgradeStarMgr.class);
		// setElixirCells resets every grid to -1 first, so a shorter array leaves the later grids
		// empty and entries past the fifth are dropped.
		usMgr.setElixirCells(packet.elixirCellIds);
		usMgr.setSuccessPercentage(packet.successPercentage);
		UpgradeStarEvent.PRE_UP_STAR.notifyObservers(usMgr);
		waitEnd();
	}
}
