/*
 * Three observables, one each for missions changed, accepted and submitted, shared as static
 * constants that observers subscribe to.
 */
package com.fenrelia.logic.mission.model;

import com.fenrelia.data.GameObservable;

public class MissionEvent {
	public static final GameObservable MISSION_CHANGED = new GameObservable();
	public static final GameObservable MISSION_ACCEPTED = new GameObservable();
	public static final GameObservable MISSION_SUBMITTED = new GameObservable();
}
