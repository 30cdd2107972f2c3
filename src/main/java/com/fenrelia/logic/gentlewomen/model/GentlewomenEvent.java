/*
 * Shared observables for the gentlewomen feature; GentlewomenView subscribes to VIEW_CHANGED_EVENT
 * to redraw its pages, to LEAVE_EVENT to close at once, and to OPEN_EVENT.
 */
package com.fenrelia.logic.gentlewomen.model;

import com.fenrelia.data.GameObservable;

public class GentlewomenEvent {
	public static final GameObservable SLOTS_CHANGED_EVENT = new GameObservable();
	public static final GameObservable PAGES_CHANGED_EVENT = new GameObservable();
	public static final GameObservable VIEW_CHANGED_EVENT = new GameObservable();
	public static final GameObservable LEAVE_EVENT = new GameObservable();
	public static final GameObservable OPEN_EVENT = new GameObservable();
}
