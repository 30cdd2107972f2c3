package com.fenrelia.logic.__.cfg.reader.prop;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.prop.model.structure.StrengthenTemplate;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Builds one StrengthenTemplate from a binary record, read the way StoneTemplateFactory reads one.
 */
public class StrengthenTemplateFactory extends BinCfgObjFactory<StrengthenTemplate> {

	public static final StrengthenTemplateFactory I = new StrengthenTemplateFactory();

	@Override
	public StrengthenTemplate createObj(DataInputStream in, String[] strDic) throws IOException {
		StrengthenTemplate ret = new StrengthenTemplate();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			int valType = in.readByte();
			// No field of the template is read yet, so every key is skipped.
			skip(in, valType, strDic);
		}
		return ret;
	}
}
