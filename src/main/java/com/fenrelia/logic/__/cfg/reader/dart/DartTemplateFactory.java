/*
 * Decodes one DartTemplate from a binary config stream of records. Each record is a key index into
 * strDict, a type byte and a value, and a negative key index ends the stream. Recognized keys fill
 * the template, and unknown ones are skipped by type so the stream stays aligned for the next
 * record.
 */
package com.fenrelia.logic.__.cfg.reader.dart;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.dart.model.DartTemplate;

import java.io.DataInputStream;
import java.io.IOException;

public class DartTemplateFactory extends BinCfgObjFactory<DartTemplate> {
	public static final DartTemplateFactory I = new DartTemplateFactory();
	@Override
	public DartTemplate createObj(DataInputStream in, String[] strDict)
			throws IOException {
		DartTemplate obj = new DartTemplate();
		
		int keyIdx;
        while ((keyIdx = in.readInt()) >= 0) {
            String key = strDict[keyIdx];
            int valType = in.readByte();
            
            if ("icon".equals(key)) {
                obj.icon = readInt(in, valType);
			} else if ("level".equals(key)) {
				obj.level = readInt(in, valType);
			} else if ("coin".equals(key)) {
				obj.coin = readInt(in, valType);
			} else if ("prestige".equals(key)) {
				obj.prestige = readInt(in, valType);
			} else if ("item".equals(key)) {
				obj.item = readInt(in, valType);
			} else if ("time".equals(key)) {
				obj.time = readInt(in, valType);
			} else if ("name".equals(key)) {
				// The name is read as a dictionary string whatever the type byte says.
				obj.name = readStr(in, strDict, false);
			} else {
                skip(in, valType, strDict);
			}
        }
        return obj;
	}
	
}
