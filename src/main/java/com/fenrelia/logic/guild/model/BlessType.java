/*
 * Plain int codes naming the bless kinds, numbered 1 through 3.
 */
package com.fenrelia.logic.guild.model;

public class BlessType {
	public final static int PURPLE = 1;
	public final static int WHILE = 2;
	public final static int COMMON = 3;
}
