/*
 * Declares one shared GameObservable per boss UI or state change. Handlers call notifyObservers on
 * them, for example ROLE_RANK after a damage update and BOSS_AWARD_UPDATE after a claim.
 */
package com.fenrelia.logic.boss.model;

import com.fenrelia.data.GameObservable;

/**
 * Each field is a static final instance created at class load, so every caller shares the same
 * object for that event. The class holds no per-boss state.
 */
public class BossEvent {

	/** boss状态（开始，结束）改变 */
	public static final GameObservable BOSS_STATUS_CHANGED = new GameObservable();
	
	/** boss主界面关闭 */
	public static final GameObservable BOSS_CLOSE_MAIN = new GameObservable();
	/** boss主界面标签切换 */
	public static final GameObservable BOSS_ROLE_SWITCH = new GameObservable();
	/** boss信息更新 */
	public static final GameObservable BOSS_MAIN_UPDATE = new GameObservable();
	/** boss标签奖励刷新 */
	public static final GameObservable BOSS_AWARD_UPDATE = new GameObservable();
	/** boss界面打开 */
	public static final GameObservable BOSS_OPEN = new GameObservable();
	/** boss信息(鼓舞，boss血量) */
	public static final GameObservable BOSS_INFO_UPDATE = new GameObservable();
	/** boss活动时间倒计时 */
	public static final GameObservable BOSS_TIME_UPDATE = new GameObservable();
	/** 角色本身界面更新 */
	public static final GameObservable BOSS_ROLE_UPDATE = new GameObservable();
	/** 角色排行信息 */
	public static final GameObservable ROLE_RANK = new GameObservable();
	/** 角色排行变换 */
	public static final GameObservable ROLE_RANK_SWITCH = new GameObservable();
	/** 攻击界面关闭 */
	public static final GameObservable BOSS_ATTACK_CLOSE = new GameObservable();
	/** 排名和boss界面弹出 */
	public static final GameObservable ROLE_RANK_POPUP = new GameObservable();
	/** 鼓舞界面弹出 */
	public static final GameObservable BOSS_HEARTEN = new GameObservable();
}
