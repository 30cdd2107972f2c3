/*
 * Holds the single observable fired after cooldown groups change.
 */
package com.fenrelia.logic.cool.model;

import com.fenrelia.data.GameObservable;

public class CoolEvent {
	public static final GameObservable COOL_EVENT = new GameObservable();
}
