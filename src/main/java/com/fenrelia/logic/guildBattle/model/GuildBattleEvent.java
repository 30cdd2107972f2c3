/*
 * Holds one shared GameObservable per guild-battle UI event, each a static final field created
 * once when the class loads. Code that publishes an event and code that listens for it both reach
 * the same instance through the constant, without passing references. Nothing in this class links
 * one event to another.
 */
package com.fenrelia.logic.guildBattle.model;

import com.fenrelia.data.GameObservable;

public class GuildBattleEvent {

	/** 仙盟战进人后出现的所显示的内容 */
	public static final GameObservable GUILD_BATTLE_SUB_MAIN = new GameObservable();

	/**
	 * Paired with GUILD_BATTLE_ARMY_ROLE_SWITCH below. The two are separate objects, so a listener
	 * on one is not told about switches sent through the other.
	 */
	public static final GameObservable GUILD_BATTLE_MY_ROLE_SWITCH = new GameObservable();

	public static final GameObservable GUILD_BATTLE_ARMY_ROLE_SWITCH = new GameObservable();

	/**
	 * This field and the next have no doc comment. They are independent observables like the rest
	 * and share no state with the switch events above.
	 */
	public static final GameObservable GUILD_BATTLE_ROLE_NTY = new GameObservable();

	public static final GameObservable GUILD_BATTLE_ROLE_FIGHT = new GameObservable();

	/** 新打一次 */
	public static final GameObservable NEW_BATTLE = new GameObservable();
	/** 跳过 */
	public static final GameObservable SKIP_BATTLE = new GameObservable();
	/** 回放 */
	public static final GameObservable REPLAY = new GameObservable();
	/** 战斗结束 */
	public static final GameObservable BATTLE_FINISH = new GameObservable();
	/** 报名 */
	public static final GameObservable BATTLE_ICON_REG = new GameObservable();
	/** 开始战斗 */
	public static final GameObservable BATTLE_ICON_START = new GameObservable();
	/** 战斗结算 */
	public static final GameObservable BATTLE_ICON_FINISH = new GameObservable();
	/** 休息倒计时 */
	public static final GameObservable BATTLE_ICON_REST = new GameObservable();
	/** 准备 */
	public static final GameObservable BATTLE_ICON_READY = new GameObservable();
	/** 仙盟战战斗界面 */
	public static final GameObservable BATTLE_MAIN_PANEL = new GameObservable();
	/** 仙盟战准备术士 */
	public static final GameObservable BATTLE_STAND_ROLE = new GameObservable();
	/** 仙盟战战斗信息 */
	public static final GameObservable BATTLE_HEAD_NTY = new GameObservable();
	/** 仙盟战鼓舞信息 */
	public static final GameObservable BATTLE_HEARTEN = new GameObservable();
	/** 仙盟站排行榜左滑动 */
	public static final GameObservable ROLE_RANK_LEFT_SWITCH = new GameObservable();

	/** 仙盟站排行榜右滑动 */
	public static final GameObservable ROLE_RANK_RIGHT_SWITCH = new GameObservable();
	/** 仙盟站结果关闭事件 */
	public static final GameObservable BATTLE_RESULT_CLOSE = new GameObservable();

	/** 仙盟战主界面关闭 */
	public static final GameObservable BATTLE_MAIN_CLOSE = new GameObservable();

	/** 仙盟战结果汇总 */
	public static final GameObservable BATTLE_RESULT_TOTAL = new GameObservable();

}
