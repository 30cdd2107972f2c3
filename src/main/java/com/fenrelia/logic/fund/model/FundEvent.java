/*
 * Two static GameObservable instances, one per fund notification, shared by every class that
 * references them.
 */
package com.fenrelia.logic.fund.model;

import com.fenrelia.data.GameObservable;

public class FundEvent {
	/** 基金购买回调  */
	public static GameObservable FUND_BUY_INFO= new GameObservable();
	public static GameObservable FUND_MINE_INFO= new GameObservable();
}
