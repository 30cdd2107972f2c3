/*
 * Names the three fight status codes: 0 not started, 1 win, 2 failure.
 */
package com.fenrelia.logic.guildBattle.model;

public class GuildFightStatus 
{
	public final static int GUILD_FIGHT_NOT_START = 0;
	public final static int GUILD_FIGHT_WIN = GUILD_FIGHT_NOT_START+1;
	public final static int GUILD_FIGHT_FAILOR = GUILD_FIGHT_WIN+1;
}
