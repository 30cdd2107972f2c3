/*
 * Received reward notice giving the round, the kill count and three int amounts named mHor,
 * mCopper and mGuildMoney.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(11786)
public class GiveBattleRewardPacket {
	@Order(1) public int mRound;
	@Order(2) public int mKillNum;
	@Order(3) public int mHor;
	@Order(4) public int mCopper;
	@Order(5) public int mGuildMoney;
}
