/*
 * Decodes one MapInfo record from the binary config stream. Scalar keys are read through the
 * inherited helpers, and image names are resolved to resource ids against A.img.class. The bgAni
 * and mapPoints arrays are filled by MapBgAniFactory and MapPointFactory, which read their nested
 * records in turn from the same stream. Keys match case-sensitively, and a repeated key overwrites
 * the earlier value.
 */
package com.fenrelia.logic.__.cfg.reader.map;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.map.model.structure.MapBgAni;
import com.fenrelia.logic.map.model.structure.MapInfo;
import com.fenrelia.logic.map.model.structure.MapPoint;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class MapInfoFactory extends BinCfgObjFactory<MapInfo> {
	public static final MapInfoFactory I = new MapInfoFactory();

	@Override
	public MapInfo createObj(DataInputStream in, String[] strDict) throws IOException {
		MapInfo obj = new MapInfo();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			// A key index at or beyond strDict.length throws ArrayIndexOutOfBoundsException
			// instead of being skipped.
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("id".equals(key)) {
				obj.id = (readInt(in, type));
			} else if ("mapName".equals(key)) {
				obj.mapName = (readStr(in, strDict, false));
			} else if ("res".equals(key)) {
				String str = readStr(in, strDict, false);
				// Both res and intro set their id only when the name is non-empty; otherwise the
				// field keeps its default.
				if (str.length() > 0) {
					Class<?> clazz = A.img.class;
					obj.mapImgId = UiUtils.getResId(clazz, str);
				}
			} else if ("level".equals(key)) {
				obj.level = (readInt(in, type));
			} else if ("intro".equals(key)) {
				String str = readStr(in, strDict, false);
				if (str.length() > 0) {
					Class<?> clazz = A.img.class;
					obj.introImgId = UiUtils.getResId(clazz, str);
				}
			} else if ("bgAni".equals(key)) {
				int len = in.readInt();
				obj.bgAnis = new MapBgAni[len];
				if (len > 0) {
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.bgAnis[i] = MapBgAniFactory.I.createObj(in, strDict);
					}
				}
			} else if ("mapPoints".equals(key)) {
				int len = in.readInt();
				obj.mapPoints = new MapPoint[len];
				if (len > 0) {
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.mapPoints[i] = MapPointFactory.I.createObj(in, strDict);
					}
				}
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
