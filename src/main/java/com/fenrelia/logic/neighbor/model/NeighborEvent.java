package com.fenrelia.logic.neighbor.model;

import com.fenrelia.data.GameObservable;

/**
 * 附近玩家的事件
 */
public class NeighborEvent {
	/** 附近玩家列表已更新 */
	public static final GameObservable NEIGHBOR_ALL = new GameObservable();
	/** 玩家的伙伴和装备已到 */
	public static final GameObservable PLAYER_INFO_READY = new GameObservable();
}
