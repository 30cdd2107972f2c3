/*
 * Holds three award amounts as @Order-tagged ints: yesterday's, today's and the total.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class GuildAwardInfo {
	@Order(1)
	public int yesterAward;
	
	@Order(2)
	public int todayAward;
	
	@Order(3)
	public int totalAward;   // 总奖励
}
