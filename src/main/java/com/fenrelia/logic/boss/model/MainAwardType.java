/*
 * Award codes 1 and 2, with the same values as in AwardType but without the invalid code.
 */
package com.fenrelia.logic.boss.model;

public class MainAwardType {

	/** 排名奖励 */
	public static final int AWARD_BOSS_RANK = 1;
	/** 杀死boss奖励 */
	public static final int AWARD_BOSS_KILL = 2;
}
