/*
 * Received record of one challenge: challenger and defender names, result, reward type and value,
 * slot, hit HP and battle result; GentlewomenMgr.addRecordInfo keeps up to ten of these.
 */
package com.fenrelia.logic.gentlewomen.model.packet;

import com.fenrelia.logic.battle.model.structure.BattleResult;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(12108)
public class NtfChallengeRecordInfo {

	@Order(10)
	public String challengeRoleName_;

	@Order(20)
	public String defenceRoleName_;

	@Order(30)
	public byte result_;

	@Order(40)
	public int rewardType_;

	@Order(50)
	public int rewardValue_;

	@Order(60)
	public int slots_;

	@Order(70)
	public int hitHP;//血值

	@Order(80)
	public BattleResult battleResult_;

}
