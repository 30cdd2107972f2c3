/*
 * Draws a bar from a background image with a foreground image laid over it at offset (2,1), plus
 * an optional "x/total" label at x 76. setBi updates the label and scales the foreground width to
 * the ratio x/total.
 */
package com.fenrelia.logic.helper2.view.conpment;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;

public class HelperProgress extends XSprite {

	private XImage bgImgS;
	private XImage beforeImgS;
	private XText text;

	public HelperProgress(XSprite creator, String bgImg, String beforeImg) {
		super(creator);
		initBg(bgImg, beforeImg);
		initCountText();
	}

	private void initCountText() {

		text = createText();
		addChild(text);
		text.setX(76);
		text.setTextColor(0xff2f1f00);
		text.setTextSize(12);
	}

	private void initBg(String bgImg, String beforeImg) {

		bgImgS = createImage(bgImg);
		addChild(bgImgS);
		beforeImgS = createImage(beforeImg);
		addChild(beforeImgS);
		beforeImgS.setX(2);
		beforeImgS.setY(1);
	}

	public void setBi(int x, int total, boolean isCountShow) {

		String s = String.valueOf(x) + "/" + String.valueOf(total);

		text.setText(s);
		text.setVisible(isCountShow);
		// Example: x=3 and total=4 give bi=0.75, so a measured width of 200 becomes 150. When
		// total is 0 the double division yields Infinity or NaN instead of throwing, and the int
		// cast turns these into Integer.MAX_VALUE or 0.
		double bi = (double) x / total;
		beforeImgS.measureSize();
		beforeImgS.scaleWidth((int) (beforeImgS.getWidth() * bi));
	}
}
