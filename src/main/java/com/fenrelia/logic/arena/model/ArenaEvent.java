/*
 * Shared observables that arena handlers fire when arena info or the top-20 list is ready.
 */
package com.fenrelia.logic.arena.model;

import com.fenrelia.data.GameObservable;

public class ArenaEvent {
	public static final GameObservable ARENA_INFO_READY = new GameObservable();
	public static final GameObservable TOP20_INFO_READY = new GameObservable();
}
