/*
 * Draws a star rating in which each star is worth two points. setMaxStar sets the number of star
 * slots, and setStar rebuilds lit, half-lit and gray images from a point value.
 */
package com.fenrelia.logic.recruit.view_v2.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class StarRatingPanel extends XSprite
{
	static final Logger LOG = LoggerFactory.get(StarRatingPanel.class);
	private static final int DEFAULT_MAX_STAR_COUNT = 7;
	
	private int _maxStarCount = DEFAULT_MAX_STAR_COUNT;
	private XImage[] _starImg = new XImage[DEFAULT_MAX_STAR_COUNT];
	
	public StarRatingPanel(XSprite creator)
	{
		super(creator);
	}
	
	public StarRatingPanel setMaxStar(int maxStar) {
		// Converts points to slots: 13 or 14 points give 7 slots. The slot count must stay at or
		// below 7, the size of _starImg.
		_maxStarCount = (maxStar + 1) / 2;
		return this;
	}
	
	public StarRatingPanel setStar(int partnerStar) {
		removeAllChildren();
		
		// Odd values fill whole stars and even values end on a half star. For example, 5 gives 3
		// lit, and 4 gives 2 lit plus 1 half.
		int lightStarCount = (partnerStar + 1) / 2;
		int halfLightStarCount = (partnerStar + 1) % 2;
		int grayStarCount = _maxStarCount - lightStarCount - halfLightStarCount;
		// Stars are filled from the right: gray first, then half-lit, then lit
		int idx = _maxStarCount - 1;
		// With 7 slots and a value of 6, this puts gray at indices 6 to 4, the half star at 3, and
		// lit stars at 2 to 0.
		for (int i = 0; i < grayStarCount; i++) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing_2.png");
		}
		for (int i = 0; i < halfLightStarCount; i++) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing_1.png");
		}
		for (int i = 0; i < lightStarCount; i++) {
			_starImg[idx--] = createImage("res/img01/common_nr_xingxing.png");
		}
		
		for (int i = 0; i < _maxStarCount; i++) {
			// Slots are drawn 14 px apart starting from index 0, so the lit stars appear on the
			// left.
			addChild(_starImg[i].setX(i * 14));
		}
		
		return this;
	}
}
