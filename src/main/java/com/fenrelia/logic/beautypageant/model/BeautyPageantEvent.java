/*
 * Holds the shared observable that beauty pageant handlers notify after changing model state, such
 * as storing new cards info.
 */
package com.fenrelia.logic.beautypageant.model;

import com.fenrelia.data.GameObservable;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class BeautyPageantEvent {

	public final static GameObservable VIEW_CHANGED_EVENT = new GameObservable();
	
	static final Logger LOG = LoggerFactory.get(BeautyPageantEvent.class);
}
