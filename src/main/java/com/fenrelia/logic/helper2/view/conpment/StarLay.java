/*
 * Draws a row of star images, one for each unit of star and each 14 pixels right of the previous
 * one; zero or a negative count draws nothing.
 */
package com.fenrelia.logic.helper2.view.conpment;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;

public class StarLay extends XSprite{

	public StarLay(XSprite parent,int star) {
		super(parent);
		for (int i = 0; i < star; i++ ) {
			XImage startImg = this.createImage("res/img01/common_nr_xingxing.png");
			addChild(startImg);
			startImg.setX(i*14);
			
		}
	}
}
