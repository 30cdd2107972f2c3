package com.fenrelia.network.packet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The packet class that each received opcode's body decodes into.
 */
public class PacketMgr {
	private static final Map<Integer, Class<?>> _packets = new ConcurrentHashMap<Integer, Class<?>>();

	public static void registerPacketsForReceive(int opcode, Class<?> c) {
		_packets.put(opcode, c);
	}

	/**
	 * Null when no class is registered for the opcode.
	 */
	public static Class<?> get(int opcode) {
		return _packets.get(opcode);
	}

	public static void clean() {
		_packets.clear();
	}

	private PacketMgr() {
	}
}
