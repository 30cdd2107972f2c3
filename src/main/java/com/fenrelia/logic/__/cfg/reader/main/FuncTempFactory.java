/*
 * Decodes the function-layout record: a list of FuncOpenTemp records, three int lists and a list
 * of FuncPosTemp records. Each list is read as an int length, then, if it is nonempty, one
 * element-type byte followed by the elements. Nested records are built by the other factories'
 * shared instances, which read up to and including each record's own negative terminator, so this
 * loop resumes at the next key.
 */
package com.fenrelia.logic.__.cfg.reader.main;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.main.model.structure.FuncOpenTemp;
import com.fenrelia.logic.main.model.structure.FuncPosTemp;
import com.fenrelia.logic.main.model.structure.FuncTemp;

import java.io.DataInputStream;
import java.io.IOException;

public class FuncTempFactory extends BinCfgObjFactory<FuncTemp> {
	public static final FuncTempFactory I = new FuncTempFactory();

	@Override
	public FuncTemp createObj(DataInputStream in, String[] strDict) throws IOException {
		FuncTemp obj = new FuncTemp();
		// Absent arrays stay empty, since FuncMgr reads their lengths unguarded.
		obj.funcs = new FuncOpenTemp[0];
		// The three int fields share one empty array; each matching key replaces its field with a
		// new array rather than writing into the shared one.
		obj.hFuncs = obj.vFuncs = obj.perdayFuncs = new int[0];
		obj.notMenuFuncs = new FuncPosTemp[0];
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("funcs".equals(key)) {
				int len = in.readInt();
				obj.funcs = new FuncOpenTemp[len];
				if (len > 0) {
					// For object lists the element-type byte is read and dropped; each element is
					// then a full nested record.
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.funcs[i] = FuncOpenTempFactory.I.createObj(in, strDict);
					}
				}
			} else if ("hFuncs".equals(key)) {
				obj.hFuncs = readIntArray(in);
			} else if ("vFuncs".equals(key)) {
				obj.vFuncs = readIntArray(in);
			} else if ("perdayFuncs".equals(key)) {
				obj.perdayFuncs = readIntArray(in);
			} else if ("notMenuFuncs".equals(key)) {
				int len = in.readInt();
				obj.notMenuFuncs = new FuncPosTemp[len];
				if (len > 0) {
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.notMenuFuncs[i] = FuncPosTempFactory.I.createObj(in, strDict);
					}
				}
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}

	// A length, then, only when it is nonempty, one element-type byte kept for every element.
	private int[] readIntArray(DataInputStream in) throws IOException {
		int len = in.readInt();
		int[] ret = new int[len];
		if (len > 0) {
			int type = in.readByte();
			for (int i = 0; i < len; i++) {
				ret[i] = readInt(in, type);
			}
		}
		return ret;
	}
}
