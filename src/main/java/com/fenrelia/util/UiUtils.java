package com.fenrelia.util;

import android.os.Handler;
import android.os.Looper;

public class UiUtils {
	/** Runs its posts on the UI thread. */
	public static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

	/**
	 * The resource id that the holder class (such as A.img) keeps in its static field of that
	 * name; null when it has none.
	 */
	public static String getResId(Class<?> holder, String name) {
		try {
			return (String) holder.getField(name).get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	/**
	 * The straight-line length of (dx, dy), rounded down.
	 */
	public static int distance(int dx, int dy) {
		return (int) Math.sqrt((double) dx * dx + (double) dy * dy);
	}

	private UiUtils() {
	}
}
