package com.fenrelia.ui.view;

/**
 * The views that hold per-view resource loaders. No view of this kind is open in the game now.
 */
public class GameViewMgr {
	public static void clean() {
	}

	private GameViewMgr() {
	}
}
