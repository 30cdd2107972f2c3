/*
 * Holds four shared static observables that treasure code notifies and listens to, such as
 * TreasureComposeHandler firing TREASURE_ITEM_INFO and MaterialDialog listening to
 * MATERIAL_ITEM_INFO.
 */
package com.fenrelia.logic.treasure.model;

import com.fenrelia.data.GameObservable;

public class TreasureEvent {
	
	/** 宝物信息 */
	public static GameObservable TREASURE_ITEM_INFO = new GameObservable();

	/** 材料信息 */
	public static GameObservable MATERIAL_ITEM_INFO = new GameObservable();

	/** 打开宝箱 */
	public static GameObservable OPEN_TREASURE = new GameObservable();
	
	/** 关闭宝箱 */
	public static GameObservable CLOSED_TREASURE = new GameObservable();
}
