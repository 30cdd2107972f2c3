/*
 * A sorted, int-keyed config table; setObjectInitListener calls the listener once for each record
 * present at that moment, in ascending key order, since SparseArray keeps its keys sorted.
 */
package com.fenrelia.data.cfg;

import android.util.SparseArray;

/**
 * 配置表: 按 int 键排序保存记录, get 找不到时返回 null
 */
public class GameCfgMap<T> extends SparseArray<T> {
	public static interface ObjectInitListener<T> {
		void onObjectInit(int key, T obj);
	}

	/**
	 * 设置后立即对已有的每条记录按键序回调一次
	 */
	public void setObjectInitListener(ObjectInitListener<T> listener) {
		for (int i = 0, n = size(); i < n; i++) {
			listener.onObjectInit(keyAt(i), valueAt(i));
		}
	}
}
