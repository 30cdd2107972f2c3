/*
 * Builds a text sprite from the container and applies every stored text setting, including the
 * stored width, in one chain. It then places and scales the sprite through initUi. Unlike the
 * button, no setting depends on whether the string is set.
 */
package com.fenrelia.logic.__.ui;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class UiInfoText extends UiInfo<XText>
{
	static final Logger LOG = LoggerFactory.get(UiInfoText.class);
	String _textStr;
	int _textSize;
	int _textColor;
	int _textAlign;
	int _borderWidth;
	int _borderColor;
	XText _text;
	boolean _underline;
	
	public UiInfoText(XSprite c)
	{
		super(c);
	}
	
	public XText createUi()
	{
		(_text = _container.createText())
		.setTextSize(_textSize)
		.setTextColor(_textColor)
		.setTextAlign(_textAlign)
		.setBorderWidth(_borderWidth)
		.setBorderColor(_borderColor)
		.setUnderline(_underline)
		.setText(_textStr)
		.setWidth(_w);
		// Position and scale are applied after the text and width, to a sprite that already has
		// its content.
		initUi(_text);
		
		return _text;
	}
	
	public XText getUi()
	{
		return _text;
	}
	
	public void setText(String text)
	{
		_textStr = text;
	}
	
	public void setTextSize(int size)
	{
		_textSize = size;
	}
	
	public void setTextColor(int color)
	{
		_textColor = color;
	}
	
	public void setTextAlign(int align)
	{
		_textAlign = align;
	}
	
	public void setBorderWidth(int width)
	{
		_borderWidth = width;
	}
	
	public void setBorderColor(int color)
	{
		_borderColor = color;
	}
	
	public void setUnderline(boolean underline)
	{
		_underline = underline;
	}
	
	/**
	 * These getters read back the stored settings, not the built sprite, so they work before
	 * createUi.
	 */
	public String getText()
	{
		return _textStr;
	}
	
	public int getTextSize()
	{
		return _textSize;
	}
	
	public int getTextColor()
	{
		return _textColor;
	}
}
