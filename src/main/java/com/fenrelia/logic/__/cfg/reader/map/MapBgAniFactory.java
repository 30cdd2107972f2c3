/*
 * Decodes one map background animation record (an animation name resolved to a resource id through
 * A.ani, plus x and y), reading key by key until a negative key index.
 */
package com.fenrelia.logic.__.cfg.reader.map;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.map.model.structure.MapBgAni;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class MapBgAniFactory extends BinCfgObjFactory<MapBgAni> {
	public static final MapBgAniFactory I = new MapBgAniFactory();

	@Override
	public MapBgAni createObj(DataInputStream in, String[] strDict) throws IOException {
		MapBgAni obj = new MapBgAni();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("id".equals(key)) {
				String str = readStr(in, strDict, false);
				// An empty name leaves id at its default; the value is read as a string whatever
				// the type byte says.
				if (str.length() > 0) {
					Class<?> clazz = A.ani.class;
					obj.id = UiUtils.getResId(clazz, str);
				}
			} else if ("x".equals(key)) {
				obj.x = (readInt(in, type));
			} else if ("y".equals(key)) {
				obj.y = (readInt(in, type));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
