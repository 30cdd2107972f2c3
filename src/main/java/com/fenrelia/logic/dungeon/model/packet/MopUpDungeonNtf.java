/*
 * Incoming message model for a mop-up update on one dungeon: round counters, time left, a result
 * status byte, remaining entrances, and the exp, copper, prestige and item array gained.
 */
package com.fenrelia.logic.dungeon.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(5125)
public class MopUpDungeonNtf {
	@Order(10)
	public int dungeonId;
	@Order(20)
	public int curRound;
	@Order(30)
	public int maxRound;
	@Order(40)
	public int timeLeft;
	@Order(50)
	public byte resultStatus;
	@Order(60)
	public int entranceRemaining;
	@Order(70)
	public int exp;
	@Order(80)
	public int copper;
	@Order(90)
	public int prestige;
	@Order(100)
	public int[] items;
}
