/*
 * Guild position codes; checkPanel relies on leader being numerically below vice leader.
 */
package com.fenrelia.logic.guild.model;

public class PositionType {
	public final static int GUILD_POSITION_LEADER = 1;
	public final static int GUILD_POSITION_VICE_LEADER = 2;
	public final static int GUILD_POSITION_MEMBER = 4;
	public final static int GUILD_POSITION_NULL = 8;
}
