/*
 * Holds the same ten fields as GuildPacketInfo at the same @Order positions, plus a rank at
 * position 11. Copy fills the ten shared fields from a GuildPacketInfo.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.Order;

public class GuildRankPacketInfo {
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
	
	@Order(11)
	public int rank;
	
	/**
	 * Assigns field by field and leaves rank unchanged, so the caller has to set rank separately.
	 * Strings are assigned by reference. A null info throws NullPointerException on its first
	 * field access.
	 */
	public void Copy(GuildPacketInfo info) {
		guildId = info.guildId;
		guildName = info.guildName;
		roleId = info.roleId;
		roleName = info.roleName;
		guildLevel = info.guildLevel;
		curNum = info.curNum;
		maxNum = info.maxNum;
		guildNotice = info.guildNotice;
		mExp = info.mExp;
		isApply = info.isApply;
	}
}
