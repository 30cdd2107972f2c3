/*
 * Decodes one PerdayMissionItem record, an element of HelperTemplateMgr's DailyCoolRelated array,
 * reading entries until a negative key index.
 */
package com.fenrelia.logic.__.cfg.reader.perday;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.perday.model.PerdayMissionItem;

import java.io.DataInputStream;
import java.io.IOException;

public class PerdayMissionItemFactory extends BinCfgObjFactory<PerdayMissionItem> {
	public static final PerdayMissionItemFactory I = new PerdayMissionItemFactory();

	@Override
	public PerdayMissionItem createObj(DataInputStream in, String[] strDict) throws IOException {
		PerdayMissionItem obj = new PerdayMissionItem();
		while (true) {
			int keyIdx = in.readInt();
			if (keyIdx < 0) {
				break;
			}
			String key = strDict[keyIdx];
			int type = in.readByte();
			if ("missionType".equals(key)) {
				obj.missionType = (readInt(in, type));
			} else if ("icon".equals(key)) {
				// Unlike the icon keys in the other factories, this stores the raw name string
				// with no A.img lookup, so an empty name is kept as it is.
				obj.icon = (readStr(in, strDict, false));
			} else {
				skip(in, type, strDict);
			}
		}
		return obj;
	}
}
