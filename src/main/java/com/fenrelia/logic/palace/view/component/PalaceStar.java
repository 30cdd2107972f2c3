/*
 * Draws a row of star images, lit ones first and grey ones after, over a slot count fixed at
 * construction.
 */
package com.fenrelia.logic.palace.view.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.equip.view_v2.component.StarGroup;

public class PalaceStar extends XSprite {

	static final Logger LOG = LoggerFactory.get(StarGroup.class);
	private XImage[] _starImg;
	private int _starNum;

	public PalaceStar(XSprite creator, int starNum) {
		super(creator);
		_starNum = starNum;
		_starImg = new XImage[starNum];
	}

	/**
	 * Removes and rebuilds all children on each call. The array fills from its end with grey stars
	 * first, so lit stars get the low indexes and sit leftmost, 14 units apart. With 5 slots and
	 * star 2, indexes 4, 3 and 2 are grey and 1 and 0 are lit. star must lie between 0 and the
	 * slot count.
	 */
	public void update(int star) {
		this.removeAllChildren();
		int lightStarCount = star;
		int grayStarCount = _starNum - star;
		// 从末尾往前填充：先暗星，后亮星
		int idx = _starNum - 1;
		for (int i = 0; i < grayStarCount; i++) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing_2.png");
		}
		for (int i = 0; i < lightStarCount; i++) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing.png");
		}
		for (int i = 0; i < _starNum; i++) {
			XImage sprite = _starImg[i];
			addChild(sprite.setX(i * 14).setY(0));
		}
	}

}
