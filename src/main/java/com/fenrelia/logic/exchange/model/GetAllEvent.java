/*
 * Observable fired once the full offer list is stored in ExchangeMgr.
 */
package com.fenrelia.logic.exchange.model;

import com.fenrelia.data.GameObservable;

public class GetAllEvent {
	public static final GameObservable GetAll = new GameObservable();
}
