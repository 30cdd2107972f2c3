/*
 * Receive type tagged 30004 that holds the revive count, stage and score, each field with an
 * @Order position.
 */
package com.fenrelia.logic.palace.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive(30004)
public class PalaceBattleNextRes {
	@Order(1)
	public int reviveCnt;
	@Order(2)
	public int stage;
	@Order(3)
	public int score;
}
