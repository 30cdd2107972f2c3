/*
 * Lists challenge records, one row every 20 pixels, each with an icon and a rich-text line at x
 * 25. update clears and rebuilds all rows. makeRecordStr assembles an HTML string and converts it
 * with Html.fromHtml so the font colours render.
 */
package com.fenrelia.logic.arena.view_v2.component;

import android.text.Html;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.structure.ArenaChallengeRecord;

public class ChallengeRecordPanel extends XSprite {
	public ChallengeRecordPanel(XSprite creator) {
		super(creator);
	}

	public void update(ArenaChallengeRecord[] records) {
		removeAllChildren();
		for (int i = 0, n = records.length; i < n; ++i) {
			ArenaChallengeRecord rec = records[i];
			int y = 20 * i;
			addChild(createImage("res/img00/arena_nr_jiantubiao.png").setY(y));
			addChild(createRichText().setText(makeRecordStr(rec)).setTextSize(15).setTextColor(0xff2f1f00).setX(25).setY(y));
		}
	}

	private static CharSequence makeRecordStr(ArenaChallengeRecord rec) {
		StringBuilder sb = new StringBuilder();
		// Records not yet read get a coloured prefix.
		if (!rec.read) {
			sb.append("<font color='#C86C00'>[新] </font>");
		}
		// active marks a challenge the player started; the opponent's name is then coloured,
		// otherwise it comes first in plain text.
		if (rec.active) {
			sb.append("你挑战了<font color='#037237'>");
			sb.append(rec.opponentName);
			sb.append("</font>");
		} else {
			sb.append(rec.opponentName);
			sb.append("挑战了你");
		}
		sb.append("，你");
		sb.append(rec.win ? "胜利" : "战败");
		sb.append("了，排名");
		// A smaller ranking number is the better place, so old 15 and new 9 takes the "rose"
		// branch, and equal values report no change.
		if (rec.oldRanking > rec.newRanking) {
			sb.append("上升至<font color='#5F1111'>");
			sb.append(rec.newRanking);
			sb.append("</font>");
		} else if (rec.oldRanking < rec.newRanking) {
			sb.append("下降至<font color='#5F1111'>");
			sb.append(rec.newRanking);
			sb.append("</font>");
		} else {
			sb.append("不变");
		}
		return Html.fromHtml(sb.toString());
	}

	static final Logger LOG = LoggerFactory.get(ChallengeRecordPanel.class);
}
