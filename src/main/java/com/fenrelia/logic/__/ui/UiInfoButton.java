/*
 * Builds a button from the container using the stored image id, then places and scales it through
 * initUi. When a label is set, it also applies text size, colour, border and the label in one
 * chain.
 */
package com.fenrelia.logic.__.ui;

import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class UiInfoButton extends UiInfo<XButton>
{
	static final Logger LOG = LoggerFactory.get(UiInfoButton.class);
	String _imgId;
	XButton _btn;
	String _text;
	int _textSize;
	int _textColor;
	int _borderWidth;
	int _borderColor;
	
	public UiInfoButton(XSprite c)
	{
		super(c);
	}
	
	public XButton createUi()
	{
		_btn = _container.createButton(_imgId);
		initUi(_btn);
		// A null or empty label skips the whole chain, so the text size, colours and border width
		// are then never applied, even if they were set.
		if (_text != null && _text.length() > 0)
		{
			_btn.setTextSize(_textSize)
			.setTextColor(_textColor)
			.setBorderWidth(_borderWidth)
			.setBorderColor(_borderColor)
			.setText(_text);
		}
		
		return _btn;
	}
	
	public XButton getUi()
	{
		return _btn;
	}
	
	public void setImageId(String imgId)
	{
		_imgId = imgId;
	}
	
	public void setText(String text)
	{
		_text = text;
	}
	
	public void setTextSize(int size)
	{
		_textSize = size;
	}
	
	public void setTextColor(int color)
	{
		_textColor = color;
	}
	
	public void setBorderWidth(int width)
	{
		_borderWidth = width;
	}
	
	public void setBorderColor(int color)
	{
		_borderColor = color;
	}
}
