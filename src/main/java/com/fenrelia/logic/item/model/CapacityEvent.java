/*
 * Holds the shared observable that ExtandContainerHandle fires after a capacity update.
 */
package com.fenrelia.logic.item.model;

import com.fenrelia.data.GameObservable;

public class CapacityEvent {
	public final static GameObservable CAPACITY_CHANGED = new GameObservable() ;
	
}
