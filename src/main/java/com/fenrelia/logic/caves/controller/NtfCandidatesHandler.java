/*
 * Handles 12404, storing the candidates that can be captured in CavesMgr and then notifying
 * CANDIDATES_CHANGED_EVENT observers.
 */
package com.fenrelia.logic.caves.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.caves.model.CavesEvent;
import com.fenrelia.logic.caves.model.CavesMgr;
import com.fenrelia.logic.caves.model.packet.CandidatesRoleInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * 可俘虏的候选人
 */
@ForReceive(12404)
public class NtfCandidatesHandler extends PacketHandler<CandidatesRoleInfo> {
	static final Logger LOG = LoggerFactory.get(NtfCandidatesHandler.class);

	@Override
	public void handle(CandidatesRoleInfo packet) {
		// Ends the wait for the request this answers before the model changes.
		waitEnd();
		GameModelMgr.get(CavesMgr.class).setCandidatesRoleInfo(packet);
		// Notified after the store so observers read the new candidates.
		CavesEvent.CANDIDATES_CHANGED_EVENT.notifyObservers();
	}
}
