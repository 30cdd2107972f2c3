/*
 * Lays the p14 image out as three flipped slices: a right cap at the panel's right edge, a centre
 * slice stretched between the caps, and a left cap at x 0.
 */
package com.fenrelia.logic.panel;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;

public class P14_1 implements PanelStyle.Inflater {
	
	@Override
	public void inflate(XSprite panel, int width, int height) {
		String panelId = "res/img03/panel_p14.png";
		int h;
		XImage imgRT = panel.createImage(panelId);
		
		int w = imgRT.getWidth();
		h = imgRT.getHeight();
		final int w2 = w/2;
		imgRT.setTile(w-w2, 0, w2, h).setX(width-w2);
		// With an image 41 wide and a panel 200 wide, the right cap sits at 180 and the centre is
		// 162 wide from x 19, so it overlaps each cap by one pixel.
		int centerWidth = imgRT.getX()-w2+2;
		
		XImage imgCT = panel.createImage(panelId);
		imgCT.setTile(w2, 0, w-w2*2, h).scaleWidth(centerWidth).setWidth(centerWidth).setX(w2-1);
		
		XImage imgLT = panel.createImage(panelId).setTile(0, 0, w2, h);
		
		panel.addChild(imgCT.flipY());
		panel.addChild(imgRT.flipY());
		panel.addChild(imgLT.flipY());
	}

}
