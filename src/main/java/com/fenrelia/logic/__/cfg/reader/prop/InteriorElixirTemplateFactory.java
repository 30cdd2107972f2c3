/*
 * Decodes one interior elixir template record, keeping only thirdType and pro and skipping every
 * other key until a negative key index ends the record.
 */
package com.fenrelia.logic.__.cfg.reader.prop;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.prop.model.structure.InteriorElixirTemplate;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Builds one InteriorElixirTemplate from a binary record, read the way StoneTemplateFactory reads
 * one.
 */
public class InteriorElixirTemplateFactory extends BinCfgObjFactory<InteriorElixirTemplate> {

	public static final InteriorElixirTemplateFactory I = new InteriorElixirTemplateFactory();

	@Override
	public InteriorElixirTemplate createObj(DataInputStream in, String[] strDic) throws IOException {
		InteriorElixirTemplate ret = new InteriorElixirTemplate();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			// Keys are matched by their dictionary text, so any other name, whatever its value
			// type, falls through to skip.
			String key = strDic[keyIdx];
			int valType = in.readByte();
			if ("thirdType".equals(key)) {
				ret.thirdType = readInt(in, valType);
			} else if ("pro".equals(key)) {
				ret.pro = readInt(in, valType);
			} else {
				skip(in, valType, strDic);
			}
		}
		return ret;
	}
}
