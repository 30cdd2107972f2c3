package com.fenrelia.logic.guide.model;

/**
 * 流程分别对应的子系统
 * recuitPanel 招募
 */
public class GuidePanelType {
	/**
	 * Matched against GuideTemplate.systemType through getSystemPanel. ANY_PANEL passes every
	 * panel check in GuideViewMgr. INVALIDE_PANEL equals what getSystemPanel returns when no guide
	 * runs.
	 */
	public static final int INVALIDE_PANEL = -1;
	public static final int ANY_PANEL = 0;			//所有
	public static final int FIRST_MISSION = 1;		//新手支线
	public static final int SKILL_PANEL = 2;		//技能
	public static final int CLOTH_PANEL = 3;		//时装
	public static final int RECUIT_MISSION = 4;		//装备强化
	public static final int POLISH_MISSION = 5;		//装备洗练
	public static final int DUN_MISSION = 6;		//副本
	public static final int ATTACK_PANEL = 7;		//伙伴升级
	public static final int STUDY_PANEL = 8;		//伙伴教导
	public static final int DART_PANEL = 9;			//镖车
	public static final int FRIEND_PANEL = 10;		//好友
	public static final int RANK_PANEL = 11;		//爵位
	public static final int ELITE_PANEL = 12;		//精英战斗
	public static final int HOLE_PANEL = 13;		//魔龙巢穴
	public static final int DAY_MISSION_PANEL = 14;	//每日任务
	/**
	 * Declared out of order. Both 15 and 16 are taken, so new values must not reuse them.
	 */
	public static final int ARENA_PANEL = 16;		//比武
	public static final int LITTLE_HEL__PANEL = 15;	//小助手
	public static final int MONEY_PANEL = 17;		//文商
	public static final int DEMON_PANEL = 18;		//镇妖谷
	public static final int FUCKY_PANEL = 19;		//竞技
	public static final int BEAUTIFUL_PANEL = 20;	//红颜
	public static final int TREASURE_PANEL = 21;	//御宝 
	public static final int GUILD_PANEL = 22;		//工会
	public static final int FIGHT_PANEL = 23;		//伙伴
	public static final int TALISMAN_PANEL = 24;	//符灵
	
}
