/*
 * Draws one escort boat, whose image is chosen by level, over a looping water animation, with the
 * owner's name and level shown above it. Each call to showLevel discards the previous children and
 * rebuilds the whole view, so the sprite can be reused when the level changes. The level also
 * decides where the water sits under the hull and what colour the name text is.
 */
package com.fenrelia.logic.dart.view.component;

import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;

public class RealDartView extends XSprite {
	/**
	 * Images indexed by level. Entries 0 and 1 are the same, and valid levels run from 1 to 5
	 * because the table has six entries.
	 */
	private String[] bianos = new String[] {
			"res/img02/dart_nr_chuanzhi_4.png",//
			"res/img02/dart_nr_chuanzhi_4.png",//
			"res/img02/dart_nr_chuanzhi_3.png", //
			"res/img02/dart_nr_chuanzhi_2.png",//
			"res/img02/dart_nr_chuanzhi_1.png",//
			 "res/img02/dart_nr_chuanzhi_0.png" };

	private XImage dartView;
	private XAnimation water;
	private XText mingView;
	private XText roleLevelView;

	public RealDartView(XSprite creator) {
		super(creator);
	}

	public void showLevel(int level, String ming, int roleLevel) {
		// Levels below 1 are clamped to 1, so index 0 of bianos is never reached.
		if (level <1) {
			level=1;
		}
		// Clearing the old children first keeps repeated calls from stacking a second boat,
		// animation and labels.
		removeAllChildren();
		water = createAnimation();
		water.play(AniFrame.create(this, "res/ani1/zdart_shuiwei.jta")
				.setPlayMode(Ani.PlayMode.REPEAT));
		addChild(water);

		dartView = createImage(bianos[level]);
		mingView = createText();

		addChild(dartView);
		mingView.setTextSize(16);
		mingView.setText(ming);
		mingView.setBorderWidth(1);
		mingView.setBorderColor(0xff000000);
		mingView.setWidth(dartView.getWidth());
		// A negative Y equal to the text height places the name just above the top edge of the
		// image.
		mingView.setY(mingView.getTextHeight() * -1);

		// 等级
		roleLevelView = createText();
		roleLevelView.setTextSize(13);
		roleLevelView.setText("Lv " + roleLevel);
		roleLevelView.setTextColor(0xfffff901);
		roleLevelView.setBorderWidth(1);
		roleLevelView.setBorderColor(0xff713402);
		roleLevelView.measureSize();
		roleLevelView.setWidth(dartView.getWidth());
		// The level label sits a further 20 pixels above the name line.
		roleLevelView.setY(roleLevelView.getTextHeight() * -1 - 20);

		// Each level sets its own water offset and name colour. For example, level 1 puts the
		// water at (55, 14) with a white name, while level 5 puts it at (34, 91) with an orange
		// name.
		if (level == 1) {
			water.setX(55);
			water.setY(14);
			mingView.setTextColor(0xffffffff);
			addChild(mingView);
			addChild(roleLevelView);
		} else if (level == 2) {
			water.setX(45);
			water.setY(65);
			mingView.setTextColor(0xff00de15);
			addChild(mingView);
			addChild(roleLevelView);
		} else if (level == 3) {
			water.setX(48);
			water.setY(68);
			mingView.setTextColor(0xff32b4fe);
			addChild(mingView);
			addChild(roleLevelView);
		} else if (level == 4) {
			water.setX(55);
			water.setY(102);
			mingView.setTextColor(0xffe65aff);
			addChild(mingView);
			addChild(roleLevelView);
		} else if (level == 5) {
			water.setX(34);
			water.setY(91);
			mingView.setTextColor(0xfffead1f);
			addChild(mingView);
			addChild(roleLevelView);
		}

	}
}
