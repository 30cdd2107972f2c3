/*
 * One entry of the challenge history, read as an element of ArenaInfoRsp.challengeRecords; its
 * @ForReceive lists no packet ids of its own.
 */
package com.fenrelia.logic.arena.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class ArenaChallengeRecord {
	@Order(10)
	/** 0=未读 1=已读 */
	public boolean read;
	@Order(20)
	/** 0=被动闯入 1=主动闯入 */
	public boolean active;
	@Order(30)
	public String opponentName;
	@Order(40)
	public boolean win;
	@Order(50)
	public int oldRanking;
	@Order(60)
	public int newRanking;
}
