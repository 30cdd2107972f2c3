package com.fenrelia.logic.helper2.model.structure;

import android.util.SparseArray;

import com.fenrelia.engine.sprite.XSprite;

import java.lang.reflect.Method;

/**
 * Per function id, an int getter (a method with no arguments, called by name on its object) that
 * gives the seconds of cooldown left, and the click listener that opens the function.
 */
public class CooldownProxy {

	public static class ProxyInvokeResult {
		public boolean mRegistered;
		public int mValue;
	}

	private SparseArray<Object> mTargets = new SparseArray<Object>();
	private SparseArray<Method> mGetters = new SparseArray<Method>();
	private SparseArray<XSprite.ClickListener> mGoFuncs = new SparseArray<XSprite.ClickListener>();

	/**
	 * False, and nothing is kept, when obj has no public int method of that name.
	 */
	public boolean put(int id, Object obj, String methodName) {
		try {
			Method m = obj.getClass().getMethod(methodName);
			if (m.getReturnType() != int.class) {
				return false;
			}
			mTargets.put(id, obj);
			mGetters.put(id, m);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	public boolean putGoFunc(int id, XSprite.ClickListener clickListener) {
		if (clickListener == null) {
			return false;
		}
		mGoFuncs.put(id, clickListener);
		return true;
	}

	/**
	 * Does nothing for an id with no listener.
	 */
	public void go(int id, XSprite source) {
		XSprite.ClickListener l = mGoFuncs.get(id);
		if (l != null) {
			l.onClick(source);
		}
	}

	/**
	 * mRegistered is false, and mValue 0, for an id with no getter.
	 */
	public ProxyInvokeResult get(int id) {
		ProxyInvokeResult result = new ProxyInvokeResult();
		Method m = mGetters.get(id);
		if (m != null) {
			try {
				result.mValue = (Integer) m.invoke(mTargets.get(id));
				result.mRegistered = true;
			} catch (Exception e) {
				result.mRegistered = false;
			}
		}
		return result;
	}
}
