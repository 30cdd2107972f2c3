/*
 * Base for readers of one binary config record: subclasses implement createObj using the static
 * helpers. The helpers read a value by its type byte and convert it, so a field read as int can
 * still accept a stored float or boolean. skip consumes a value of any type, including nested
 * arrays and objects, so unknown keys can be passed over while the stream stays aligned for the
 * next key index.
 */
package com.fenrelia.data.cfg.bin;

import android.graphics.Point;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 读取一条配置记录: 重复 (int 键索引, byte 类型, 值), 键索引为负时结束.
 * 值按类型: 整数与浮点为对应宽度, 布尔 1 字节, 字符串为 int 字典索引 (负数为空),
 * 数组为 int 个数 + (个数大于 0 时) 元素类型 + 各元素, 对象为嵌套记录
 */
public abstract class BinCfgObjFactory<T> {
	public static final int TYPE_BYTE = 1;
	public static final int TYPE_SHORT = 2;
	public static final int TYPE_INT = 3;
	public static final int TYPE_LONG = 4;
	public static final int TYPE_FLOAT = 5;
	public static final int TYPE_DOUBLE = 6;
	public static final int TYPE_BOOLEAN = 7;
	public static final int TYPE_STRING = 8;
	public static final int TYPE_ARRAY = 9;
	public static final int TYPE_OBJECT = 10;

	public abstract T createObj(DataInputStream in, String[] strDict) throws IOException;

	/**
	 * Narrows any numeric type to int. A long keeps its low 32 bits; float and double round toward
	 * zero, so 2.9 gives 2 and -2.9 gives -2; a boolean gives 1 or 0. String, array or object
	 * types throw.
	 */
	protected static int readInt(DataInputStream in, int type) throws IOException {
		switch (type) {
		case TYPE_BYTE:
			return in.readByte();
		case TYPE_SHORT:
			return in.readShort();
		case TYPE_INT:
			return in.readInt();
		case TYPE_LONG:
			return (int) in.readLong();
		case TYPE_FLOAT:
			return (int) in.readFloat();
		case TYPE_DOUBLE:
			return (int) in.readDouble();
		case TYPE_BOOLEAN:
			return in.readBoolean() ? 1 : 0;
		default:
			throw new IOException("not a number type: " + type);
		}
	}

	/**
	 * Float and double keep their fraction; every other type goes through readInt, so a stored
	 * short 7 gives 7.0 and a non-numeric type throws.
	 */
	protected static double readDouble(DataInputStream in, int type) throws IOException {
		if (type == TYPE_FLOAT) {
			return in.readFloat();
		} else if (type == TYPE_DOUBLE) {
			return in.readDouble();
		}
		return readInt(in, type);
	}

	protected static boolean readBoolean(DataInputStream in, int type) throws IOException {
		return readInt(in, type) != 0;
	}

	/**
	 * 负的索引表示没有字符串: nullable 时返回 null, 否则返回 ""
	 */
	protected static String readStr(DataInputStream in, String[] strDict, boolean nullable) throws IOException {
		int idx = in.readInt();
		if (idx < 0) {
			return nullable ? null : "";
		}
		return strDict[idx];
	}

	/**
	 * 点是键为 x, y 的嵌套记录
	 */
	protected static Point readPoint(DataInputStream in, String[] strDict) throws IOException {
		Point p = new Point();
		int keyIdx;
		// Reads key/value pairs until the negative terminator; keys other than x and y are
		// skipped, and a missing key leaves that coordinate at 0.
		while ((keyIdx = in.readInt()) >= 0) {
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("x".equals(key)) {
				p.x = readInt(in, type);
			} else if ("y".equals(key)) {
				p.y = readInt(in, type);
			} else {
				skip(in, type, strDict);
			}
		}
		return p;
	}

	protected static void skip(DataInputStream in, int type, String[] strDict) throws IOException {
		switch (type) {
		case TYPE_STRING:
			in.readInt();
			break;
		case TYPE_ARRAY:
			int cnt = in.readInt();
			if (cnt > 0) {
				int eleType = in.readByte();
				for (int i = 0; i < cnt; i++) {
					skip(in, eleType, strDict);
				}
			}
			break;
		case TYPE_OBJECT:
			while (in.readInt() >= 0) {
				skip(in, in.readByte(), strDict);
			}
			break;
		default:
			readDouble(in, type);
		}
	}
}
