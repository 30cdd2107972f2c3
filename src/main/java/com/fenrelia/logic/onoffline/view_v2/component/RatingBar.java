/*
 * Draws a rating as a row or a column of repeated star images. The image, direction and spacing
 * are set beforehand and take effect only at the next setRating call.
 */
package com.fenrelia.logic.onoffline.view_v2.component;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class RatingBar extends XSprite {
	static final Logger LOG = LoggerFactory.get(RatingBar.class);

	public static final int HORIZONTAL = 1;
	public static final int VERTICAL = 2;

	private String _imgResId;
	private int _orientation;
	private int _gap;

	public RatingBar(XSprite parent) {
		super(parent);

		_imgResId = "res/img01/common_nr_xingxing.png";
		_orientation = HORIZONTAL;
		_gap = 0;
	}

	public RatingBar setImageResource(String resId) {
		_imgResId = resId;
		return this;
	}

	public RatingBar setOrientation(int orientation) {
		// Values other than HORIZONTAL or VERTICAL leave the current orientation unchanged.
		if (orientation == HORIZONTAL || orientation == VERTICAL) {
			_orientation = orientation;
		}
		return this;
	}

	public RatingBar setImageGap(int gap) {
		_gap = gap;
		return this;
	}
	



	public void setRating(int rating) {
		// A rating of 0 or less leaves the previous stars in place.
		if (rating > 0) {
			this.removeAllChildren();

			int x = 0;
			int y = 0;
			// A probe image, never attached, measures one star. With a 30-wide star and a gap of
			// -10, stars sit at x 0, 20 and 40.
			XImage img = createImage(_imgResId);
			final int w = img.getWidth();
			final int h = img.getHeight();
			for (int i = 0; i < rating; ++i) {
				this.addChild(createImage(_imgResId).setX(x).setY(y));
				if (_orientation == VERTICAL) {
					y += (h + _gap);
				} else {
					x += (w + _gap);
				}
			}
		}
	}
	

}
