/*
 * Decodes one FuncPosTemp record (a function id, a position index and x, y coordinates) from the
 * key-indexed binary stream, stopping at a negative key index; FuncTempFactory calls it for each
 * entry of notMenuFuncs.
 */
package com.fenrelia.logic.__.cfg.reader.main;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.main.model.structure.FuncPosTemp;

import java.io.DataInputStream;
import java.io.IOException;

public class FuncPosTempFactory extends BinCfgObjFactory<FuncPosTemp> {
	public static final FuncPosTempFactory I = new FuncPosTempFactory();

	@Override
	public FuncPosTemp createObj(DataInputStream in, String[] strDict) throws IOException {
		FuncPosTemp obj = new FuncPosTemp();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("funcId".equals(key)) {
				obj.funcId = (readInt(in, type));
			} else if ("pos".equals(key)) {
				obj.pos = (readInt(in, type));
			} else if ("x".equals(key)) {
				obj.x = (readInt(in, type));
			} else if ("y".equals(key)) {
				obj.y = (readInt(in, type));
			} else {
				// Unknown keys are consumed by skip, so the record's terminator is still found.
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
