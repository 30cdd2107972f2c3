package com.fenrelia.network.packet;

import com.fenrelia.network.annotation.Order;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The wire fields of each packet class: its public instance fields in @Order order. Fields
 * without @Order follow in the order they are declared.
 */
public class FieldMgr {
	private static final Map<Class<?>, Field[]> _fields = new ConcurrentHashMap<Class<?>, Field[]>();

	public static void register(Class<?> c) {
		_fields.put(c, collect(c));
	}

	/**
	 * A class not registered yet is registered now.
	 */
	public static Field[] get(Class<?> c) {
		Field[] fields = _fields.get(c);
		if (fields == null) {
			fields = collect(c);
			_fields.put(c, fields);
		}
		return fields;
	}

	public static void clean() {
		_fields.clear();
	}

	private static Field[] collect(Class<?> c) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : c.getDeclaredFields()) {
			int m = f.getModifiers();
			if (Modifier.isPublic(m) && !Modifier.isStatic(m)) {
				list.add(f);
			}
		}
		Collections.sort(list, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				return Integer.compare(order(a), order(b));
			}
		});
		return list.toArray(new Field[list.size()]);
	}

	private static int order(Field f) {
		Order o = f.getAnnotation(Order.class);
		return o == null ? Integer.MAX_VALUE : o.value();
	}

	private FieldMgr() {
	}
}
