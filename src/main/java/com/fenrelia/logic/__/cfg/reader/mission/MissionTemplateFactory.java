/*
 * Decodes one mission template record and its nested parts: accept and complete steps, an execute
 * section holding a list of items, and an award holding a list of goods. Each reader method loops
 * over key index, type byte and value until a negative key index, keeps the keys it knows and
 * skips the rest. createObj calls readStep, readExecute and readAward, which in turn call readItem
 * and readGoods, so a single pass consumes the whole nested structure.
 */
package com.fenrelia.logic.__.cfg.reader.mission;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.mission.model.structure.MissionTemplate;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * accept, complete, execute and award are single nested records that follow their type byte
 * directly and end at their own negative key index; execute.mission and award.goods are lists of
 * records. Absent parts are left empty, not null, since the views read them unguarded.
 */
public class MissionTemplateFactory extends BinCfgObjFactory<MissionTemplate> {
	public static final MissionTemplateFactory I = new MissionTemplateFactory();

	@Override
	public MissionTemplate createObj(DataInputStream in, String[] strDict) throws IOException {
		// Defaults are set before the loop so that a record omitting a part still yields non-null
		// strings and arrays; a part that is present replaces its default object wholesale rather
		// than filling it in.
		MissionTemplate obj = new MissionTemplate();
		obj.name = "";
		obj.accept = new MissionTemplate.Step();
		obj.accept.detail = "";
		obj.complete = new MissionTemplate.Step();
		obj.complete.detail = "";
		// newExecute is shared with readExecute, so both paths start from the same empty strings
		// and zero-length item list.
		obj.execute = newExecute();
		obj.award = new MissionTemplate.Award();
		obj.award.goods = new MissionTemplate.Goods[0];
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("name".equals(key)) {
				obj.name = (readStr(in, strDict, false));
			} else if ("type".equals(key)) {
				obj.type = (readInt(in, type));
			} else if ("minlevel".equals(key)) {
				obj.minlevel = (readInt(in, type));
			} else if ("needGold".equals(key)) {
				obj.needGold = (readInt(in, type));
			} else if ("accept".equals(key)) {
				obj.accept = readStep(in, strDict);
			} else if ("complete".equals(key)) {
				obj.complete = readStep(in, strDict);
			} else if ("execute".equals(key)) {
				obj.execute = readExecute(in, strDict);
			} else if ("award".equals(key)) {
				obj.award = readAward(in, strDict);
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}

	/**
	 * Reads a step (an npc number and a detail text) that begins right after its type byte; detail
	 * starts empty so that a step without one still has a string.
	 */
	private MissionTemplate.Step readStep(DataInputStream in, String[] strDict) throws IOException {
		MissionTemplate.Step obj = new MissionTemplate.Step();
		obj.detail = "";
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("npc".equals(key)) {
				obj.npc = (readInt(in, type));
			} else if ("detail".equals(key)) {
				obj.detail = (readStr(in, strDict, false));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}

	private MissionTemplate.Execute newExecute() {
		MissionTemplate.Execute obj = new MissionTemplate.Execute();
		obj.npctalk = obj.detail = "";
		obj.mission = new MissionTemplate.Item[0];
		return obj;
	}

	private MissionTemplate.Execute readExecute(DataInputStream in, String[] strDict) throws IOException {
		MissionTemplate.Execute obj = newExecute();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("missionType".equals(key)) {
				obj.missionType = (readInt(in, type));
			} else if ("talk".equals(key)) {
				obj.talk = (readInt(in, type));
			} else if ("npctalk".equals(key)) {
				obj.npctalk = (readStr(in, strDict, false));
			} else if ("detail".equals(key)) {
				obj.detail = (readStr(in, strDict, false));
			} else if ("copyid".equals(key)) {
				obj.copyid = (readInt(in, type));
			} else if ("monster_position".equals(key)) {
				obj.monster_position = (readInt(in, type));
			} else if ("mission".equals(key)) {
				// An item list is an int length, then, only for a nonempty list, one element-type
				// byte that is read and dropped, then that many records; a length of 0 reads
				// nothing more.
				int len = in.readInt();
				obj.mission = new MissionTemplate.Item[len];
				if (len > 0) {
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.mission[i] = readItem(in, strDict);
					}
				}
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}

	private MissionTemplate.Item readItem(DataInputStream in, String[] strDict) throws IOException {
		MissionTemplate.Item obj = new MissionTemplate.Item();
		obj.monsterName = "";
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("value".equals(key)) {
				obj.value = (readInt(in, type));
			} else if ("subtype".equals(key)) {
				obj.subtype = (readInt(in, type));
			} else if ("monsterName".equals(key)) {
				obj.monsterName = (readStr(in, strDict, false));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}

	/**
	 * The award starts with an empty goods list, so readers can loop over it even when the record
	 * has none.
	 */
	private MissionTemplate.Award readAward(DataInputStream in, String[] strDict) throws IOException {
		MissionTemplate.Award obj = new MissionTemplate.Award();
		obj.goods = new MissionTemplate.Goods[0];
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("exp".equals(key)) {
				obj.exp = (readInt(in, type));
			} else if ("coin".equals(key)) {
				obj.coin = (readInt(in, type));
			} else if ("goods".equals(key)) {
				// Same list layout as mission: a length, one dropped type byte if the list is
				// nonempty, then one readGoods per element.
				int len = in.readInt();
				obj.goods = new MissionTemplate.Goods[len];
				if (len > 0) {
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.goods[i] = readGoods(in, strDict);
					}
				}
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}

	/**
	 * Only itemid is kept; every other key of a goods record is skipped.
	 */
	private MissionTemplate.Goods readGoods(DataInputStream in, String[] strDict) throws IOException {
		MissionTemplate.Goods obj = new MissionTemplate.Goods();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("itemid".equals(key)) {
				obj.itemid = (readInt(in, type));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
