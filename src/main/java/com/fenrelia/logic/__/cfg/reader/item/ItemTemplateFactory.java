/*
 * Decodes one item template record from the binary config stream. The record is a run of entries,
 * each an int index into the shared string dictionary naming the field, then a type byte, then the
 * value, and it ends at the first negative index. createObj looks up each name and stores the
 * known fields into a fresh ItemTemplate through the inherited readStr and readInt helpers. It
 * hands unknown names to skip so that the stream stays aligned for the next entry. Callers use the
 * single shared instance I.
 */
package com.fenrelia.logic.__.cfg.reader.item;

import com.fenrelia.data.cfg.bin.BinCfgObjFactory;
import com.fenrelia.logic.A;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.util.UiUtils;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Builds one ItemTemplate from a binary record, read the way StoneTemplateFactory reads one.
 */
public class ItemTemplateFactory extends BinCfgObjFactory<ItemTemplate> {

	/**
	 * Shared instance; the class declares no instance fields of its own, so one object can decode
	 * any number of records.
	 */
	public static final ItemTemplateFactory I = new ItemTemplateFactory();

	@Override
	public ItemTemplate createObj(DataInputStream in, String[] strDic) throws IOException {
		// Fields whose keys never appear keep whatever value a new ItemTemplate already holds.
		ItemTemplate ret = new ItemTemplate();
		while (true) {
			int keyIdx = in.readInt();
			// A negative index ends this record, leaving the stream at the first byte after the
			// terminator.
			if (keyIdx < 0) {
				break;
			}
			// An index past the end of the dictionary throws ArrayIndexOutOfBoundsException here.
			String key = strDic[keyIdx];
			// The type byte is read before the key is matched, so every branch, skip included,
			// starts at the value itself; the byte is handed on to readInt and skip.
			int valType = in.readByte();
			if ("name".equals(key)) {
				ret.name = readStr(in, strDic, false);
			} else if ("icon".equals(key)) {
				String str = readStr(in, strDic, false);
				// An empty name leaves icon unset; otherwise it is resolved against A.img.
				if (str.length() > 0) {
					ret.icon = UiUtils.getResId(A.img.class, str);
				}
			} else if ("desc".equals(key)) {
				ret.desc = readStr(in, strDic, false);
			} else if ("id".equals(key)) {
				ret.id = readInt(in, valType);
			} else if ("color".equals(key)) {
				ret.color = readInt(in, valType);
			} else if ("copper".equals(key)) {
				ret.copper = readInt(in, valType);
			} else if ("bindCond".equals(key)) {
				ret.bindCond = readInt(in, valType);
			} else if ("firstType".equals(key)) {
				ret.firstType = readInt(in, valType);
			} else if ("secondType".equals(key)) {
				ret.secondType = readInt(in, valType);
			} else if ("thirdType".equals(key)) {
				ret.thirdType = readInt(in, valType);
			} else if ("rank".equals(key)) {
				ret.rank = readInt(in, valType);
			} else if ("rankLimit".equals(key)) {
				ret.rankLimit = readInt(in, valType);
			} else if ("starLimit".equals(key)) {
				ret.starLimit = readInt(in, valType);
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
			} else if ("hp".equals(key)) {
				ret.hp = readInt(in, valType);
			} else if ("attack".equals(key)) {
				ret.attack = readInt(in, valType);
			} else if ("defence".equals(key)) {
				ret.defence = readInt(in, valType);
			} else if ("hit".equals(key)) {
				ret.hit = readInt(in, valType);
			} else if ("avoid".equals(key)) {
				ret.avoid = readInt(in, valType);
			} else if ("crit".equals(key)) {
				ret.crit = readInt(in, valType);
			} else if ("defenceCrit".equals(key)) {
				ret.defenceCrit = readInt(in, valType);
			} else if ("counterAttack".equals(key)) {
				ret.counterAttack = readInt(in, valType);
			} else if ("doubleHit".equals(key)) {
				ret.doubleHit = readInt(in, valType);
			} else if ("effectSkillId".equals(key)) {
				ret.effectSkillId = readInt(in, valType);
			} else {
				// Unknown keys must still be consumed, or the next readInt would land inside this
				// value.
				skip(in, valType, strDic);
			}
		}
		return ret;
	}
}
