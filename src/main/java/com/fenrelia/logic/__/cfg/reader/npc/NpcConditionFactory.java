/*
 * Decodes one NPC condition record (level, mission ids, type, texts and function number) from the
 * key-indexed binary stream, ending at a negative key index; NpcTemplateFactory uses it for
 * appear, disappear and each functions entry.
 */
package com.fenrelia.logic.__.cfg.reader.npc;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.npc.model.NpcCondition;

import java.io.DataInputStream;
import java.io.IOException;

public class NpcConditionFactory extends BinCfgObjFactory<NpcCondition> {
	public static final NpcConditionFactory I = new NpcConditionFactory();

	@Override
	public NpcCondition createObj(DataInputStream in, String[] strDict) throws IOException {
		NpcCondition obj = new NpcCondition();
		// Talk pages are split and indexed, so absent texts are empty rather than null.
		obj.typeName = obj.talk = "";
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("level".equals(key)) {
				obj.level = (readInt(in, type));
			} else if ("accept_mission".equals(key)) {
				obj.accept_mission = (readInt(in, type));
			} else if ("submit_mission".equals(key)) {
				obj.submit_mission = (readInt(in, type));
			} else if ("type".equals(key)) {
				obj.type = (readInt(in, type));
			} else if ("typeName".equals(key)) {
				obj.typeName = (readStr(in, strDict, false));
			} else if ("talk".equals(key)) {
				obj.talk = (readStr(in, strDict, false));
			} else if ("function".equals(key)) {
				obj.function = (readInt(in, type));
			} else {
				// Unmatched keys are skipped, so a record with extra keys still reads up to its
				// terminator.
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
