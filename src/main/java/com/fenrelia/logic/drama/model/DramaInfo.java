package com.fenrelia.logic.drama.model;

import com.fenrelia.engine.sprite.XWindow;

/**
 * One drama of a table: the window that plays it, the role level from which it is skipped, and
 * the id it is listed under.
 */
public class DramaInfo {
	public Class<? extends XWindow> dramaClass;
	public int maxLevel;
	public int arg;
}
