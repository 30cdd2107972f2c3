/*
 * Holds one shared observable that GetBeautyView subscribes to for info updates.
 */
package com.fenrelia.logic.getbeauty.model;

import com.fenrelia.data.GameObservable;

public class GetBeautyEvent {
    // data为GetBeautyMgr.java
    public static final GameObservable UPDATE_GET_BEAUTY_INFO = new GameObservable();
}
