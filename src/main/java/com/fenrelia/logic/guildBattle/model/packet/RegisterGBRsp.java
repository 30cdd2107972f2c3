/*
 * Holds one ordered long start time and carries no @ForReceive annotation.
 */
package com.fenrelia.logic.guildBattle.model.packet;

import com.fenrelia.network.annotation.Order;

public class RegisterGBRsp {
	@Order(1)
	public long startTime;
}
