/*
 * Decodes one NPC template record: an id, a name, a big icon resolved to a resource id through
 * A.img, and three sets of conditions. Two of the condition sets are single nested records and one
 * is a list, and all are read by NpcConditionFactory.I, which consumes each nested record through
 * its negative terminator.
 */
package com.fenrelia.logic.__.cfg.reader.npc;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.npc.model.NpcCondition;
import com.fenrelia.logic.npc.model.NpcTemplate;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class NpcTemplateFactory extends BinCfgObjFactory<NpcTemplate> {
	public static final NpcTemplateFactory I = new NpcTemplateFactory();

	@Override
	public NpcTemplate createObj(DataInputStream in, String[] strDict) throws IOException {
		NpcTemplate obj = new NpcTemplate();
		// Starts empty so that an NPC without a functions key still has a loopable array; appear
		// and disappear get no default and stay as a new NpcTemplate leaves them.
		obj.functions = new NpcCondition[0];
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("id".equals(key)) {
				obj.id = (readInt(in, type));
			} else if ("name".equals(key)) {
				obj.name = (readStr(in, strDict, false));
			} else if ("icon_big".equals(key)) {
				String str = readStr(in, strDict, false);
				if (str.length() > 0) {
					Class<?> clazz = A.img.class;
					obj.icon_big = UiUtils.getResId(clazz, str);
				}
			} else if ("appear".equals(key)) {
				// A nested record, complete with its own terminator.
				obj.appear = NpcConditionFactory.I.createObj(in, strDict);
			} else if ("disappear".equals(key)) {
				obj.disappear = NpcConditionFactory.I.createObj(in, strDict);
			} else if ("functions".equals(key)) {
				int len = in.readInt();
				obj.functions = new NpcCondition[len];
				if (len > 0) {
					// The element-type byte of a nonempty list is read and discarded; the elements
					// follow as whole records.
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.functions[i] = NpcConditionFactory.I.createObj(in, strDict);
					}
				}
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
