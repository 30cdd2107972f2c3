/*
 * Holds the party module's event channels as shared static GameObservable instances, with no other
 * state. Handlers fire them through notifyObservers.
 */
package com.fenrelia.logic.party.model;

import com.fenrelia.data.GameObservable;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class PartyEvent {
	static final Logger LOG = LoggerFactory.get(PartyEvent.class);
	
	/**
	 * Fired by PartyRoleInfoHandler after the role info is stored on PartyMgr.
	 */
	public static final GameObservable VIEW_CHANGED_EVENT = new GameObservable();
	public static final GameObservable PARTY_MEMBER_CHANGED_EVENT = new GameObservable();
	public static final GameObservable PARTY_DISBAND_EVENT = new GameObservable();
	public static final GameObservable EXCHANGE_EVENT = new GameObservable();
	public static final GameObservable PARTY_CHECKOUT_EVENT = new GameObservable();
	/**
	 * Fired by NtfUnifyResponseHandler when request 12331 succeeds, before the member dialog
	 * opens.
	 */
	public static final GameObservable JOIN_SUCCESS_EVENT= new GameObservable();
	public static final GameObservable REFRESH_ANI_EVENT= new GameObservable();
}
