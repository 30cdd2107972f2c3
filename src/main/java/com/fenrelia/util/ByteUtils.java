package com.fenrelia.util;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteUtils {
	/**
	 * Moves the buffer's position on by n bytes.
	 */
	public static void skip(ByteBuffer buffer, int n) {
		((Buffer) buffer).position(buffer.position() + n);
	}

	private ByteUtils() {
	}
}
