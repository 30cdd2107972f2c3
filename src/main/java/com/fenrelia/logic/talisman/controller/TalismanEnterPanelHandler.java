/*
 * Handles reply 11902. It ends the wait state, stores the bag capacity and the talisman bag in
 * TalismanMgr, and then fires TALISMAN_ENTER_PANEL so the panel can draw from the stored values.
 */
package com.fenrelia.logic.talisman.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.talisman.model.TalismanEvent;
import com.fenrelia.logic.talisman.model.TalismanMgr;
import com.fenrelia.logic.talisman.model.packet.EnterTalismanPanelRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11902)
public class TalismanEnterPanelHandler extends
		PacketHandler<EnterTalismanPanelRsp> {

	static final Logger LOG = LoggerFactory
			.get(TalismanEnterPanelHandler.class);

	@Override
	public void handle(EnterTalismanPanelRsp packet) {
		waitEnd();
		final TalismanMgr tMgr = GameModelMgr.get(TalismanMgr.class);

		// Both values are set before the event fires, so observers never see a new bag paired with
		// an old capacity.
		tMgr.setMaxSize(packet.bagsize);
		tMgr.setTalismanBag(packet.talismanBag);
		TalismanEvent.TALISMAN_ENTER_PANEL.notifyObservers();
	}
}
