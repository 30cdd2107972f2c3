package com.fenrelia.logic.party.view_2.component;

import com.fenrelia.engine.sprite.XRichText;

/**
 * Centres one line of rich text horizontally in a box.
 */
public class CenterRichText {

	/**
	 * Sets the text's size, then places it so that it sits in the middle of the box that starts
	 * at boxX and is boxWidth wide. For example, a 40 px line in a 100 px box at 0 goes to x 30.
	 */
	public void center(XRichText text, int boxWidth, int textSize, int boxX) {
		text.setTextSize(textSize);
		text.setX(boxX + (boxWidth - text.getWidth()) / 2);
	}
}
