/*
 * Decodes one GuideTemplate record with the same key-index, type-byte, value loop ended by a
 * negative index. Each subArrow element goes to GuideSubArrowFactory on the same stream, and each
 * nested record's own terminator leaves the stream at the start of the next element.
 */
package com.fenrelia.logic.__.cfg.reader.guide;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.guide.model.GuideSubArrow;
import com.fenrelia.logic.guide.model.GuideTemplate;

import java.io.DataInputStream;
import java.io.IOException;

public class GuideTemplateFactory extends BinCfgObjFactory<GuideTemplate> {
	public static final GuideTemplateFactory I = new GuideTemplateFactory();

	@Override
	public GuideTemplate createObj(DataInputStream in, String[] strDict) throws IOException {
		GuideTemplate obj = new GuideTemplate();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("id".equals(key)) {
				obj.id = (readInt(in, type));
			} else if ("systemType".equals(key)) {
				obj.systemType = (readInt(in, type));
			} else if ("name".equals(key)) {
				obj.name = (readStr(in, strDict, false));
			} else if ("level".equals(key)) {
				obj.level = (readInt(in, type));
			} else if ("missionId".equals(key)) {
				obj.missionId = (readInt(in, type));
			} else if ("missionStatus".equals(key)) {
				obj.missionStatus = (readInt(in, type));
			} else if ("mainMenu".equals(key)) {
				obj.mainMenu = (readInt(in, type));
			} else if ("subArrow".equals(key)) {
				// An int length comes first, and only a non-empty array carries an element tag
				// byte, which is read and dropped here. A length of 0 gives an empty array, and
				// the next entry follows at once.
				int len = in.readInt();
				obj.subArrow = new GuideSubArrow[len];
				if (len > 0) {
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.subArrow[i] = GuideSubArrowFactory.I.createObj(in, strDict);
					}
				}
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
