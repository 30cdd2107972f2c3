/*
 * Codes for the two hearten cost options: 1 costs merit points and ingots, and 2 costs merit
 * points only.
 */
package com.fenrelia.logic.boss.model;

public class HeartenType {
	/** 消耗武勋和元宝 */
	public static final int HEARTEN_GOLD = 1;
	/** 消耗武勋 */
	public static final int HEARTEN_HOR = 2;
}
