/*
 * Handles packet 12714 by storing the StateVisitInitInfo in the shared KingGameGameMgr, ending the
 * renderer's wait state, and then opening VisitInitDialog with true as showDialog's second
 * argument.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.StateVisitInitInfo;
import com.fenrelia.logic.kinggame.view_2.component.VisitInitDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12714)
public class NtfStateVisitInitHandler extends PacketHandler<StateVisitInitInfo> {
	static final Logger LOG = LoggerFactory
			.get(NtfStateVisitInitHandler.class);


	@Override
	public void handle(StateVisitInitInfo p) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		// Stored before the dialog opens, so anything that calls getVisitInit while the dialog is
		// shown sees this packet.
		gameMgr.setVisitInit(p);
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().showDialog(VisitInitDialog.class, true);
	}
}
