/*
 * Holds the settings for a numeric sprite through chained setters; createUi then builds an XNumber
 * from the container and applies them in order: image, common UI setup, mapping, digit gap,
 * number. The setters only store values, so calls made after createUi do not reach the sprite
 * already built.
 */
package com.fenrelia.logic.__.ui;

import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;

public class UiInfoNumber extends UiInfo<XNumber>
{
	String _imgId;
	String _number;
	String _mapping;
	int _digitGap;
	XNumber _num;
	
	public UiInfoNumber(XSprite c)
	{
		super(c);
	}
	
	/**
	 * The mapping goes on before the number, since the number is drawn through it.
	 */
	public XNumber createUi()
	{
		_num = _container.createNumber(_imgId);
		initUi(_num);
		if (_mapping != null)
		{
			_num.setMapping(_mapping);
		}
		// The gap is always applied, so an unset gap passes 0.
		_num.setDigitGap(_digitGap);
		if (_number != null)
		{
			_num.setNumber(_number);
		}
		return _num;
	}
	
	/**
	 * Returns null until createUi has run.
	 */
	public XNumber getUi()
	{
		return _num;
	}
	
	public UiInfoNumber setImageId(String imgId)
	{
		_imgId = imgId;
		return this;
	}
	
	public UiInfoNumber setNumber(String number)
	{
		_number = number;
		return this;
	}
	
	public UiInfoNumber setMapping(String mapping)
	{
		_mapping = mapping;
		return this;
	}
	
	public UiInfoNumber setDigitGap(int gap)
	{
		_digitGap = gap;
		return this;
	}
}
