/*
 * Holds one guild's summary as @Order-tagged public fields: id, name, a role id and name, level,
 * current and maximum member counts, notice, exp and an apply flag. GuildRankPacketInfo.Copy reads
 * all ten of them.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class GuildPacketInfo {
	@Order(1)
	public long guildId;
	
	@Order(2)
	public String guildName;
	
	@Order(3)
	public long roleId;
	
	@Order(4)
	public String roleName;
	
	@Order(5)
	public short guildLevel;
	
	@Order(6)
	public short curNum;
	
	@Order(7)
	public short maxNum;
	
	@Order(8)
	public String guildNotice;
	
	@Order(9)
	public int mExp;
	
	@Order(10)
	public boolean isApply;
	
	
}
