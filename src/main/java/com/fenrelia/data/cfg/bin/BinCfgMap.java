/*
 * Loads a whole binary config file into a sorted int-keyed table. It first reads the string
 * dictionary that every record indexes into. Then, for each record, it reads the key and lets the
 * factory parse the body that follows.
 */
package com.fenrelia.data.cfg.bin;

import com.fenrelia.data.cfg.GameCfgMap;
import com.fenrelia.data.res.ResourceMgr;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 二进制配置表. 文件 (大端):
 * int 字符串个数, 每个字符串为 writeUTF 格式;
 * int 记录个数, 每条记录为 int 键 + 由 BinCfgObjFactory 读取的键值对, 以负的键索引结束
 */
public class BinCfgMap<T> extends GameCfgMap<T> {

	public static <T> BinCfgMap<T> create(BinCfgObjFactory<T> factory, String path) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(ResourceMgr.openInputStream(path)));
		try {
			String[] strDict = new String[in.readInt()];
			for (int i = 0; i < strDict.length; i++) {
				strDict[i] = in.readUTF();
			}
			BinCfgMap<T> map = new BinCfgMap<T>();
			// A duplicate key replaces the earlier record, as SparseArray.put does; the finally
			// block closes the stream even when parsing throws.
			for (int i = 0, n = in.readInt(); i < n; i++) {
				int key = in.readInt();
				map.put(key, factory.createObj(in, strDict));
			}
			return map;
		} finally {
			in.close();
		}
	}
}
