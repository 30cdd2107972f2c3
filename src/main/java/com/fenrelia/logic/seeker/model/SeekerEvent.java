/*
 * Holds the single observable that NtfRoleInfoHandler notifies after storing role info, and that
 * SeekerView listens to for redraws.
 */
package com.fenrelia.logic.seeker.model;

import com.fenrelia.data.GameObservable;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class SeekerEvent {
	
	public final static GameObservable VIEW_CHANGED_EVENT = new GameObservable();

	final static Logger LOG = LoggerFactory.get(SeekerEvent.class);
}
