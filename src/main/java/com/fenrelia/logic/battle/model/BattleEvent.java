package com.fenrelia.logic.battle.model;

import com.fenrelia.data.GameObservable;

/**
 * Events of the shared battle viewer.
 */
public class BattleEvent {
	/** 新的战斗, 数据为 BattleResult */
	public static final GameObservable NEW_BATTLE = new GameObservable();
	/** 战斗结束, 数据为 Boolean (是否胜利) */
	public static final GameObservable BATTLE_FINISH = new GameObservable();
	/** 退出战斗 */
	public static final GameObservable BATTLE_EXIT = new GameObservable();
	/** 回放 */
	public static final GameObservable REPLAY = new GameObservable();
	/** 跳过 */
	public static final GameObservable SKIP_BATTLE = new GameObservable();
}
