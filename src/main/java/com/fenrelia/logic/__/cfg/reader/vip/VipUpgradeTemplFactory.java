/*
 * Reads a VipUpgradeTempl record that pairs a VIP level with needValue, looping over
 * dictionary-keyed entries until a negative key index and skipping any other key.
 */
package com.fenrelia.logic.__.cfg.reader.vip;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.vip.model.structure.VipUpgradeTempl;

import java.io.DataInputStream;
import java.io.IOException;

public class VipUpgradeTemplFactory extends BinCfgObjFactory<VipUpgradeTempl> {

    public static final VipUpgradeTemplFactory I = new VipUpgradeTemplFactory();

    @Override
    public VipUpgradeTempl createObj(DataInputStream in, String[] strDic) throws IOException {
        VipUpgradeTempl ret = new VipUpgradeTempl();

        while (true) {
            int keyIdx = in.readInt();
            if (keyIdx < 0) {
                break;
            }

            String key = strDic[keyIdx];
            int valType = in.readByte();

            // Both values are read by readInt with the entry's own type byte, so each entry's
            // encoding comes from the stream; absent keys leave the template's defaults.
            if ("vipLevel".equals(key)) {
                ret.vipLevel = readInt(in, valType);
            } else if ("needValue".equals(key)) {
                ret.needValue = readInt(in, valType);
            } else {
                skip(in, valType, strDic);
            }
        }
        return ret;
    }
}
