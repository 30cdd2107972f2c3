/*
 * Splits the notice text on '|' and stacks each piece as 440-wide HTML rich text, with a divider
 * image between pieces. It then inserts a background at index 0 sized to the content plus 5.
 */
package com.fenrelia.logic.activity.view_v2.component;

import android.text.Html;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class NoticeDescPanel extends XSprite {

	static final Logger LOG = LoggerFactory.get(NoticeDescPanel.class);

	public NoticeDescPanel(XSprite creator, String noticeContent) {
		super(creator);
		init(noticeContent);
	}

	private void init(String content) {
		String[] txts = content.split("\\|");

		int n = txts.length;
		for (int i = 0; i < n; i++) {
			String txt = txts[i];
			// Each new child goes 5 pixels below the panel's current measured height, so the panel
			// is measured again before every placement.
			measureSize();
			int y = getHeight() + 5;

			addChild(createRichText().setTextSize(13)
					.setText(Html.fromHtml(txt)).setWidth(440).setX(5)
					.setY(y));

			// No divider follows the last piece.
			if (i != n - 1) {
				measureSize();
				y = getHeight() + 5;
				addChild(
						createImage("res/img01/common_nr_tiaobian_1.png")
								.scaleWidth(440).setX(5).setY(y));
			}

		}

		measureSize();
		addChild(
				createPanel(18, 450, getHeight() + 5)
						.setX(0).setY(0), 0);
	}
}
