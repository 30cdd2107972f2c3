/*
 * Sneak-attack answer: the target's name plus energy, the day's attack count and a time, the same
 * three values NearPlayersInfo keeps.
 */
package com.fenrelia.logic.neighbor.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 偷袭 6203
 */
@ForReceive(6203)
public class SnakeAttackGetInfoRes {
	@Order(1)
	public String name;
	@Order(2)
	public int energy;
	@Order(3)
	public int numOfAttack;
	@Order(4)
	public int time;
}
