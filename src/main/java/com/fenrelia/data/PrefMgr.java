package com.fenrelia.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's saved settings, and a cache of byte blocks kept in memory for this run.
 */
public class PrefMgr {
	private static final String PREF_NAME = "fxcq";
	private static SharedPreferences _pref;
	private static final Map<String, byte[]> _cache = new HashMap<String, byte[]>();

	/**
	 * Must run before any other method here.
	 */
	public static void init(Context ctx) {
		_pref = ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static SharedPreferences.Editor edit() {
		return _pref.edit();
	}

	public static String getString(String key, String defValue) {
		return _pref.getString(key, defValue);
	}

	public static int getInt(String key, int defValue) {
		return _pref.getInt(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return _pref.getBoolean(key, defValue);
	}

	public static void toCache(String key, byte[] data) {
		synchronized (_cache) {
			_cache.put(key, data);
		}
	}

	/**
	 * An absent key gives an empty array.
	 */
	public static byte[] fromCache(String key) {
		synchronized (_cache) {
			byte[] data = _cache.get(key);
			return data == null ? new byte[0] : data;
		}
	}

	public static void clean() {
		synchronized (_cache) {
			_cache.clear();
		}
	}

	private PrefMgr() {
	}
}
