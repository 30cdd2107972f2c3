/*
 * Handles the request-reward init reply (opcode 12716): it stores the reply on the manager, ends
 * the wait indicator and opens RequestRewardInitDialog.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardInitInfo;
import com.fenrelia.logic.kinggame.view_2.component.RequestRewardInitDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12716)
public class NtfReqRewardInitHandler extends PacketHandler<ReqRewardInitInfo>{
	static final Logger LOG = LoggerFactory.get(NtfReqRewardInitHandler.class);
	@Override
	public void handle(ReqRewardInitInfo resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setReqRewardInit(resp);
		// Runs after the store and before the dialog opens, so the dialog appears with the wait
		// cleared and the new data in place.
		ServiceMgr.getRenderer().waitEnd();
		ServiceMgr.getRenderer().showDialog(RequestRewardInitDialog.class, true);
		
	}

}
