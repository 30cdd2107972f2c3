/*
 * Holds the shared observable channels for the talisman feature. Packet handlers change
 * TalismanMgr and then call notifyObservers on one of these channels, and views subscribe to the
 * channels they need. Each is a static field created when the class loads; the fields are not
 * final, so assigning a new instance would leave behind every observer already registered on the
 * old one.
 */
package com.fenrelia.logic.talisman.model;

import com.fenrelia.data.GameObservable;

public class TalismanEvent {

	/**
	 * The upgrade handler fires this right after TALISMAN_GRADE_INFO, once the new bag and
	 * talisman are stored.
	 */
	public static GameObservable TALISMAN_ENTER_PANEL = new GameObservable();
	public static GameObservable TALISMAN_CHANGE_INFO = new GameObservable();
	public static GameObservable TALISMAN_LING_UP = new GameObservable();
	public static GameObservable TALISMAN_GRADE_INFO = new GameObservable();
	public static GameObservable TALISMAN_MONEY_CHANGED = new GameObservable();
	public static GameObservable TALISMAN_SNATCH_INFO = new GameObservable();
	public static GameObservable REFRESH_ROLES_LIST = new GameObservable();
	public static GameObservable REFRESH_COMPOSE_INFO = new GameObservable();
	public static GameObservable TALISMAN_SWALLOW_VIOLET = new GameObservable();
	public static GameObservable TALISMAN_SWALLOW_ORANGE = new GameObservable();
	public static GameObservable TALISMAN_WARFREE_PROMPT = new GameObservable();
	public static GameObservable TALISMAN_REFRESH_COUNT = new GameObservable();
	public static GameObservable TALISMAN_REFRESH_NUM = new GameObservable();
	public static GameObservable TALISMAN_WAR_FREE = new GameObservable();
	public static GameObservable TALISMAN_GET_COMPOSE= new GameObservable();
	public static GameObservable TALISMAN_GET_TALISMAN = new GameObservable();
	public static GameObservable TALISMAN_SKILL_TIPS = new GameObservable();
	public static GameObservable TALISMAN_GET_TALISMAN_PROM = new GameObservable();
	public static GameObservable TALISMAN_CLOSE_GRADE_VIEW = new GameObservable();
}
