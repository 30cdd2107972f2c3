package com.fenrelia.logic.panel;

/**
 * The full-screen framed window with tabs and a close button; P1_1 draws it.
 */
public abstract class TabbedWindow extends P1_1 {

	public TabbedWindow() {
		super();
	}
}
