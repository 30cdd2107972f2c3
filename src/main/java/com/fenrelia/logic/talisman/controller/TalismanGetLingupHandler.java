/*
 * Handles reply 11904 by replacing the talisman bag in TalismanMgr and firing TALISMAN_LING_UP.
 * Status 6866 toasts that the talisman is already deployed.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.GetTalismanLingupRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11904)
public class TalismanGetLingupHandler extends
		PacketHandler<GetTalismanLingupRsp> {

	static final Logger LOG = LoggerFactory
			.get(TalismanGetLingupHandler.class);

	@Override
	public void handle(GetTalismanLingupRsp packet) {
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);
		
		// The whole bag is replaced rather than a single entry, so observers must reread the full
		// bag from the manager.
		tMgr.setTalismanBag(packet.talismanBag);
		
		TalismanEvent.TALISMAN_LING_UP.notifyObservers();
	}
	
	@Status(6866)
	public void handleStatus2() {
		ServiceMgr.getRenderer().toast("已经上阵");
	}
}
