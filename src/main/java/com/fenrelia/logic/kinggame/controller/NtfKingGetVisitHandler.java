/*
 * Handles the king's visit-money reply (opcode 12603): it stores the reply on the shared manager,
 * ends the wait indicator, then picks feedback from the copper and gold amounts.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.KingGetVisitResInfo;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12603)
public class NtfKingGetVisitHandler extends PacketHandler<KingGetVisitResInfo>{
	static final Logger LOG = LoggerFactory.get(NtfKingGetVisitHandler.class);
	@Override
	public void handle(KingGetVisitResInfo resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setKingVisitMoney(resp);
		ServiceMgr.getRenderer().waitEnd();
		// The checks run in order: any positive amount notifies observers, and both amounts at
		// zero shows the one-thousandth notice. A copper of -1 reaches the last branch only when
		// gold is not positive, and other negative combinations show nothing.
		if(resp.getCopper > 0 || resp.getGold > 0){
			GameTimeEvent.STATE_KING_GET_VISIT_MONEY.notifyObservers();
		}else if(resp.getCopper == 0 && resp.getGold == 0){
			ServiceMgr.getRenderer().toast("参拜奖励不足，只能领取千分之一");
		}else if(resp.getCopper == -1){
			ServiceMgr.getRenderer().toast("只有当前国王才能领取！！");
		}
	}

}
