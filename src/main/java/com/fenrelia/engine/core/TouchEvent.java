package com.fenrelia.engine.core;

import android.view.MotionEvent;

/**
 * One touch in logical screen coordinates. The local coordinates are shifted into each sprite's
 * own frame while the event travels down the sprite tree; the global ones stay on the screen.
 */
public class TouchEvent {
	public MotionEvent rawEvent;
	public int action;
	public int localX, localY;
	public int globalX, globalY;

	public int getAction() {
		return action;
	}

	public int getLocalX() {
		return localX;
	}

	public int getLocalY() {
		return localY;
	}

	public int getGlobalX() {
		return globalX;
	}

	public int getGlobalY() {
		return globalY;
	}

	public void offsetLocation(int dx, int dy) {
		localX += dx;
		localY += dy;
	}
}
