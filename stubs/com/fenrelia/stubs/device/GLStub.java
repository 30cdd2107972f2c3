/*
 * STAND-IN: the device's OpenGL ES 1.1, which a JVM lacks. A GL11 that draws nothing: it hands
 * out texture names, forgets deleted ones, counts the quads drawn and answers the queries the
 * engine makes (glGetError: no error; glIsTexture). Every other call does nothing.
 */
package com.fenrelia.stubs.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL11;

public class GLStub implements InvocationHandler {
	private int _nextTexture = 1;
	/** Texture names handed out and not yet deleted. */
	public final Set<Integer> liveTextures = new HashSet<Integer>();
	/** glDrawArrays calls since the last reset. */
	public int drawCalls;

	public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
			new Class<?>[] { GL11.class }, this);

	@Override
	public Object invoke(Object proxy, Method m, Object[] args) {
		String name = m.getName();
		if (name.equals("glGenTextures") || name.equals("glDeleteTextures")) {
			int n = (Integer) args[0];
			int[] names = (int[]) args[1];
			int offset = (Integer) args[2];
			for (int i = 0; i < n; i++) {
				if (name.equals("glGenTextures")) {
					names[offset + i] = _nextTexture++;
					liveTextures.add(names[offset + i]);
				} else {
					liveTextures.remove(names[offset + i]);
				}
			}
		} else if (name.equals("glDrawArrays")) {
			drawCalls++;
		} else if (name.equals("glIsTexture")) {
			return liveTextures.contains(args[0]);
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		} else if (name.equals("toString")) {
			return "GLStub";
		}
		Class<?> r = m.getReturnType();
		if (r == boolean.class) {
			return false;
		}
		if (r == int.class) {
			return 0;
		}
		return null;
	}
}
