package com.fenrelia.util;

public class ClassUtils {
	/**
	 * True when c is a proper subclass of superClass.
	 */
	public static boolean isExtends(Class<?> c, Class<?> superClass) {
		return c != superClass && superClass.isAssignableFrom(c) && !c.isInterface();
	}

	/**
	 * True when c is a class, not abstract, that implements the interface.
	 */
	public static boolean isImplements(Class<?> c, Class<?> iface) {
		return iface.isAssignableFrom(c) && !c.isInterface()
				&& !java.lang.reflect.Modifier.isAbstract(c.getModifiers());
	}

	private ClassUtils() {
	}
}
