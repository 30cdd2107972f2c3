/*
 * Draws a three-star rating from one number. Images fill slots from the rightmost slot leftward:
 * gray first, then half, then full, so full stars end up on the left.
 */
package com.fenrelia.logic.guild.view.activity;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class ActStar extends XSprite {
	private static final int MAX_STAR_COUNT = 3;
	static final Logger LOG = LoggerFactory.get(ActStar.class);
	private XImage[] _starImg = new XImage[MAX_STAR_COUNT];

	public ActStar(XSprite creator) {
		super(creator);
	}

	public void update(int star) {
		// Star 2 gives light 1, half 1, gray 1. Star 3 gives light 2, half 0, gray 1. Star 4 gives
		// light 2, half 1, gray 0.
		int lightStarCount = ((star + 1) / 2);
		int halfLightStarCount = ((star + 1) % 2);
		int grayStarCount = MAX_STAR_COUNT - lightStarCount - halfLightStarCount;
		int idx = MAX_STAR_COUNT - 1; // 从后往前填充
		for (int i = 0; i < grayStarCount; ++i) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing_2.png");
		}
		for (int i = 0; i < halfLightStarCount; ++i) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing_1.png");
		}
		for (int i = 0; i < lightStarCount; ++i) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing.png");
		}

		// Slots are placed 14 pixels apart, left to right, in index order.
		for (int i = 0; i < MAX_STAR_COUNT; i++) {
			this.addChild(_starImg[i].setX(i * 14).setY(0));
		}
	}
}
