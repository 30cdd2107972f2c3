/*
 * Two static observables that the onoffline handlers fire, passing OnOfflineMgr, after model
 * changes.
 */
package com.fenrelia.logic.onoffline.model;

import com.fenrelia.data.GameObservable;

public class OnOfflineEvent {
    
    public static final GameObservable ONOFF_LINE_EVENT = new GameObservable();

    public static final GameObservable AWARD_OBTAINABLE = new GameObservable();
}
