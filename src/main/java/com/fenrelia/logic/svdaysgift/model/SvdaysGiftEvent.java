/*
 * Holds the observable that is raised whenever stored gift entry data changes.
 */
package com.fenrelia.logic.svdaysgift.model;

import com.fenrelia.data.GameObservable;

public class SvdaysGiftEvent {
	
	/** 提取信息数据变化 */
	public static final GameObservable UPDATE = new GameObservable();
}
