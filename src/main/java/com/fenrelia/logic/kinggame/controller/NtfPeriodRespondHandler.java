/*
 * Stores the period info from opcode 12727 on the shared manager, then shows StatePeriodDialog, so
 * the manager already holds the info when the dialog opens. Unlike most of these handlers, this
 * one does not end the wait indicator.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.PeriodInfo;
import com.fenrelia.logic.kinggame.view_2.component.StatePeriodDialog;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12727)
public class NtfPeriodRespondHandler extends PacketHandler<PeriodInfo>{

	@Override
	public void handle(PeriodInfo resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setPeriodInfo(resp);
		ServiceMgr.getRenderer().showDialog(StatePeriodDialog.class, true);
	}

}
