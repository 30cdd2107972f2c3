/*
 * Stores the state wealth item from opcode 12733 on the manager and opens PresentGoldsDialog. It
 * fills the same setStateWealthItem slot as the present-gold success handler, so whichever of the
 * two replies arrives last is the one held. This handler makes no wait-end call.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.StateWealthItem;
import com.fenrelia.logic.kinggame.view_2.component.PresentGoldsDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12733)
public class NtfPresentGoldInitHandler extends PacketHandler<StateWealthItem>{
	static final Logger LOG = LoggerFactory.get(NtfPresentGoldInitHandler.class);
	@Override
	public void handle(StateWealthItem resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setStateWealthItem(resp);
		ServiceMgr.getRenderer().showDialog(PresentGoldsDialog.class, true);
	}

}
