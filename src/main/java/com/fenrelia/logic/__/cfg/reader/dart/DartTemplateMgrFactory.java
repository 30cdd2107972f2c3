/*
 * Decodes the dart configuration manager from the same key, type and value record stream, which
 * ends at a negative key index. Most keys are single ints. levelDart is a counted array whose
 * elements are full nested DartTemplate records, each parsed by DartTemplateFactory up to its own
 * terminator, after which this loop resumes reading its own keys.
 */
package com.fenrelia.logic.__.cfg.reader.dart;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.dart.model.DartTemplate;
import com.fenrelia.logic.dart.model.DartTemplateMgr;

import java.io.DataInputStream;
import java.io.IOException;

public class DartTemplateMgrFactory extends BinCfgObjFactory<DartTemplateMgr> {
	public static final DartTemplateMgrFactory I = new DartTemplateMgrFactory();
	@Override
	public DartTemplateMgr createObj(DataInputStream in, String[] strDict)
			throws IOException {
		DartTemplateMgr obj = new DartTemplateMgr();
		
		int keyIdx;
        while ((keyIdx = in.readInt()) >= 0) {
            String key = strDict[keyIdx];
            int valType = in.readByte();
            
            if ("levelDart".equals(key)) {
                // With cnt 2, the stream holds the int 2, one element type byte, then two records
                // that each end in a negative index. With cnt 0 the array is empty and no type
                // byte follows.
                int cnt = in.readInt();
                obj.levelDart = new DartTemplate[cnt];
                if (cnt > 0) {
                    // element type byte, not needed for nested objects
                    in.readByte();
                    for (int i = 0; i < cnt; i++) {
                        obj.levelDart[i] = DartTemplateFactory.I.createObj(in, strDict);
                    }
                }
			} else if ("level".equals(key)) {
				obj.level = readInt(in, valType);
			} else if ("maxRod".equals(key)) {
				obj.maxRod = readInt(in, valType);
			} else if ("maxDart".equals(key)) {
				obj.maxDart = readInt(in, valType);
			} else if ("maxBeiDart".equals(key)) {
				obj.maxBeiDart = readInt(in, valType);
			} else if ("fiveCost".equals(key)) {
				obj.fiveCost = readInt(in, valType);
			} else if ("fourCost".equals(key)) {
				obj.fourCost = readInt(in, valType);
			} else if ("perCost".equals(key)) {
				obj.perCost = readInt(in, valType);
			} else if ("dartCount".equals(key)) {
				obj.dartCount = readInt(in, valType);
			} else if ("perUpdate".equals(key)) {
				obj.perUpdate = readInt(in, valType);
			} else {
                // Skipping by type keeps the stream aligned when unknown keys appear.
                skip(in, valType, strDict);
			}
        }
        return obj;
	}
	
}
