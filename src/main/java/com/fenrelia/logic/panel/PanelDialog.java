package com.fenrelia.logic.panel;

import com.fenrelia.engine.sprite.XWindow;

/**
 * The framed dialog with a close button; P1_3 draws it.
 */
public abstract class PanelDialog extends P1_3 {

	public PanelDialog(XWindow parent, int width, int height) {
		super(parent, width, height);
	}
}
