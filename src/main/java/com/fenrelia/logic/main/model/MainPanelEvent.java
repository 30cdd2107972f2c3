/*
 * Process-wide observables for main panel signals; any code can subscribe or notify through these
 * static fields.
 */
package com.fenrelia.logic.main.model;

import com.fenrelia.data.GameObservable;

public class MainPanelEvent {
	public static final GameObservable ON_SHOWED = new GameObservable();
	public static final GameObservable MISSION_PANEL_TOGGLED = new GameObservable();
	public static final GameObservable MENU_BTN_TOGGLED = new GameObservable();
}
