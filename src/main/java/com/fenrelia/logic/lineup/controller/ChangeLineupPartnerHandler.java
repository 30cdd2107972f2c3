/*
 * Applies a server reply that carries one updated lineup: the lineup replaces its slot in the
 * shared LineupMgr, LINEUP_CHANGE observers are notified so views redraw, and the wait state ends.
 * Two status codes end the wait and show a toast instead of changing any data.
 */
package com.fenrelia.logic.lineup.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.lineup.model.LineupEvent;
import com.fenrelia.logic.lineup.model.LineupMgr;
import com.fenrelia.logic.lineup.model.packet.ChangeLineupPartnerRes;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive({ 4752, 4756 })
public class ChangeLineupPartnerHandler extends PacketHandler<ChangeLineupPartnerRes> {
	static final Logger LOG = LoggerFactory.get(ChangeLineupPartnerHandler.class);

	@Override
	public void handle(final ChangeLineupPartnerRes packet) {
		final LineupMgr mgr = GameModelMgr.get(LineupMgr.class);
		// setLineup stores by the lineup's own index, so setLineups must already have loaded the
		// array.
		mgr.setLineup(packet.lineup);
		LineupEvent.LINEUP_CHANGE.notifyObservers(mgr);
		waitEnd();
	}

	@Status(1507)
	public void handleIsFull() {
		waitEnd().toast("上阵人数已滿");
	}

	@Status(1506)
	public void handleRemoveMainRole() {
		waitEnd().toast("主角不能下阵");
	}
}
