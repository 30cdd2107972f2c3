/*
 * Plain int codes for the two guild activity kinds.
 */
package com.fenrelia.logic.guild.model;

public class GuildActType {
	final public static int BLESS_TYPE = 1;
	final public static int GUILD_BATTLE = 2;
}
