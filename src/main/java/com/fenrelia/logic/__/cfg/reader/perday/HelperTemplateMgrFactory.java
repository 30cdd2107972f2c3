/*
 * Decodes the HelperTemplateMgr record from the binary config stream. Four int settings are read
 * directly, and the DailyCoolRelated array is filled with PerdayMissionItem records that
 * PerdayMissionItemFactory decodes one after another on the same stream.
 */
package com.fenrelia.logic.__.cfg.reader.perday;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.perday.model.HelperTemplateMgr;
import com.fenrelia.logic.perday.model.PerdayMissionItem;

import java.io.DataInputStream;
import java.io.IOException;

public class HelperTemplateMgrFactory extends BinCfgObjFactory<HelperTemplateMgr> {
	public static final HelperTemplateMgrFactory I = new HelperTemplateMgrFactory();

	@Override
	public HelperTemplateMgr createObj(DataInputStream in, String[] strDict) throws IOException {
		HelperTemplateMgr obj = new HelperTemplateMgr();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("DailyCoolRelated".equals(key)) {
				// Only a non-empty array carries the element tag byte, which is dropped. For
				// example, a length of 2 reads the tag and then two records, each ending at its
				// own negative key index.
				int len = in.readInt();
				obj.DailyCoolRelated = new PerdayMissionItem[len];
				if (len > 0) {
					in.readByte();
					for (int i = 0; i < len; i++) {
						obj.DailyCoolRelated[i] = PerdayMissionItemFactory.I.createObj(in, strDict);
					}
				}
			} else if ("canEnterTimes".equals(key)) {
				obj.canEnterTimes = (readInt(in, type));
			} else if ("refreshQuency".equals(key)) {
				obj.refreshQuency = (readInt(in, type));
			} else if ("freeTimes".equals(key)) {
				obj.freeTimes = (readInt(in, type));
			} else if ("refreshNeedGold".equals(key)) {
				obj.refreshNeedGold = (readInt(in, type));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
