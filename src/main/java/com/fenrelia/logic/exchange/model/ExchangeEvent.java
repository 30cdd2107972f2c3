/*
 * Holds one shared observable that exchange code can notify or observe.
 */
package com.fenrelia.logic.exchange.model;

import com.fenrelia.data.GameObservable;

public class ExchangeEvent {
	/*exchange changed*/
	public static final GameObservable exchaneEvent = new GameObservable();
}
