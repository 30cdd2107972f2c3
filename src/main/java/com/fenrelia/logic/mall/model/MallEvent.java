/*
 * Holds MALL_NTY, fired by MallObtainShopHandler once a new shop list is stored.
 */
package com.fenrelia.logic.mall.model;

import com.fenrelia.data.GameObservable;

public class MallEvent {
	/** 商城改变 */
	public static final GameObservable MALL_NTY = new GameObservable();
}
