/*
 * Holds the shared observable that both handlers fire after storing a preview.
 */
package com.fenrelia.logic.reincarnate.model;

import com.fenrelia.data.GameObservable;

public class ReincarnateEvent {
	
	public static final GameObservable PRE_REINCARNATE = new GameObservable();
}
