package com.fenrelia.logic.__.cfg.reader.prop;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.prop.model.structure.FlowerTemplate;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Builds one FlowerTemplate from a binary record, read the way StoneTemplateFactory reads one.
 */
public class FlowerTemplateFactory extends BinCfgObjFactory<FlowerTemplate> {

	public static final FlowerTemplateFactory I = new FlowerTemplateFactory();

	@Override
	public FlowerTemplate createObj(DataInputStream in, String[] strDic) throws IOException {
		FlowerTemplate ret = new FlowerTemplate();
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
