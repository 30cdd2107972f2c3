/*
 * Holds SHINE, the observable that both shine handlers notify with KingGameGameMgr.
 */
package com.fenrelia.logic.kinggame.model;

import com.fenrelia.data.GameObservable;

public class KingGameEvent {
    public static final GameObservable SHINE = new GameObservable();
}
