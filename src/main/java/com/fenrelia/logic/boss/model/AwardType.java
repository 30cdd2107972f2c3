/*
 * Integer codes for award kinds: 0 is invalid, 1 is the rank award and 2 is the boss-kill award.
 */
package com.fenrelia.logic.boss.model;

public class AwardType {
	/** 无效 */
	public static final int AWARD_INVALIDE = 0;
	/** 排名奖励 */
	public static final int AWARD_BOSS_RANK = 1;
	/** 杀死boss奖励 */
	public static final int AWARD_BOSS_KILL = 2;
}
