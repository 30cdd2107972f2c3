/*
 * Lays the p14 image out as a stretched centre slice plus a right cap at the panel's right edge,
 * with no left cap. inflateImpl is shared with P14_3, which passes flipY as true.
 */
package com.fenrelia.logic.panel;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class P14_2 implements PanelStyle.Inflater {
	
	final static Logger LOG = LoggerFactory.get(P14_2.class);
	
	@Override
	public void inflate(XSprite panel, int width, int height) {
		inflateImpl(panel, width, height, false);
	}
	
	
	static void inflateImpl(XSprite panel, int width, int height, boolean flipY) {
		String panelId = "res/img03/panel_p14.png";
		int h;
		XImage imgRT = panel.createImage(panelId);
		int w1 = imgRT.getWidth();
		h = imgRT.getHeight();
		final int w2 = w1/2;
		imgRT.setTile(w1-w2, 0, w2, h).setX(width-w2);
		// The centre reaches one pixel past the right cap's x: an image 41 wide and a panel 200
		// wide give a cap at 180 and a centre 181 wide.
		int centerWidth = imgRT.getX()+1;
		
		XImage imgCT = panel.createImage(panelId);
		imgCT.setTile(w2, 0, w1-w2*2, h).scaleWidth(centerWidth);
		
		if(flipY){
			imgCT.flipY();
			imgRT.flipY();
		}
		
		panel.addChild(imgCT);
		panel.addChild(imgRT);
	}
}
