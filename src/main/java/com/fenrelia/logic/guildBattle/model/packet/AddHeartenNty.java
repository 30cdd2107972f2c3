/*
 * Received notice pairing a guild and a role with attack and defend values, as four ordered
 * fields.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

/**
 * 描述: 加油结果
 *
 */
@ForReceive(11783)
public class AddHeartenNty {
	@Order(1) public long guildId;
	@Order(2) public long roleId;
	@Order(3) public int attack;
	@Order(4) public int defend;
}
