/*
 * Shared observables that announce a function id being opened or closed.
 */
package com.fenrelia.logic.main.model;

import com.fenrelia.data.GameObservable;

public class FuncEvent {
	public static final GameObservable FUNC_OPENED = new GameObservable();
	public static final GameObservable FUNC_CLOSED = new GameObservable();
}
