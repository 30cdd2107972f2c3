package com.fenrelia.network.packet.codec;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A string on the wire: its GBK bytes, then a 0 byte. Null is sent as the empty string.
 */
public class StringCodec {
	public static final Charset CHARSET = Charset.forName("GBK");

	public static int getAllocSize(String s) {
		return bytes(s).length + 1;
	}

	public static void encode(ByteBuffer buf, String s) {
		buf.put(bytes(s)).put((byte) 0);
	}

	/**
	 * Reads up to and past the 0 byte; a buffer that ends first gives what was read.
	 */
	public static String decode(ByteBuffer buf) {
		int start = buf.position();
		int end = start;
		while (end < buf.limit() && buf.get(end) != 0) {
			end++;
		}
		byte[] data = new byte[end - start];
		buf.get(data);
		if (buf.hasRemaining()) {
			buf.get();
		}
		return new String(data, CHARSET);
	}

	private static byte[] bytes(String s) {
		return s == null ? new byte[0] : s.getBytes(CHARSET);
	}

	private StringCodec() {
	}
}
