/*
 * Declares the shared event fired when ranking data arrives, which ranking views observe.
 */
package com.fenrelia.logic.rank.model;

import com.fenrelia.data.GameObservable;

public class RankEvent {
	public static final GameObservable RANKINFO_GOT = new GameObservable();			// data: RankMgr
}
