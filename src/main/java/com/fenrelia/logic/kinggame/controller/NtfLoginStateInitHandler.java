/*
 * Handles the login state info (opcode 12741): it stores the info on the manager, ends the wait
 * indicator, then routes on stateType.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.LoginStateInitItem;
import com.fenrelia.logic.kinggame.view_2.KingGameStateInfoView;
import com.fenrelia.logic.kinggame.view_2.component.GameStateTypeDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12741)
public class NtfLoginStateInitHandler extends PacketHandler<LoginStateInitItem>{
	static final Logger LOG = LoggerFactory.get(NtfLoginStateInitHandler.class);
	@Override
	public void handle(LoginStateInitItem resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setLoginStateInitItem(resp);
		ServiceMgr.getRenderer().waitEnd();
		// A stateType of 0 opens GameStateTypeDialog. Any other value sends three requests and
		// opens KingGameStateInfoView.
		if(resp.stateType == 0){
			ServiceMgr.getRenderer().showDialog(GameStateTypeDialog.class, true);
		}else{
			// The requests go out before the window is shown, and each is sent with only an opcode
			// and no payload.
			ServiceMgr.getCommunicator().send(12719);
			ServiceMgr.getCommunicator().send(12724);
			ServiceMgr.getCommunicator().send(12611);
			ServiceMgr.getRenderer().showWindow(KingGameStateInfoView.class);
		}
	}

}
