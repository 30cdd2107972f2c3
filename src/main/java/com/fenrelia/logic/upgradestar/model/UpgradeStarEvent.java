package com.fenrelia.logic.upgradestar.model;

import com.fenrelia.data.GameObservable;

/**
 * 升星相关事件，均带 UpgradeStarMgr
 */
public class UpgradeStarEvent {
	/** 放入或卸下内丹 */
	public static final GameObservable PRE_UP_STAR = new GameObservable();
	/** 渡劫（升星）结果 */
	public static final GameObservable UP_STAR = new GameObservable();
	/** 虚天鼎信息改变 */
	public static final GameObservable UP_TRIPOD = new GameObservable();
}
