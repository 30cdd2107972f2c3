/*
 * Reads one PartnerStarGroup record of keyed entries ending at a negative key index, storing star
 * level and color as integers and the two bounds as doubles. PartnerTypeArrayFactory calls this
 * once per element of its stargroup array, so each call must consume exactly one record and its
 * terminator.
 */
package com.fenrelia.logic.__.cfg.reader.recruit;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.recruit.model.structure.PartnerStarGroup;

import java.io.DataInputStream;
import java.io.IOException;

public class PartnerStarGroupFactory extends BinCfgObjFactory<PartnerStarGroup> {

    public static final PartnerStarGroupFactory I = new PartnerStarGroupFactory();

    @Override
    public PartnerStarGroup createObj(DataInputStream in, String[] strDic) throws IOException {
        PartnerStarGroup ret = new PartnerStarGroup();

        while (true) {
            int keyIdx = in.readInt();
            if (keyIdx < 0) {
                break;
            }

            String key = strDic[keyIdx];
            int valType = in.readByte();

            // Matching compares the dictionary string, so entry order in the stream does not
            // matter and a repeated key overwrites the earlier value.
            if ("starLevel".equals(key)) {
                ret.starLevel = readInt(in, valType);
            } else if ("color".equals(key)) {
                ret.color = readInt(in, valType);
            } else if ("upgradeMinLinggen".equals(key)) {
                ret.upgradeMinLinggen = readDouble(in, valType);
            } else if ("upgradeMaxLinggen".equals(key)) {
                ret.upgradeMaxLinggen = readDouble(in, valType);
            } else {
                skip(in, valType, strDic);
            }
        }
        return ret;
    }
}
