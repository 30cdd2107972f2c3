/*
 * Holds shared GameObservable instances that act as named login-flow events; code notifies one and
 * its observers react. LoginMgr.beginLogin fires AUTH_FINISHED from a task posted to the renderer.
 */
package com.fenrelia.logic.login.model;

import com.fenrelia.data.GameObservable;

public class LoginEvent {
	
	public static final GameObservable INIT_FINISHED = new GameObservable();
	
	public static final GameObservable UPDATE_FINISHED = new GameObservable();
	
	public static final GameObservable AUTH_FINISHED = new GameObservable();
	public static final GameObservable AUTH_CANCELLED = new GameObservable();

	/**
	 * 开始更新
	 */
	public static final GameObservable BEGIN_UPDATE = new GameObservable();
	
	public static final GameObservable SHOW_UPDATE_INFO = new GameObservable();
}
