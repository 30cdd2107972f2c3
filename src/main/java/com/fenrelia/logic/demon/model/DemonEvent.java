/*
 * Declares six shared GameObservable constants, one per demon area: seek view, split,
 * decomposition, exchange, bag and role. Every user of a given area refers to the same object.
 */
package com.fenrelia.logic.demon.model;

import com.fenrelia.data.GameObservable;

public class DemonEvent {
	
	public static final GameObservable SEEK_VIEW = new GameObservable();
	
	public static final GameObservable DEMON_SPLIT = new GameObservable();
	
	public static final GameObservable DEMON_DECOM = new GameObservable();
	
	public static final GameObservable DEMON_EXCHANGE = new GameObservable();
	
	public static final GameObservable DEMON_BAG = new GameObservable();
	
	
	public static final GameObservable DEMON_ROLE = new GameObservable();
	

}
