/*
 * Renders one blessing record as a timestamp followed by a rich-text line. That line names the
 * role, the incense type, and the contribution, prestige and guild funds gained.
 */
package com.fenrelia.logic.guild.view.bless;

import android.text.Html;

import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.guild.model.structure.BlessRecordInfo;

import java.util.Calendar;

public class BlessRecordItem extends XSprite {

	public BlessRecordItem(XSprite creator) {
		super(creator);
	}

	public void update(BlessRecordInfo info){
		removeAllChildren();
		// Children are cleared first, so a null record leaves the item empty rather than showing a
		// stale entry.
		if(null == info)	return;
		Calendar can = Calendar.getInstance();
		// time is in seconds, and the long literal keeps the millisecond product in long
		// arithmetic. Calendar months are zero-based, hence the + 1, so a record reads like [3-7
		// 9:05] in the device's default time zone.
		can.setTimeInMillis(info.time * 1000L);
		String str = String.format("[%d-%d %d:%02d]", can.get(Calendar.MONTH) + 1,can.get(Calendar.DAY_OF_MONTH),can.get(Calendar.HOUR_OF_DAY),can.get(Calendar.MINUTE));
		
		XText time = createText();
		time.setText(str);
		time.setTextColor(0xFFC86C00);
		time.setTextSize(18);
		addChild(time.setX(0).setY(0));
		
		String s = "<font color=\"#037237\"><u>" + info.roleName + "</u></font>";
		// blessType is treated as 1-based: values 1 to 3 map to BLESS[0] through BLESS[2], and any
		// other value throws ArrayIndexOutOfBoundsException.
		String s1 = "<font color=\"#5f4c00\">点上了" + BLESS[info.blessType - 1] + "，获得了</font>";
		String s2 = "<font color=\"#c86c00\">" + info.con + "</font>";
		String s3 = "<font color=\"#c86c00\">" + info.prestige + "</font>";
		String s4 = "<font color=\"#c86c00\">" + info.guildMoney + "</font>";
		XRichText des = createRichText();
		des.setText(Html.fromHtml(s+s1+s2+"<font color=\"#5f4c00\">贡献，</font>"+s3+"<font color=\"#5f4c00\">声望,</font>"+s4+"<font color=\"#5f4c00\">仙盟资金。</font>"));
		des.setTextSize(15);
		des.setWidth(254);
		addChild(des.setX(106));
	}
	
	static final Logger LOG = LoggerFactory.get(BlessRecordItem.class);
	public static final String[] BLESS = new String[]{"紫檀香","白檀香","沉香"};
}
