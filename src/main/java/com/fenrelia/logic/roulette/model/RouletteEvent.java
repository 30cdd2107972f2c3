/*
 * Two shared observables: handlers notify them with RouletteMgr, and RouletteDialog observes both.
 */
package com.fenrelia.logic.roulette.model;

import com.fenrelia.data.GameObservable;

public class RouletteEvent {
	public static GameObservable ROULETTE_INFO_READY = new GameObservable();
	public static GameObservable PLAY_FINISHED = new GameObservable();
	
}
