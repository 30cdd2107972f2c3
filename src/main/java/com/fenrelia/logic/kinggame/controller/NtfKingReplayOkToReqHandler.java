/*
 * Stores the state wealth item sent with opcode 12737 in the manager's slot for the king's reply.
 * This slot is separate from the one the present-gold handlers fill. It then fires
 * KING_REPLAY_OK_TO_REQ_CHANGE so listeners reread it.
 */
package com.fenrelia.logic.kinggame.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.StateWealthItem;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(12737)
public class NtfKingReplayOkToReqHandler extends PacketHandler<StateWealthItem> {
	static final Logger LOG = LoggerFactory.get(NtfKingReplayOkToReqHandler.class);
	@Override
	public void handle(StateWealthItem resp) {
		KingGameGameMgr mgr = GameModelMgr.get(KingGameGameMgr.class);
		mgr.setStateWealthItemForKingReply(resp);
		GameTimeEvent.KING_REPLAY_OK_TO_REQ_CHANGE.notifyObservers();
	}

}
