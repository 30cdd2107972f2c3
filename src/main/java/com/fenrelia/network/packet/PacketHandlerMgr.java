package com.fenrelia.network.packet;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.network.packet.codec.CodecMgr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The handler of each received opcode, and its @Status methods by opcode and status.
 */
public class PacketHandlerMgr {
	static final Logger LOG = LoggerFactory.get(PacketHandlerMgr.class);
	/** The status that a @Status method takes for every status that no other method names. */
	public static final int ANY_STATUS = -1;

	private static final Map<Integer, PacketHandler<?>> _handlers = new ConcurrentHashMap<Integer, PacketHandler<?>>();
	private static final Map<Long, Method> _statusHandlers = new ConcurrentHashMap<Long, Method>();

	public static void register(int opcode, PacketHandler<?> handler) {
		_handlers.put(opcode, handler);
	}

	public static void register(int opcode, int status, Method m) {
		m.setAccessible(true);
		_statusHandlers.put(key(opcode, status), m);
	}

	public static void clean() {
		_handlers.clear();
		_statusHandlers.clear();
	}

	/**
	 * Hands one received packet to its handler on the renderer's thread. Status 0 decodes the body
	 * into the packet class registered for the opcode, or else the handler's type argument, and
	 * calls handle; any other status calls the matching @Status method and decodes nothing. An
	 * opcode without a handler, or a status without a method, is dropped.
	 */
	public static void dispatch(int opcode, int status, ByteBuffer body) {
		final PacketHandler<?> handler = _handlers.get(opcode);
		if (handler == null) {
			LOG.w("没有处理器: " + opcode);
			return;
		}
		if (status != 0) {
			Method m = _statusHandlers.get(key(opcode, status));
			if (m == null) {
				m = _statusHandlers.get(key(opcode, ANY_STATUS));
			}
			if (m == null) {
				LOG.w("未处理的状态: " + opcode + "/" + status);
				return;
			}
			final Method method = m;
			ServiceMgr.getRenderer().post(new Runnable() {
				@Override
				public void run() {
					try {
						method.invoke(handler);
					} catch (InvocationTargetException e) {
						throw new RuntimeException(e.getCause());
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			});
			return;
		}
		Class<?> type = PacketMgr.get(opcode);
		if (type == null) {
			type = handler.getPacketType();
		}
		final Object packet = type == null || type == Void.class ? null : CodecMgr.decode(body, type);
		ServiceMgr.getRenderer().post(new Runnable() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void run() {
				((PacketHandler) handler).handle(packet);
			}
		});
	}

	private static long key(int opcode, int status) {
		return ((long) opcode << 32) | (status & 0xffffffffL);
	}

	private PacketHandlerMgr() {
	}
}
