/*
 * Holds four static observables, one for each kind of caves change, that code notifies and views
 * observe; being static final, each exists once for the whole process.
 */
package com.fenrelia.logic.caves.model;

import com.fenrelia.data.GameObservable;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class CavesEvent {
	public final static GameObservable VIEW_CHANGED_EVENT = new GameObservable();

	public final static GameObservable CANDIDATES_CHANGED_EVENT = new GameObservable();
	
	public final static GameObservable FRIENDS_CHANGED_EVENT = new GameObservable();
	
	public final static GameObservable LEVEL_CHANGED_EVENT = new GameObservable();
	
	static final Logger LOG = LoggerFactory.get(CavesEvent.class);
}
