/*
 * Holds the shared observable that NtyItemChangeHandle fires after applying removals and updates.
 */
package com.fenrelia.logic.item.model;

import com.fenrelia.data.GameObservable;

public class ItemEvent {
	/**
	 * 物品发生变化
	 */
	public final static GameObservable ITEM_CHANGED = new GameObservable();
}
