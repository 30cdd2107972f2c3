/*
 * Builds one StoneTemplate from a binary config stream by reading key/value entries until a
 * negative key index ends the record. Each key index is looked up in the string dictionary, a type
 * byte follows, and the matching field is filled through the base class's typed readers.
 * Unrecognized keys go to skip so that later entries stay aligned.
 */
package com.fenrelia.logic.__.cfg.reader.prop;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.prop.model.structure.StoneTemplate;

import java.io.DataInputStream;
import java.io.IOException;

public class StoneTemplateFactory extends BinCfgObjFactory<StoneTemplate> {

    /**
     * Shared instance; the class declares no other fields and createObj keeps its working state in
     * locals.
     */
    public static final StoneTemplateFactory I = new StoneTemplateFactory();

    @Override
    public StoneTemplate createObj(DataInputStream in, String[] strDic) throws IOException {
        StoneTemplate ret = new StoneTemplate();
        // The loop ends only on a negative key index; if the stream runs out first,
        // DataInputStream.readInt throws EOFException and no partial template is returned.
        while (true) {
            int keyIdx = in.readInt();
            if (keyIdx < 0) {
                break;
            }

            // The index must fall inside strDic: an index of 3 with strDic[3] equal to "power"
            // routes the value to ret.power, while an index past the end throws
            // ArrayIndexOutOfBoundsException.
            String key = strDic[keyIdx];
            int valType = in.readByte();

            if ("id".equals(key)) {
                ret.id = readInt(in, valType);
            } else if ("name".equals(key)) {
                ret.name = readStr(in, strDic, false);
            } else if ("secondType".equals(key)) {
                ret.secondType = readInt(in, valType);
            } else if ("power".equals(key)) {
                ret.power = readInt(in, valType);
            } else if ("tizhi".equals(key)) {
                ret.tizhi = readInt(in, valType);
            } else if ("renxing".equals(key)) {
                ret.renxing = readInt(in, valType);
            } else if ("shenfa".equals(key)) {
                ret.shenfa = readInt(in, valType);
            } else if ("minjie".equals(key)) {
                ret.minjie = readInt(in, valType);
            } else if ("crit".equals(key)) {
                ret.crit = readInt(in, valType);
            } else if ("defenceCrit".equals(key)) {
                ret.defenceCrit = readInt(in, valType);
            } else if ("hit".equals(key)) {
                ret.hit = readInt(in, valType);
            } else if ("avoid".equals(key)) {
                ret.avoid = readInt(in, valType);
            } else if ("doubleHit".equals(key)) {
                ret.doubleHit = readInt(in, valType);
            } else if ("counterAttack".equals(key)) {
                ret.counterAttack = readInt(in, valType);
            } else {
                // Unlisted keys still have their value consumed, so the next readInt lands on a
                // key index; fields whose keys never appear keep whatever StoneTemplate's
                // constructor set.
                skip(in, valType, strDic);
            }
        }
        return ret;
    }
}
