package com.fenrelia.network.packet;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.core.GameFacade;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Handles the packets of its @ForReceive opcodes on the renderer's thread. T is the packet class,
 * Void for a packet with no body.
 */
public abstract class PacketHandler<T> {
	public abstract void handle(T packet);

	protected static GameFacade toast(String msg) {
		return ServiceMgr.getRenderer().toast(msg);
	}

	protected static GameFacade waitEnd() {
		return ServiceMgr.getRenderer().waitEnd();
	}

	/**
	 * The class given as T, found on the first generic superclass up the hierarchy.
	 */
	Class<?> getPacketType() {
		Class<?> c = getClass();
		while (c != PacketHandler.class) {
			Type t = c.getGenericSuperclass();
			if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == PacketHandler.class) {
				Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
				return arg instanceof Class ? (Class<?>) arg : null;
			}
			c = c.getSuperclass();
		}
		return null;
	}
}
