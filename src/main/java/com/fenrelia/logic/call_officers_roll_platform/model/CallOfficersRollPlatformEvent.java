/*
 * Holds four static GameObservable instances that act as shared event channels for this platform.
 * CallOfficersRollPlatformView subscribes to SELECTOR_CHANGED_EVENT and VIEW_CHANGED_EVENT to
 * refresh itself.
 */
package com.fenrelia.logic.call_officers_roll_platform.model;

import com.fenrelia.data.GameObservable;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class CallOfficersRollPlatformEvent {
	public static final GameObservable VIEW_CHANGED_EVENT = new GameObservable();
    public static final GameObservable SELECTOR_CHANGED_EVENT = new GameObservable();
    public static final GameObservable SORT_EVENT = new GameObservable();
    public static final GameObservable SINGEL_VIEW_CHANGED_EVENT = new GameObservable();

    final static Logger LOG = LoggerFactory
            .get(CallOfficersRollPlatformEvent.class);

}
