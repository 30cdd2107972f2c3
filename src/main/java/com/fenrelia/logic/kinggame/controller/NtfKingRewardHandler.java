/*
 * Stores the king reward item from opcode 12736 on the shared KingGameGameMgr, then fires
 * KING_REWARD_CHANGE. The store comes first so that observers reading the manager during
 * notification see the new item.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.KingRewardItem;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12736)
public class NtfKingRewardHandler extends PacketHandler<KingRewardItem>{
	static final Logger LOG = LoggerFactory.get(NtfKingRewardHandler.class);
	@Override
	public void handle(KingRewardItem resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setKingRewardItem(resp);
		GameTimeEvent.KING_REWARD_CHANGE.notifyObservers();
	}

}
