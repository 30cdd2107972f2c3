/*
 * Push 12404 body: one array of candidate roles, its only field.
 */
package com.fenrelia.logic.caves.model.packet;

import com.fenrelia.logic.caves.model.structure.CandidatesRole;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 可俘虏的候选人，12523 之后推送
 */
@ForReceive(12404)
public class CandidatesRoleInfo {
	/**
	 * Handed whole to CavesMgr.setCandidatesRoleInfo by NtfCandidatesHandler.
	 */
	@Order(10)
	public CandidatesRole[] roleVec_;
}
