package com.fenrelia.logic.__.cfg.reader.prop;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.prop.model.structure.BoxTemplate;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Builds one BoxTemplate from a binary record, read the way StoneTemplateFactory reads one.
 */
public class BoxTemplateFactory extends BinCfgObjFactory<BoxTemplate> {

	public static final BoxTemplateFactory I = new BoxTemplateFactory();

	@Override
	public BoxTemplate createObj(DataInputStream in, String[] strDic) throws IOException {
		BoxTemplate ret = new BoxTemplate();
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
