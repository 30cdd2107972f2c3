/*
 * Builds a VipFuncTempl from one keyed binary record: a VIP level, an array of description
 * strings, item ids and amounts for daily and one-time rewards, and a train type. Several stream
 * keys differ from their field names, for example perDayItem fills dailyRewardItemId. Entries are
 * read until a negative key index, and unknown keys are skipped.
 */
package com.fenrelia.logic.__.cfg.reader.vip;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.vip.model.structure.VipFuncTempl;

import java.io.DataInputStream;
import java.io.IOException;

public class VipFuncTemplFactory extends BinCfgObjFactory<VipFuncTempl> {

    public static final VipFuncTemplFactory I = new VipFuncTemplFactory();

    @Override
    public VipFuncTempl createObj(DataInputStream in, String[] strDic) throws IOException {
        VipFuncTempl ret = new VipFuncTempl();

        while (true) {
            int keyIdx = in.readInt();
            if (keyIdx < 0) {
                break;
            }

            String key = strDic[keyIdx];
            int valType = in.readByte();

            if ("vipLevel".equals(key)) {
                ret.vipLevel = readInt(in, valType);
            } else if ("desc".equals(key)) {
                // desc uses the same layout as the other array entries: an int length, a type byte
                // only if the length is positive, then that many strings. A length of 3 reads one
                // type byte and three strings; 0 leaves an empty array.
                int len = in.readInt();
                ret.desc = new String[len];

                if (len > 0) {
                    // element type byte, not needed here
                    in.readByte();
                }

                for (int i = 0; i < len; i++) {
                    ret.desc[i] = readStr(in, strDic, false);
                }
            } else if ("perDayItem".equals(key)) {
                ret.dailyRewardItemId = readInt(in, valType);
            } else if ("perDayItemNumber".equals(key)) {
                ret.dailyRewardAmount = readInt(in, valType);
            } else if ("onceGiveItem".equals(key)) {
                ret.levelRewardItemId = readInt(in, valType);
            } else if ("giveItemNumber".equals(key)) {
                ret.levelRewardAmount = readInt(in, valType);
            } else if ("peiyangType".equals(key)) {
                ret.trainType = readInt(in, valType);
            } else {
                // Skipping consumes the unknown value so the next readInt sees a key index.
                skip(in, valType, strDic);
            }
        }
        return ret;
    }
}
