package com.fenrelia.engine.sprite;

import com.fenrelia.engine.texture.Texture;

/**
 * A number drawn from a strip of equally wide glyphs; the mapping names the character of each
 * glyph in strip order.
 */
public class XNumber extends XSprite {
	private Texture _glyphs;
	private String _mapping = "0123456789";
	private int _digitGap;
	private String _number = "";

	public XNumber(XSprite creator, Texture glyphs) {
		super(creator);
		_glyphs = glyphs;
		_height = glyphs.getHeight();
	}

	public XNumber setMapping(String mapping) {
		_mapping = mapping;
		return layout();
	}

	public XNumber setDigitGap(int gap) {
		_digitGap = gap;
		return layout();
	}

	public XNumber setNumber(int number) {
		return setNumber(Integer.toString(number));
	}

	public XNumber setNumber(String number) {
		_number = (number == null ? "" : number);
		return layout();
	}

	public String getNumber() {
		return _number;
	}

	/**
	 * Characters that the mapping lacks are left out.
	 */
	private XNumber layout() {
		removeAllChildren();
		int glyphW = _glyphs.getWidth() / Math.max(_mapping.length(), 1);
		int x = 0;
		for (int i = 0, n = _number.length(); i < n; i++) {
			int index = _mapping.indexOf(_number.charAt(i));
			if (index < 0) {
				continue;
			}
			if (x > 0) {
				x += _digitGap;
			}
			XImage digit = new XImage(this, _glyphs).setTile(index * glyphW, 0, glyphW, _glyphs.getHeight());
			addChild(digit.setX(x));
			x += glyphW;
		}
		_width = x;
		return this;
	}
}
