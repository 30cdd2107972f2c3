/*
 * Holds the dart module's shared GameObservable channels as static fields. Packet handlers,
 * DartRealMgr and views signal each other through them without holding references to one another.
 */
package com.fenrelia.logic.dart.model;

import com.fenrelia.data.GameObservable;

public class DartEvent {
	public static GameObservable _allDartEvent = new GameObservable();
	public static GameObservable _ntyUiEvent = new GameObservable();
	public static GameObservable _addDartEvent = new GameObservable();
	public static GameObservable _overRodTimes = new GameObservable();

	public static GameObservable INVITE_UPDATED = new GameObservable();

	public static GameObservable INVITE_EVENT_CHANGED = new GameObservable();
	public static GameObservable INVITE_LIST_CHANGED = new GameObservable();

}
