/*
 * Loads every lineup and the current index from the reply into LineupMgr and broadcasts
 * LINEUP_CHANGE, or only shows a toast when the reply's enabled flag is false.
 */
package com.fenrelia.logic.lineup.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.lineup.model.LineupEvent;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.lineup.model.packet.ObtainLineupsRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(4751)
public class ObtainLineupsHandler extends PacketHandler<ObtainLineupsRsp> {
	static final Logger LOG = LoggerFactory.get(ObtainLineupsHandler.class);

	@Override
	public void handle(final ObtainLineupsRsp packet) {
		// The wait is ended before the branch, so it closes whether or not the feature is enabled.
		waitEnd();

		if (!packet.enabled) {
			toast("阵法未开启");
		} else {
			final LineupMgr mgr = GameModelMgr.get(LineupMgr.class);
			mgr.setLineups(packet.curLineupIndex, packet.lineupInstances);
			LineupEvent.LINEUP_CHANGE.notifyObservers(mgr);
		}
	}
}
