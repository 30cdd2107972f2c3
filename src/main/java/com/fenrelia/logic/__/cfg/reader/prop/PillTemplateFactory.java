package com.fenrelia.logic.__.cfg.reader.prop;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.prop.model.structure.PillTemplate;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Builds one PillTemplate from a binary record, read the way StoneTemplateFactory reads one.
 */
public class PillTemplateFactory extends BinCfgObjFactory<PillTemplate> {

	public static final PillTemplateFactory I = new PillTemplateFactory();

	@Override
	public PillTemplate createObj(DataInputStream in, String[] strDic) throws IOException {
		PillTemplate ret = new PillTemplate();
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
