/*
 * Decodes one FuncOpenTemp record from the binary config stream, turning the icon name into a
 * resource id and copying funcId and openedDesc. Entries end at a negative key index, and
 * unmatched keys go to skip.
 */
package com.fenrelia.logic.__.cfg.reader.main;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.main.model.structure.FuncOpenTemp;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class FuncOpenTempFactory extends BinCfgObjFactory<FuncOpenTemp> {
	public static final FuncOpenTempFactory I = new FuncOpenTempFactory();

	@Override
	public FuncOpenTemp createObj(DataInputStream in, String[] strDict) throws IOException {
		FuncOpenTemp obj = new FuncOpenTemp();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("funcId".equals(key)) {
				obj.funcId = (readInt(in, type));
			} else if ("icon".equals(key)) {
				String str = readStr(in, strDict, false);
				// An empty icon name skips the A.img lookup and leaves obj.icon at whatever
				// FuncOpenTemp sets by default.
				if (str.length() > 0) {
					Class<?> clazz = A.img.class;
					obj.icon = UiUtils.getResId(clazz, str);
				}
			} else if ("openedDesc".equals(key)) {
				obj.openedDesc = (readStr(in, strDict, false));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
