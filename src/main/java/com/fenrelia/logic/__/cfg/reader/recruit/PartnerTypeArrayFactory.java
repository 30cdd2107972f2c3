/*
 * Decodes one PartnerTypeArray record from the binary config stream, storing numeric and text
 * entries in fields and turning image and animation names into resource ids through
 * UiUtils.getResId. Its stargroup entry holds a nested array whose elements are parsed by
 * PartnerStarGroupFactory on the same stream and dictionary, so both factories must agree on the
 * record layout. Reading stops at a negative key index, and unknown keys are skipped.
 */
package com.fenrelia.logic.__.cfg.reader.recruit;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.recruit.model.structure.PartnerStarGroup;
import com.fenrelia.logic.recruit.model.structure.PartnerTypeArray;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

public class PartnerTypeArrayFactory extends BinCfgObjFactory<PartnerTypeArray> {
    public static final PartnerTypeArrayFactory I = new PartnerTypeArrayFactory();

    @Override
    public PartnerTypeArray createObj(DataInputStream in, String[] strDic) throws IOException {
        PartnerTypeArray partner = new PartnerTypeArray();
        // c only carries the class handed to getResId; every branch sets it just before the
        // lookup, so a value left from an earlier key never affects a later one.
        Class<?> c = null;
        while (true) {
            int keyIdx = in.readInt();
            if (keyIdx < 0) {
                break;
            }
            String key = strDic[keyIdx];
            int valType = in.readByte();
            if ("typeId".equals(key)) {
                partner.typeId = readInt(in, valType);
            } else if ("nextTypeId".equals(key)) {
                partner.nextTypeId = readInt(in, valType);
            } else if ("maxStar".equals(key)) {
                partner.maxStar = readInt(in, valType);
            } else if ("teamhead".equals(key)) {
                String str = readStr(in, strDic, false);
                // An empty name leaves headId as it was instead of resolving it; the string is
                // consumed from the stream either way. The portrait, full-length and npcIcon
                // branches follow the same rule.
                if (str.length() > 0) {
                    c = A.img.class;
                    partner.headId = UiUtils.getResId(c, str);
                }
            } else if ("portrait".equals(key)) {
                String str = readStr(in, strDic, false);
                if (str.length() > 0) {
                    c = A.img.class;
                    partner.portraitId = UiUtils.getResId(c, str);
                }
            } else if ("fullLengthPotrait".equals(key)) {
                String str = readStr(in, strDic, false);
                if (str.length() > 0) {
                    c = A.img.class;
                    partner.fullLengthId = UiUtils.getResId(c, str);
                }
            } else if ("npcIcon".equals(key)) {
                String str = readStr(in, strDic, false);
                if (str.length() > 0) {
                    c = A.img.class;
                    partner.npcIconId = UiUtils.getResId(c, str);
                }

            } else if ("JTA".equals(key)) {
                // From this key through mapRight, names are resolved against A.ani.class rather
                // than A.img.class, with the same empty-string rule.
                String str = readStr(in, strDic, false);
                if (str.length() > 0) {
                    c = A.ani.class;
                    partner.jtaId = UiUtils.getResId(c, str);
                }
            } else if ("jtaSit".equals(key)) {
                String str = readStr(in, strDic, false);
                if (str.length() > 0) {
                    c = A.ani.class;
                    partner.jtaSit = UiUtils.getResId(c, str);
                }
            } else if ("mapUp".equals(key)) {
                String str = readStr(in, strDic, false);
                if (str.length() > 0) {
                    c = A.ani.class;
                    partner.mapUpId = UiUtils.getResId(c, str);
                }
            } else if ("mapDown".equals(key)) {
                String str = readStr(in, strDic, false);
                if (str.length() > 0) {
                    c = A.ani.class;
                    partner.mapDownId = UiUtils.getResId(c, str);
                }
            } else if ("mapRight".equals(key)) {
                String str = readStr(in, strDic, false);
                if (str.length() > 0) {
                    c = A.ani.class;
                    partner.mapRightId = UiUtils.getResId(c, str);
                }
            } else if ("career".equals(key)) {
                // Stream keys and field names differ in places ("career" fills job, "desc" fills
                // description), so trace a config column by its key string.
                partner.job = readInt(in, valType);
            } else if ("desc".equals(key)) {
                partner.description = readStr(in, strDic, false);
            } else if ("needPrestige".equals(key)) {
                partner.needPrestige = readInt(in, valType);
            } else if ("needDungeon".equals(key)) {
                partner.needDungeon = readInt(in, valType);
            } else if ("name".equals(key)) {
                partner.name = readStr(in, strDic, false);
            } else if ("stargroup".equals(key)) {
                // Array layout: an int length, then one element type byte only when the length is
                // positive, then the elements back to back. For a length of 2 this allocates two
                // slots, reads the one type byte and calls PartnerStarGroupFactory twice; for 0 it
                // yields an empty array and reads no type byte. A negative length throws
                // NegativeArraySizeException.
                int len = in.readInt();
                partner.starGroup = new PartnerStarGroup[len];
                if (len > 0) {
                    // element type byte, not needed here
                    in.readByte();
                }
                for (int i = 0; i < len; i++) {
                    // Each nested call reads up to and including its own negative terminator,
                    // which leaves the stream at the next outer key index.
                    partner.starGroup[i] = PartnerStarGroupFactory.I.createObj(in, strDic);
                }
            } else if ("sex".equals(key)) {
                partner.sex = readInt(in, valType);
            } else if ("isDeity".equals(key)) {
                // Both flags go through readBoolean with this entry's type byte, so the stream
                // decides how each flag is encoded.
                partner.isDeity = readBoolean(in, valType);
            } else if ("isMainPartner".equals(key)) {
                partner.isMainPartner = readBoolean(in, valType);
            } else {
                // The value is consumed so the stream stays aligned for the next key.
                skip(in, valType, strDic);
            }
        }
        return partner;
    }
}
