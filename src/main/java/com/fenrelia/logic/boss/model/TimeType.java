/*
 * Codes for the two time phases: before the boss opens (1) and after it opens (2).
 */
package com.fenrelia.logic.boss.model;

public class TimeType {
	/** boss打开之前 */
	public static final int OPEN_BOSS_BEFORE = 1;
	/** boss打开以后 */
	public static final int OPEN_BOSS_AFTER = 2;
}
