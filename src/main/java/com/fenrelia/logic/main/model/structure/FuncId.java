/*
 * Defines the byte ids for each game function, numbered without gaps from 0 (invalid) to 46. They
 * are byte-sized like the funcId fields of the open and close function notification packets, while
 * FuncOpenTemp holds its funcId as an int. No other behaviour lives here: code compares against
 * these constants.
 */
package com.fenrelia.logic.main.model.structure;

/**
 * A holder of constants only; nothing in it is instance state.
 */
public class FuncId {
	/**
	 * Zero means no function, matching FuncOpenTemp's note that a funcId of 0 is invalid.
	 */
	public static final byte FUNC_ID_INVALID = 0;
	public static final byte FUNC_ID_RANK = 1;
	public static final byte FUNC_ID_FRIEND = 2;
	public static final byte FUNC_ID_ITEM = 3;
	public static final byte FUNC_ID_SKILL = 4;
	public static final byte FUNC_ID_ROLE = 5;
	public static final byte FUNC_ID_RECRUIT = 6;
	public static final byte FUNC_ID_SHOP = 7;
	public static final byte FUNC_ID_EQUIP = 8;
	public static final byte FUNC_ID_ARENA = 9;
	public static final byte FUNC_ID_DART = 10;
	public static final byte FUNC_ID_ACTIVITY = 11;
	public static final byte FUNC_ID_LOGIN_GIFT = 12;
	public static final byte FUNC_ID_QC_TOWER = 13;
	public static final byte FUNC_ID_DUNGEON = 14;
	public static final byte FUNC_ID_LIVENESS = 15;
	public static final byte FUNC_ID_DAILY_MISSION = 16;
	public static final byte FUNC_ID_NEIGHBOUR = 17;
	public static final byte FUNC_ID_M_EXCHANGE = 18;
	public static final byte FUNC_ID_BOSS = 19;
	public static final byte FUNC_ID_F_RECHARGE = 20;//首次赠送
	public static final byte FUNC_ID_ACTIVE_CODE = 21; // 激活码
	public static final byte FUNC_ID_ROULETTE = 22; // 幸运转盘

	/**
	 * Numbering continues straight on from 22 after the blank line; the blank line is not a gap in
	 * the ids.
	 */
	public static final byte FUNC_ID_HOTSPRING = 23; // 温泉
	public static final byte FUNC_ID_GENTLEWOMEN = 24;
	public static final byte FUNC_ID_BEAUTY_PAGEANT = 25;
	public static final byte FUNC_ID_TREASURE = 26;
	public static final byte FUNC_ID_DEMON = 27;
	public static final byte FUNC_ID_CAVES = 28;
	public static final byte FUNC_ID_PALACE = 29;
	public static final byte FUNC_ID_TARGET = 30;//目标
	public static final byte FUNC_ID_FUND = 31;//基金
	public static final byte FUNC_ID_GUILD = 32;
	public static final byte FUNC_ID_SETTING = 33;    //系统设置
	public static final byte FUNC_ID_SVDAYS_GIFT = 34;    //开服豪礼
	public static final byte FUNC_ID_DAILY_ACTIVITY = 35; //日常活动
	public static final byte FUNC_ID_KILL_CHIYOU = 36;
	public static final byte FUNC_ID_BLACK_MARKET = 37;    //黑市
	public static final byte FUNC_ID_DAILY_FIRST_RECHARGE = 38;    //每日首充
	public static final byte FUNC_ID_KING_WAR = 39;    //王族战
	public static final byte FUNC_ID_GOVERNMENT_AFFAIRS = 40;    //政务系统
	public static final byte FUNC_ID_TALISMAN= 41;    //符文系统
	public static final byte FUNC_ID_FIGHT_OVER_TALISMAN = 42; //通天塔
	public static final byte FUNC_ID_GUILD_WAR = 43;    //公会战
	public static final byte FUNC_ID_GUILD_WAR_SIGN_UP = 44;    //公会战报名
	public static final byte FUNC_ID_PARTY_WAR = 45;    //国战
	/**
	 * This is the highest id defined here. A Java byte is signed, so new ids up to 127 still fit
	 * without wrapping to negative values.
	 */
	public static final byte FUNC_ID_GET_BEAUTY = 46;    //美人策
}
