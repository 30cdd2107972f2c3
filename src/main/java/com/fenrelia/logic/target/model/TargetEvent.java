/*
 * Holds the one shared observable that NtfRoleInfoHandler notifies after new role info is stored
 * in TargetMgr.
 */
package com.fenrelia.logic.target.model;

import com.fenrelia.data.GameObservable;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class TargetEvent {
	public static final GameObservable VIEW_CHANGED_EVENT = new GameObservable();
    final static Logger LOG = LoggerFactory.get(TargetEvent.class);
}
