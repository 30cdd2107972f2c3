/*
 * Builds a scroller in the container sized by the stored width and height, so setWidth and
 * setHeight must come before createUi. initUi then applies position and scale.
 */
package com.fenrelia.logic.__.ui;

import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class UiInfoScroller extends UiInfo<XScroller>
{
	static final Logger LOG = LoggerFactory.get(UiInfoScroller.class);
	XScroller _scroller;
	
	public UiInfoScroller(XSprite c)
	{
		super(c);
	}
	
	public XScroller createUi()
	{
		_scroller = _container.createScroller(_w, _h);
		initUi(_scroller);
		return _scroller;
	}
	
	public XScroller getUi()
	{
		return _scroller;
	}
}
