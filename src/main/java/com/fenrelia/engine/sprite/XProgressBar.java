package com.fenrelia.engine.sprite;

import com.fenrelia.engine.texture.Texture;

/**
 * Shows the part of its image that the value fills, from the left, or from the right once
 * flipped. The indicator, a sibling placed at the bar's x, follows the end of the filled part.
 */
public class XProgressBar extends XSprite {
	private XImage _fill;
	private Texture _image;
	private long _maximum = 100, _value;
	private boolean _flipped;
	private XAnimation _indicator;

	public XProgressBar(XSprite creator, Texture image) {
		super(creator);
		_image = image;
		_width = image.getWidth();
		_height = image.getHeight();
		addChild(_fill = new XImage(this, image));
		layout();
	}

	public XProgressBar setMaximum(long maximum) {
		_maximum = maximum;
		return layout();
	}

	public XProgressBar setValue(long value) {
		_value = value;
		return layout();
	}

	public long getValue() {
		return _value;
	}

	public XProgressBar setIndicator(XAnimation indicator) {
		_indicator = indicator;
		return layout();
	}

	public XProgressBar flipX() {
		_flipped = !_flipped;
		_fill.flipX();
		return layout();
	}

	private XProgressBar layout() {
		int w = _image.getWidth();
		long v = Math.max(0, Math.min(_value, _maximum));
		int filled = _maximum <= 0 ? 0 : (int) (w * v / _maximum);
		_fill.setTile(0, 0, filled, _image.getHeight());
		_fill.setX(_flipped ? w - filled : 0);
		_fill.setVisible(filled > 0);
		if (_indicator != null) {
			_indicator.setX(_x + (_flipped ? w - filled : filled));
		}
		return this;
	}
}
