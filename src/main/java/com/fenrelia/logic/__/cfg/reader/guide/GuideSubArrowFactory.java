/*
 * Decodes one GuideSubArrow record from the binary config stream as a run of key-index, type-byte,
 * value entries ended by a negative key index, with keys looked up in the shared string
 * dictionary. GuideTemplateFactory calls it once for each element of a template's subArrow array.
 */
package com.fenrelia.logic.__.cfg.reader.guide;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.guide.model.GuideSubArrow;

import java.io.DataInputStream;
import java.io.IOException;

public class GuideSubArrowFactory extends BinCfgObjFactory<GuideSubArrow> {
	public static final GuideSubArrowFactory I = new GuideSubArrowFactory();

	@Override
	public GuideSubArrow createObj(DataInputStream in, String[] strDict) throws IOException {
		GuideSubArrow obj = new GuideSubArrow();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("subId".equals(key)) {
				obj.subId = (readInt(in, type));
			} else if ("arrowPoint".equals(key)) {
				// The type byte read above is not passed on here; readPoint gets the string
				// dictionary instead.
				obj.arrowPoint = (readPoint(in, strDict));
			} else if ("direct".equals(key)) {
				obj.direct = (readInt(in, type));
			} else if ("mainPanel".equals(key)) {
				obj.mainPanel = (readInt(in, type));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
