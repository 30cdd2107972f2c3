/*
 * Turns packet objects into body bytes and back by picking one Codec per Java class, caching it,
 * and recursing. A structure walks FieldMgr's field list and calls the codec of each field's type.
 * An array calls its component's codec once per element. size must count exactly what encode
 * writes, because encodeFrame allocates the buffer from getPacketLength before encode fills it.
 * Decoding reads fields in the same order, so both ends must share one @Order layout.
 */
package com.fenrelia.network.packet.codec;

import com.fenrelia.network.packet.FieldMgr;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Packet bodies, in the buffer's byte order, the same both ways: scalars at their Java width
 * (boolean one byte, 0 or 1), strings as StringCodec writes them, arrays as an unsigned 16-bit
 * count and then the elements, and structures as their fields one after another, with nothing
 * around them. Null arrays go as empty ones, null structures as new ones; decoded arrays are
 * never null.
 */
public class CodecMgr {
	/** Arrays hold at most this many elements. */
	public static final int MAX_ARRAY_LENGTH = 0xffff;

	/**
	 * One codec per class, built on first use and kept until clean().
	 */
	private static final Map<Class<?>, Codec> _codecs = new ConcurrentHashMap<Class<?>, Codec>();

	/**
	 * The body's size in bytes.
	 */
	public static int getPacketLength(Object packet) {
		// Example: UpgradeStarReq with two cell ids is 8 bytes for the long, plus 2 for the count,
		// plus 2×2 for the shorts, which gives 14 bytes.
		return codec(packet.getClass()).size(packet);
	}

	public static void encode(ByteBuffer buf, Object packet) {
		codec(packet.getClass()).encode(buf, packet);
	}

	public static Object decode(ByteBuffer buf, Class<?> type) {
		// The buffer's position advances past exactly the bytes read; dispatch passes the buffer
		// in positioned at the body.
		return codec(type).decode(buf);
	}

	public static void clean() {
		_codecs.clear();
	}

	private static Codec codec(Class<?> type) {
		Codec c = _codecs.get(type);
		if (c == null) {
			// String is checked before the structure fallback; any reference type that is neither
			// String nor an array is treated as a structure.
			c = type == String.class ? new StrCodec()
					: type.isArray() ? new ArrayCodec(type.getComponentType())
					: type.isPrimitive() ? new ScalarCodec(type)
					: new StructCodec(type);
			_codecs.put(type, c);
		}
		return c;
	}

	private static abstract class Codec {
		abstract int size(Object v);

		abstract void encode(ByteBuffer buf, Object v);

		abstract Object decode(ByteBuffer buf);
	}

	private static class ScalarCodec extends Codec {
		final Class<?> _type;

		ScalarCodec(Class<?> type) {
			_type = type;
		}

		@Override
		int size(Object v) {
			if (_type == long.class || _type == double.class) {
				return 8;
			}
			if (_type == int.class || _type == float.class) {
				return 4;
			}
			// boolean falls to this last case and counts one byte, matching the single byte that
			// encode writes.
			return _type == short.class || _type == char.class ? 2 : 1;
		}

		@Override
		void encode(ByteBuffer buf, Object v) {
			if (_type == int.class) {
				// Field.get returns primitives boxed, so v arrives as the wrapper matching _type.
				buf.putInt((Integer) v);
			} else if (_type == long.class) {
				buf.putLong((Long) v);
			} else if (_type == short.class) {
				buf.putShort((Short) v);
			} else if (_type == byte.class) {
				buf.put((Byte) v);
			} else if (_type == boolean.class) {
				buf.put((byte) ((Boolean) v ? 1 : 0));
			} else if (_type == double.class) {
				buf.putDouble((Double) v);
			} else if (_type == float.class) {
				buf.putFloat((Float) v);
			} else {
				buf.putChar((Character) v);
			}
		}

		@Override
		Object decode(ByteBuffer buf) {
			if (_type == int.class) {
				return buf.getInt();
			} else if (_type == long.class) {
				return buf.getLong();
			} else if (_type == short.class) {
				return buf.getShort();
			} else if (_type == byte.class) {
				return buf.get();
			} else if (_type == boolean.class) {
				// Any nonzero byte reads as true; encode writes only 0 or 1.
				return buf.get() != 0;
			} else if (_type == double.class) {
				return buf.getDouble();
			} else if (_type == float.class) {
				return buf.getFloat();
			}
			return buf.getChar();
		}
	}

	private static class StrCodec extends Codec {
		@Override
		int size(Object v) {
			// GBK bytes plus the closing 0 byte; for example, "ab" takes 3.
			return StringCodec.getAllocSize((String) v);
		}

		@Override
		void encode(ByteBuffer buf, Object v) {
			StringCodec.encode(buf, (String) v);
		}

		@Override
		Object decode(ByteBuffer buf) {
			return StringCodec.decode(buf);
		}
	}

	private static class ArrayCodec extends Codec {
		final Class<?> _component;

		ArrayCodec(Class<?> component) {
			_component = component;
		}

		@Override
		int size(Object v) {
			// Starts at 2 for the count, so a null or empty array still costs 2 bytes.
			int size = 2;
			int n = v == null ? 0 : Array.getLength(v);
			Codec c = codec(_component);
			for (int i = 0; i < n; i++) {
				size += c.size(Array.get(v, i));
			}
			return size;
		}

		@Override
		void encode(ByteBuffer buf, Object v) {
			int n = v == null ? 0 : Array.getLength(v);
			// 65535 is the largest count 16 bits can hold; 65536 would wrap to 0.
			if (n > MAX_ARRAY_LENGTH) {
				throw new IllegalArgumentException("数组过长: " + n);
			}
			buf.putShort((short) n);
			Codec c = codec(_component);
			for (int i = 0; i < n; i++) {
				c.encode(buf, Array.get(v, i));
			}
		}

		@Override
		Object decode(ByteBuffer buf) {
			// Masked so counts from 32768 to 65535 stay positive: bytes FF FF give 65535, not -1.
			int n = buf.getShort() & 0xffff;
			// Array.newInstance handles primitive components, so a short[] field decodes into a
			// real short[].
			Object array = Array.newInstance(_component, n);
			Codec c = codec(_component);
			for (int i = 0; i < n; i++) {
				Array.set(array, i, c.decode(buf));
			}
			return array;
		}
	}

	private static class StructCodec extends Codec {
		final Class<?> _type;

		StructCodec(Class<?> type) {
			_type = type;
		}

		@Override
		int size(Object v) {
			// A null structure is sized as a fresh instance, just as encode writes it, so the two
			// agree.
			Object obj = v == null ? newInstance() : v;
			int size = 0;
			for (Field f : FieldMgr.get(_type)) {
				size += codec(f.getType()).size(get(f, obj));
			}
			return size;
		}

		@Override
		void encode(ByteBuffer buf, Object v) {
			Object obj = v == null ? newInstance() : v;
			for (Field f : FieldMgr.get(_type)) {
				codec(f.getType()).encode(buf, get(f, obj));
			}
		}

		@Override
		Object decode(ByteBuffer buf) {
			// Needs a no-argument constructor; defaults such as DailyFRInfo's empty arrays are
			// overwritten by the decoded fields.
			Object obj = newInstance();
			try {
				for (Field f : FieldMgr.get(_type)) {
					// Fields are read strictly in FieldMgr's order; a missing or extra field
					// shifts every later one.
					f.set(obj, codec(f.getType()).decode(buf));
				}
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			return obj;
		}

		private static Object get(Field f, Object obj) {
			try {
				return f.get(obj);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}

		private Object newInstance() {
			try {
				// setAccessible lets a private no-argument constructor be used; a class without
				// one throws here.
				Constructor<?> c = _type.getDeclaredConstructor();
				c.setAccessible(true);
				return c.newInstance();
			} catch (Exception e) {
				throw new RuntimeException("无法创建协议包: " + _type.getName(), e);
			}
		}
	}

	private CodecMgr() {
	}
}
