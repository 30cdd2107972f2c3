package com.fenrelia.logic.skill.model.structure;

/**
 * A countdown in seconds: setTime starts it, getTime gives the seconds left, 0 once it has run out.
 */
public class CoolTime {
	private int mTime;
	private long mSetAt;

	public void setTime(int time) {
		mTime = time;
		mSetAt = System.currentTimeMillis();
	}

	public int getTime() {
		int passed = (int) ((System.currentTimeMillis() - mSetAt) / 1000);
		return Math.max(0, mTime - passed);
	}
}
