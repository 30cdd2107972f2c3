/*
 * Shared observable that handlers fire, passing LineupMgr, after lineup data changes.
 */
package com.fenrelia.logic.lineup.model;

import com.fenrelia.data.GameObservable;

public class LineupEvent {
	public static final GameObservable LINEUP_CHANGE = new GameObservable();
}
