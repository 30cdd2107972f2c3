/*
 * Reads the ItemInit record from the binary config stream: keyed entries until a negative key
 * index, keeping pkg_capacity_limit and pkg_grid_gold and skipping any other key.
 */
package com.fenrelia.logic.__.cfg.reader.item;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.item.model.ItemInit;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Builds the ItemInit record, read the way StoneTemplateFactory reads one.
 */
public class ItemInitFactory extends BinCfgObjFactory<ItemInit> {

	public static final ItemInitFactory I = new ItemInitFactory();

	@Override
	public ItemInit createObj(DataInputStream in, String[] strDic) throws IOException {
		ItemInit ret = new ItemInit();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDic[keyIdx];
			int valType = in.readByte();
			if ("pkg_capacity_limit".equals(key)) {
				ret.pkg_capacity_limit = readInt(in, valType);
			} else if ("pkg_grid_gold".equals(key)) {
				ret.pkg_grid_gold = readInt(in, valType);
			} else {
				// Skipping by value type leaves the stream at the next key index.
				skip(in, valType, strDic);
			}
		}
		return ret;
	}
}
