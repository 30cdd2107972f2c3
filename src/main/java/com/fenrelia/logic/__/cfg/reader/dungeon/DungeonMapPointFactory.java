/*
 * Decodes a dungeon map point from a binary record stream of key index, type byte and value, which
 * ends at a negative key index. Some keys land in differently named fields: pointId goes to id,
 * battleId to battleBgId and monsterId to monsterGroupId. Two image names become resource ids
 * through UiUtils.getResId on A.img.
 */
package com.fenrelia.logic.__.cfg.reader.dungeon;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.dungeon.model.structure.DungeonMapPoint;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class DungeonMapPointFactory extends BinCfgObjFactory<DungeonMapPoint> {
	public static final DungeonMapPointFactory I = new DungeonMapPointFactory();
	@Override
	public DungeonMapPoint createObj(DataInputStream in, String[] strDict)
			throws IOException {
		DungeonMapPoint obj = new DungeonMapPoint();

		int keyIdx;
		while ((keyIdx = in.readInt()) >= 0) {
			String key = strDict[keyIdx];
			int valType = in.readByte();

			if ("pointId".equals(key)) {
				obj.id = readInt(in, valType);
			} else if ("name".equals(key)) {
				obj.name = readStr(in, strDict, false);
			} else if ("size".equals(key)) {
				obj.size = readInt(in, valType);
			} else if ("portrait".equals(key)) {
				String readStr = readStr(in, strDict, false);
				// An empty image name leaves the field at its default instead of looking up a
				// resource.
				if(readStr.length()>0){
					obj.portrait = UiUtils.getResId(A.img.class, readStr);
				}
			} else if ("posX".equals(key)) {
				obj.posX = readInt(in, valType);
			} else if ("posY".equals(key)) {
				obj.posY = readInt(in, valType);
			} else if ("minLv".equals(key)) {
				obj.minLv = readInt(in, valType);
			} else if ("battleId".equals(key)) {
				String readStr = readStr(in, strDict, false);
				if(readStr.length()>0){
					obj.battleBgId = UiUtils.getResId(A.img.class, readStr);
				}
			} else if ("monsterId".equals(key)) {
				obj.monsterGroupId = readInt(in, valType);
			} else if ("prePoints".equals(key)) {
				// The key's own type byte is ignored here. The count comes first, then, only when
				// the count is positive, one element type byte shared by every element. For
				// example, 3 and type t are followed by three ints, each decoded with t.
				int cnt = in.readInt();
				obj.prePoints = new int[cnt];
				if (cnt > 0) {
					int eleType = in.readByte();
					for (int i = 0; i < cnt; i++) {
						obj.prePoints[i] = readInt(in, eleType);
					}
				}
			} else if ("postPoints".equals(key)) {
				int cnt = in.readInt();
				obj.postPoints = new int[cnt];
				if (cnt > 0) {
					int eleType = in.readByte();
					for (int i = 0; i < cnt; i++) {
						obj.postPoints[i] = readInt(in, eleType);
					}
				}
			} else {
				skip(in, valType, strDict);
			}
		}
		return obj;
	}

}
