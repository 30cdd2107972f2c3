/*
 * Handles a successful reward request (opcode 12605). It stores the reply on the manager as the
 * latest success, also passes it to addReqReward, ends the wait indicator, toasts the cost and
 * fires STATE_REQ_REWARD_CHANGE.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.ReqRewardSucessInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12605)
public class NtfReqRewardSuccessHandler extends PacketHandler<ReqRewardSucessInfo>{
	static final Logger LOG = LoggerFactory.get(NtfReqRewardSuccessHandler.class);
	@Override
	public void handle(ReqRewardSucessInfo resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setReqRewardSuccessInit(resp);
		mgr.addReqReward(resp);
		ServiceMgr.getRenderer().waitEnd();
		// Builds the cost message by concatenation: a costGolds of 50 gives 花费50元宝.
		String toast = "花费";
		toast +=resp.costGolds;
		toast += "元宝";
		ServiceMgr.getRenderer().toast(toast);
		GameTimeEvent.STATE_REQ_REWARD_CHANGE.notifyObservers();
	}

}
