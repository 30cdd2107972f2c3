/*
 * Handles packet 11925 by storing the server's count in TalismanMgr and firing
 * TALISMAN_REFRESH_COUNT. Packet 11928 is handled the same way, so both write the one m_count
 * field and the last packet received wins.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.RefreshCountByHoursNtf;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11925)
public class TalismanRefreshByHoursHandler extends PacketHandler<RefreshCountByHoursNtf>{
	static final Logger LOG = LoggerFactory.get(TalismanRefreshByHoursHandler.class);
	@Override
	public void handle(RefreshCountByHoursNtf packet) {
		TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		tMgr.setCount(packet.count);
		TalismanEvent.TALISMAN_REFRESH_COUNT.notifyObservers();
	}
}
