/*
 * Panel inflater that draws a nine-patch image at any size by passing its image id and fill flag
 * on to PanelStyle.inflate9p.
 */
package com.fenrelia.logic.panel;

import com.fenrelia.engine.sprite.XSprite;

/**
 * 九宫格面板：corners kept, edges and (unless told otherwise) the middle stretched.
 */
public class PatchNine implements PanelStyle.Inflater {
	private final String _imageId;
	private final boolean _fill;

	public PatchNine(String imageId) {
		// Fill defaults to true here, so the middle is stretched unless the two-argument
		// constructor says otherwise.
		this(imageId, true);
	}

	public PatchNine(String imageId, boolean fill) {
		_imageId = imageId;
		_fill = fill;
	}

	@Override
	public void inflate(XSprite panel, int width, int height) {
		PanelStyle.inflate9p(panel, _imageId, width, height, 0, 0, _fill);
	}
}
