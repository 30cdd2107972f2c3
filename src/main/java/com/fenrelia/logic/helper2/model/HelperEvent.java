/*
 * Holds a single shared GameObservable that helper observers can subscribe to.
 */
package com.fenrelia.logic.helper2.model;

import com.fenrelia.data.GameObservable;

public class HelperEvent {
	public static final GameObservable HELPER_GET = new GameObservable();
}
