package com.fenrelia.logic.friend.model;

import com.fenrelia.data.GameObservable;

/**
 * 朋友事件
 * 
 *
 */
public class FriendEvent {
	/** 好友变动 */
	public static final GameObservable FRIEND_CHANGE = new GameObservable();
}
