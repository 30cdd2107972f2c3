package com.fenrelia.data;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance of each game model class. Registering creates the instance at once, so that
 * the observers a model adds in its constructor are in place before any packet arrives.
 */
public class GameModelMgr {
	private static final Map<Class<?>, Object> _models = new HashMap<Class<?>, Object>();

	public static synchronized void register(Class<? extends GameModel> c) {
		get(c);
	}

	/**
	 * A class not registered yet is created on first use.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized <T> T get(Class<T> c) {
		Object model = _models.get(c);
		if (model == null) {
			try {
				Constructor<T> constructor = c.getDeclaredConstructor();
				constructor.setAccessible(true);
				model = constructor.newInstance();
			} catch (Exception e) {
				throw new RuntimeException("无法创建数据管理器: " + c.getName(), e);
			}
			_models.put(c, model);
		}
		return (T) model;
	}

	public static synchronized void clean() {
		_models.clear();
	}

	private GameModelMgr() {
	}
}
