/*
 * Holds the palace module's shared static GameObservable channels; handlers call notifyObservers
 * on one after changing PalaceMgr so registered observers can react.
 */
package com.fenrelia.logic.palace.model;

import com.fenrelia.data.GameObservable;

public class PalaceEvent {
	/**
	 * 当前层的怪物数据
	 */
	public static final GameObservable BATTLE_HANDLER = new GameObservable();
	/**
	 * 跳下一层数据
	 */
	public static final GameObservable BATTLE_NEXT_HANDLER = new GameObservable();
	/**
	 * 威逼临幸
	 */
	public static final GameObservable PALACE_THREATEN = new GameObservable();
	/**
	 * 挑战这个装备里面难度
	 */
	public static final GameObservable PALACE_DIFFICULTY = new GameObservable();
	/**
	 * 通关奖励
	 */
	public static final GameObservable PALACE_GET_REWARD = new GameObservable();
}
