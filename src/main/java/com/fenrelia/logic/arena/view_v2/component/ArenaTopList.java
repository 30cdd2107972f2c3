/*
 * Draws a table with one row per ArenaInfo entry, each row 24 pixels high, showing ranking, name,
 * level, fighting force as an image number, copper and prestige. updateView clears all children
 * and rebuilds every row, so repeated calls don't stack. Separators go into their own layer, which
 * is added before any row text. They alternate in style by index, and one more separator follows
 * the last row.
 */
package com.fenrelia.logic.arena.view_v2.component;

import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.arena.model.structure.ArenaInfo;

public class ArenaTopList extends XSprite {
	public ArenaTopList(XSprite creator) {
		super(creator);
	}

	public void updateView(ArenaInfo[] data) {
		removeAllChildren();
		XSprite pLayer = createSprite();
		addChild(pLayer);

		int n = data.length;
		for (int i = 0; i < n; ++i) {
			ArenaInfo d = data[i];
			int y = i * 24;

			// The separator for row i sits at the top of that row, while the texts sit 10 to 13
			// pixels lower.
			pLayer.addChild(makeSeperator(i).setX(1).setY(y));
			addChild(createText().setText(d.ranking).setTextSize(11).setTextColor(0xff676134)
					.setWidth(11).setX(25).setY(y + 12));

			addChild(createText().setText(d.name)
					.setTextSize(11).setTextColor(0xff037237).setWidth(56)
					.setX(82).setY(y + 13));

			addChild(createText().setText(d.level)
					.setTextSize(11).setTextColor(0xff676134).setWidth(18)
					.setX(184).setY(y + 12));

			addChild(createText().setText(d.copper)
					.setTextSize(11).setTextColor(0xffc86c00).setWidth(48)
					.setX(340).setY(y + 12));
			addChild(createText().setText(d.prestige)
					.setTextSize(11).setTextColor(0xff676134).setWidth(48)
					.setX(429).setY(y + 12));

			XNumber num = createNumber("res/img01/common_zhanlishuzi_8.png");
			num.setWidth(66);
			addChild(num.setDigitGap(-5).setNumber(d.fightingForce).setX(244).setY(y + 10));
		}
		// The closing separator lies below the last row, so 3 rows give separators at y 0, 24, 48
		// and 72. An empty array gives only the one at 0.
		pLayer.addChild(makeSeperator(n).setX(1).setY(n * 24));
	}

	private XSprite makeSeperator(int index) {
		int pStyle;
		// Even indexes use panel style 20 with no offset. Odd ones use style 330, shifted down by
		// 5.
		if (index % 2 == 0) {
			pStyle = 20;
		} else {
			pStyle = 330;
		}
		return createPanel(pStyle, 499, 8).setOffsetY(index % 2 != 0 ? 5 : 0);
	}

	static final Logger LOG = LoggerFactory.get(ArenaTopList.class);
}
