package com.fenrelia.logic.__.cfg.reader.prop;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.prop.model.structure.RecoverTemplate;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Builds one RecoverTemplate from a binary record, read the way StoneTemplateFactory reads one.
 */
public class RecoverTemplateFactory extends BinCfgObjFactory<RecoverTemplate> {

	public static final RecoverTemplateFactory I = new RecoverTemplateFactory();

	@Override
	public RecoverTemplate createObj(DataInputStream in, String[] strDic) throws IOException {
		RecoverTemplate ret = new RecoverTemplate();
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
