/*
 * Handles packet 1516 by copying its counters and refresh cooldown into PerDayMgr, then firing
 * PerdayView.UICHANGED. The data is stored first, so observers of that event read the new values.
 */
package com.fenrelia.logic.perday.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.exchange.controller.ExchangeAllItemHandler;
import com.fenrelia.logic.perday.model.PerDayMgr;
import com.fenrelia.logic.perday.model.packet.NtyPerMissionUi;
import com.fenrelia.logic.perday.view.PerdayView;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(1516)
public class PerdayUiNty extends PacketHandler<NtyPerMissionUi> {
	static final Logger LOG = LoggerFactory.get(ExchangeAllItemHandler.class);
	@Override
	public void handle(NtyPerMissionUi res) {
		PerDayMgr perDayMgr = GameModelMgr.get(PerDayMgr.class);
		perDayMgr.setUiData(res);
		PerdayView.UICHANGED.notifyObservers();
	}
}
