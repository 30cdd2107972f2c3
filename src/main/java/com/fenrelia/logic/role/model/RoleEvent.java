/*
 * Shared static observables; the attribute handler notifies MONEY_CHANGED when a currency amount
 * differs, then ATTR_CHANGED after every attribute packet, passing RoleMgr to both.
 */
package com.fenrelia.logic.role.model;

import com.fenrelia.data.GameObservable;

public class RoleEvent {
	public static final GameObservable ATTR_CHANGED = new GameObservable();
	public static final GameObservable MONEY_CHANGED = new GameObservable();
	public static final GameObservable PULL_ONOFF = new GameObservable();
	public static final GameObservable PARTNER_NTY = new GameObservable();
	
	public static final GameObservable ANI_ATTR_NTY = new GameObservable();
	
	public static final GameObservable ROLE_PRE_TRAIN = new GameObservable();
	public static final GameObservable ROLE_TRAIN = new GameObservable();
	public static final GameObservable ROLE_FIGHT = new GameObservable();
	
}
