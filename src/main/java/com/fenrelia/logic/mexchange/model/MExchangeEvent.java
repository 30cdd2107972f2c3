/*
 * Holds the one observable that each exchange handler fires after updating MExchangeMgr.
 */
package com.fenrelia.logic.mexchange.model;

import com.fenrelia.data.GameObservable;

public class MExchangeEvent {
	public static final GameObservable EXCHANGEINFO = new GameObservable();
}
