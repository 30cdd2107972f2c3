/*
 * Provides two static observables shared across the app: UPDATE for activity data, HURT for hurt
 * events.
 */
package com.fenrelia.logic.killchiyou.model;

import com.fenrelia.data.GameObservable;

public class KillChiyouEvent {
	public static final GameObservable UPDATE = new GameObservable();// 万人斩消息
	public static final GameObservable HURT = new GameObservable();// 伤害尤杰
}
