/*
 * Shared observable that PerdayUpdate fires after it stores new per-day data.
 */
package com.fenrelia.logic.perday.model;

import com.fenrelia.data.GameObservable;

/**
 * 每日酷拽事件管理中心
 *
 */
public class PerdayEvent {
	
	public static final GameObservable PERDAY_CHANGED = new GameObservable();
}
