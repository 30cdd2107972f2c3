/*
 * Builds an image from the container using the stored image id, places and scales it through
 * initUi, then applies each flip that was set. setImageId returns this, so calls can be chained.
 */
package com.fenrelia.logic.__.ui;

import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class UiInfoImage extends UiInfo<XImage>
{
	static final Logger LOG = LoggerFactory.get(UiInfoImage.class);
	String _imgId;
	XImage _img;
	
	public UiInfoImage(XSprite c)
	{
		super(c);
	}
	
	public XImage createUi()
	{
		_img = _container.createImage(_imgId);
		initUi(_img);
		if (_flipX)
		{
			_img.flipX();
		}
		if (_flipY)
		{
			_img.flipY();
		}
		
		return _img;
	}
	
	public XImage getUi()
	{
		return _img;
	}
	
	public UiInfoImage setImageId(String imgId)
	{
		_imgId = imgId;
		return this;
	}
}
