/*
 * One guild ranking entry with no packet id of its own: id, rank, name, contribution, then member
 * count as a short.
 */
package com.fenrelia.logic.rank.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class GuildRank {
	@Order(10)
	public long guildId;

	@Order(20)
	public int rank;

	@Order(30)
	public String guildName;

	@Order(40)
	public int contribution;

	@Order(50)
	public short memberNum;
}
