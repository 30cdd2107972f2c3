/*
 * Handles packet 11928 by writing its count into TalismanMgr and firing TALISMAN_REFRESH_COUNT. It
 * shares that field and event with the handler for 11925, so observers cannot tell which packet
 * changed the count.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.RefreshCountByDaysNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11928)
public class TalismanRefreshSnatchDaysHandler extends PacketHandler<RefreshCountByDaysNtf>{
	static final Logger LOG = LoggerFactory.get(TalismanRefreshSnatchDaysHandler.class);
	@Override
	public void handle(RefreshCountByDaysNtf packet) {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setCount(packet.count);
		TalismanEvent.TALISMAN_REFRESH_COUNT.notifyObservers();
	}
}
