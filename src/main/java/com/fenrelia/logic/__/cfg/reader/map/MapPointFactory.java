/*
 * Decodes one MapPoint record, read as an element of MapInfo's mapPoints array, from the binary
 * config stream. Several keys land in fields with other names: pointId to id, pointType to type,
 * monsterId to monsterGroupId and copyMapId to dungeonId. The icon and battleId values are image
 * names resolved to resource ids against A.img.class.
 */
package com.fenrelia.logic.__.cfg.reader.map;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.map.model.structure.MapPoint;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class MapPointFactory extends BinCfgObjFactory<MapPoint> {
	public static final MapPointFactory I = new MapPointFactory();

	@Override
	public MapPoint createObj(DataInputStream in, String[] strDict) throws IOException {
		MapPoint obj = new MapPoint();
		while (true) {
			// Reading stops only at a negative key index, so a record with no terminator keeps
			// reading until DataInputStream throws EOFException.
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("pointId".equals(key)) {
				obj.id = (readInt(in, type));
			} else if ("name".equals(key)) {
				obj.name = (readStr(in, strDict, false));
			} else if ("level".equals(key)) {
				obj.level = (readInt(in, type));
			} else if ("icon".equals(key)) {
				String str = readStr(in, strDict, false);
				if (str.length() > 0) {
					Class<?> clazz = A.img.class;
					obj.iconId = UiUtils.getResId(clazz, str);
				}
			} else if ("posX".equals(key)) {
				obj.posX = (readInt(in, type));
			} else if ("posY".equals(key)) {
				obj.posY = (readInt(in, type));
			} else if ("pointType".equals(key)) {
				obj.type = (readInt(in, type));
			} else if ("npcId".equals(key)) {
				int len = in.readInt();
				obj.npcId = new int[len];
				if (len > 0) {
					// The element tag byte replaces the entry's own type and is used for every
					// npcId element; an empty array reads no tag.
					type = in.readByte();
					for (int i = 0; i < len; i++) {
						obj.npcId[i] = readInt(in, type);
					}
				}
			} else if ("battleId".equals(key)) {
				String str = readStr(in, strDict, false);
				// An empty name leaves battleBgId, like iconId above, at the MapPoint default.
				if (str.length() > 0) {
					Class<?> clazz = A.img.class;
					obj.battleBgId = UiUtils.getResId(clazz, str);
				}
			} else if ("monsterId".equals(key)) {
				obj.monsterGroupId = (readInt(in, type));
			} else if ("targetMap".equals(key)) {
				obj.targetMap = (readInt(in, type));
			} else if ("copyMapId".equals(key)) {
				obj.dungeonId = (readInt(in, type));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
