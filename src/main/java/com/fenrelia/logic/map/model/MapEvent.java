package com.fenrelia.logic.map.model;

import com.fenrelia.data.GameObservable;

public class MapEvent {
    /** Data: the MapMgr, already holding the new map and point. */
    public static final GameObservable MAP_CHANGED = new GameObservable();
    /** Data: the Integer id of the point to walk to. */
    public static final GameObservable RUN_TO = new GameObservable();
}
