/*
 * Observable fired after ExchangeMgr applies owned-count changes from 8204.
 */
package com.fenrelia.logic.exchange.model;

import com.fenrelia.data.GameObservable;

public class NtyEvent {
	public final static GameObservable Nty=new GameObservable();
}
