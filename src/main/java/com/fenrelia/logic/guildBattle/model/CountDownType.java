/*
 * Numbers the guild-battle countdown phases from 1 to 6 in the order their comments describe: not
 * started, registration, ready, fight, rest, all finished.
 */
package com.fenrelia.logic.guildBattle.model;

public class CountDownType {
	/** 仙盟战未开始 */
	public static final int GUILD_BATTLE_NOT_START = 1;
	/** 报名时间倒计时 */
	public static final int GUILD_BATTLE_REGISTER_TIME = 2;
	/** 正式战场准备时间 */
	public static final int GUILD_BATTLE_READY_TIME = 3;
	/** 正式战场战斗时间 */
	public static final int GUILD_BATTLE_FIGHT_TIME = 4;
	/** 正式战场休息时间 */
	public static final int GUILD_BATTLE_FIGHT_REST_TIME = 5;
	/** 仙盟战全部结束 */
	public static final int GUILD_BATTLE_END = 6;
}
