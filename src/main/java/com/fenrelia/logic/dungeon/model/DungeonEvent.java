/*
 * Declares five shared static GameObservable instances, one per event name, so that any code
 * referring to these fields reaches the same observable for entrance changes and for each mop-up
 * stage.
 */
package com.fenrelia.logic.dungeon.model;

import com.fenrelia.data.GameObservable;

public class DungeonEvent {
	public static final GameObservable ENTRANCE_CHANGED = new GameObservable();
	public static final GameObservable MOP_UP_START = new GameObservable();
	public static final GameObservable MOP_UP_STOP = new GameObservable();
	public static final GameObservable MOP_UP_INFO_GOT = new GameObservable();
	public static final GameObservable MOP_UP_RESULT = new GameObservable();
}
