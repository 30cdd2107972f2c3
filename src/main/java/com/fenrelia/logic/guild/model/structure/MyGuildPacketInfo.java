/*
 * Holds the player's own guild as @Order-tagged public fields: id, name, leader id and name,
 * level, member counts, notice, current and maximum exp, guild money and the player's position.
 */
package com.fenrelia.logic.guild.model.structure;

import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Order;

@ForReceive({})
public class MyGuildPacketInfo {
	@Order(1)
	public long guildId;
	
	@Order(2)
	public String guildName;
	
	@Order(3)
	public long guildHeadId;//会长的id
	
	@Order(4)
	public String guildHead;
	
	// ActItemPage compares this level with each activity's guildLevel to decide whether its button
	// stays enabled.
	@Order(5)
	public short guildLevel;
	
	@Order(6)
	public short curNum;
	
	@Order(7)
	public short maxNum;
	
	@Order(8)
	public String guildNotice;
	
	@Order(9)
	public int curExp;
	
	@Order(10)
	public int maxExp;
	
	@Order(11)
	public int guildMoney;
	
	@Order(12)
	public short position;
}
