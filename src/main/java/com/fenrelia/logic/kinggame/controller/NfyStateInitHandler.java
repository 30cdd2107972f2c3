/*
 * Handles a received StateInitInfo. It stores the packet, rebuilds the manager's request reward
 * list from it, ends the renderer's wait state and notifies STATE_INFO_INIT observers.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.StateInitInfo;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 王战状态信息返回
 *
 */
@ForReceive(12604)
public class NfyStateInitHandler extends PacketHandler<StateInitInfo> {
	static final Logger LOG = LoggerFactory
	.get(NfyStateInitHandler.class);

	@Override
	public void handle(StateInitInfo packet) {
		KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
		gameMgr.setStateInitInfo(packet);
		// The list is cleared first so each packet replaces the previous entries instead of
		// appending to them. A null reqRewardInfo leaves the list empty, and otherwise entries are
		// added in packet order.
		gameMgr.getReqRewardList().clear();
		if(packet.reqRewardInfo != null) {
			for(int i=0; i<packet.reqRewardInfo.length; i++) {
				gameMgr.addReqReward(packet.reqRewardInfo[i]);
			}
		}
		ServiceMgr.getRenderer().waitEnd();
		GameTimeEvent.STATE_INFO_INIT.notifyObservers();
	}

}
