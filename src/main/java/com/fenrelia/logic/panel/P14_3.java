/*
 * Same two-slice layout as P14_2, but both slices get flipY because inflateImpl is called with
 * true.
 */
package com.fenrelia.logic.panel;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class P14_3 implements PanelStyle.Inflater {
	
	static final Logger LOG = LoggerFactory.get(P14_3.class);
	
	@Override
	public void inflate(XSprite panel, int width, int height) {
		P14_2.inflateImpl(panel, width, height, true);
	}
}
