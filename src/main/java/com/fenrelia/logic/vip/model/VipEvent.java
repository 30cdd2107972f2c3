package com.fenrelia.logic.vip.model;

import com.fenrelia.data.GameObservable;

/**
 * VIP events. Each passes VipMgr.
 */
public class VipEvent {
	/** vip等级、充值额或奖励状态变化 */
	public static final GameObservable COMMON = new GameObservable();
	/** 首充信息变化 */
	public static final GameObservable FRECHARGE_CHANGED = new GameObservable();
	/** 每日首充信息变化 */
	public static final GameObservable DAILY_FR_CHANGED = new GameObservable();
}
