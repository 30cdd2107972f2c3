/*
 * Shared static observables signalling an activity refresh, a reward received, or a notice to
 * show.
 */
package com.fenrelia.logic.activity.model;

import com.fenrelia.data.GameObservable;

public class ActivityEvent {

	public static final GameObservable REFRESH = new GameObservable();
	
	public static final GameObservable REWARD_GOT = new GameObservable();
	
	public static final GameObservable SHOW_NOTICE = new GameObservable();
}
