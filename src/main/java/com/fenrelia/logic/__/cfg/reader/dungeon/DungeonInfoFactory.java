/*
 * Reads a dungeon definition from the binary config stream into a DungeonInfo. Each record is a
 * run of entries: a key index into the string dictionary, a value type byte, then the value,
 * ending at a negative key index. createObj fills the top-level fields and hands nested maps and
 * the award to createMap and createAward, which use the same loop. Map positions are read by
 * DungeonMapPointFactory. Unknown keys are skipped by their type, so the stream stays aligned on
 * the next key.
 */
package com.fenrelia.logic.__.cfg.reader.dungeon;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.dungeon.model.structure.DungeonInfo;
import com.fenrelia.logic.dungeon.model.structure.DungeonMap;
import com.fenrelia.logic.dungeon.model.structure.DungeonMapPoint;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class DungeonInfoFactory extends BinCfgObjFactory<DungeonInfo> {
	/**
	 * Shared instance; the factory keeps no state between reads.
	 */
	public static final DungeonInfoFactory I = new DungeonInfoFactory();

	/**
	 * "maps" is a list of map records, each holding a "positions" list of DungeonMapPointFactory
	 * records. "conqueredAward" is a single nested record that follows its type byte directly and
	 * ends at its own negative key index.
	 */
	@Override
	public DungeonInfo createObj(DataInputStream in, String[] strDict)
			throws IOException {
		DungeonInfo obj = new DungeonInfo();

		int keyIdx;
		while ((keyIdx = in.readInt()) >= 0) {
			String key = strDict[keyIdx];
			int valType = in.readByte();

			if ("id".equals(key)) {
				obj.id = readInt(in, valType);
			} else if ("name".equals(key)) {
				obj.name = readStr(in, strDict, false);
			} else if ("type".equals(key)) {
				obj.type = readInt(in, valType);
			} else if ("preDungeon".equals(key)) {
				obj.preDungeon = readInt(in, valType);
			} else if ("minLv".equals(key)) {
				obj.minLv = readInt(in, valType);
			} else if ("thumbnail".equals(key)) {
				// An empty name leaves thumbnail at its default instead of looking up a resource
				// id.
				String readStr = readStr(in, strDict, false);
				if (readStr.length() > 0) {
					obj.thumbnail = UiUtils.getResId(A.img.class, readStr);
				}
			} else if ("maps".equals(key)) {
				// A list is a count, then one element type byte only when the count is positive;
				// here the byte is read and dropped because every element is a map record.
				int cnt = in.readInt();
				obj.maps = new DungeonMap[cnt];
				if (cnt > 0) {
					in.readByte();
					for (int i = 0; i < cnt; i++) {
						obj.maps[i] = createMap(in, strDict);
					}
				}
			} else if ("conqueredAward".equals(key)) {
				// The type byte already read is not used; the award record starts right after it.
				obj.conqueredAward = createAward(in, strDict);
			} else {
				// Skipping by the value type consumes the whole value, so unknown keys do not
				// shift later reads.
				skip(in, valType, strDict);
			}
		}
		return obj;
	}

	private DungeonMap createMap(DataInputStream in, String[] strDict)
			throws IOException {
		DungeonMap obj = new DungeonMap();
		// Keeps positions non-null when the record has no positions key.
		obj.positions = new DungeonMapPoint[0];
		int keyIdx;
		while ((keyIdx = in.readInt()) >= 0) {
			String key = strDict[keyIdx];
			int valType = in.readByte();
			if ("positions".equals(key)) {
				int cnt = in.readInt();
				obj.positions = new DungeonMapPoint[cnt];
				if (cnt > 0) {
					in.readByte();
					for (int i = 0; i < cnt; i++) {
						obj.positions[i] = DungeonMapPointFactory.I.createObj(in, strDict);
					}
				}
			} else {
				skip(in, valType, strDict);
			}
		}
		return obj;
	}

	private DungeonInfo.Award createAward(DataInputStream in, String[] strDict)
			throws IOException {
		DungeonInfo.Award obj = new DungeonInfo.Award();
		// Keeps items non-null when the award lists none.
		obj.items = new int[0];
		int keyIdx;
		while ((keyIdx = in.readInt()) >= 0) {
			String key = strDict[keyIdx];
			int valType = in.readByte();
			if ("experience".equals(key)) {
				obj.experience = readInt(in, valType);
			} else if ("copper".equals(key)) {
				obj.copper = readInt(in, valType);
			} else if ("prestige".equals(key)) {
				obj.prestige = readInt(in, valType);
			} else if ("items".equals(key)) {
				int cnt = in.readInt();
				obj.items = new int[cnt];
				if (cnt > 0) {
					// One type byte covers every item id in the list.
					int eleType = in.readByte();
					for (int i = 0; i < cnt; i++) {
						obj.items[i] = readInt(in, eleType);
					}
				}
			} else {
				skip(in, valType, strDict);
			}
		}
		return obj;
	}
}
