package com.fenrelia.logic.panel;

import com.fenrelia.engine.sprite.XSprite;

/**
 * 横向三段面板：both ends kept at w2 wide (half the image when negative), the middle stretched.
 */
public class PatchThreeH implements PanelStyle.Inflater {
	private final String _imageId;
	private final int _w2;

	public PatchThreeH(String imageId, int w2) {
		_imageId = imageId;
		_w2 = w2;
	}

	@Override
	public void inflate(XSprite panel, int width, int height) {
		PanelStyle.inflate3pH(panel, _imageId, width, height, _w2, -1, 0, 0);
	}
}
