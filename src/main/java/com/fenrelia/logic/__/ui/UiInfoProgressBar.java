/*
 * Builds a progress bar from the container using the stored image id, then places and scales it
 * through initUi. setImageId returns this, so it can be chained after construction.
 */
package com.fenrelia.logic.__.ui;

import com.fenrelia.engine.sprite.XProgressBar;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

public class UiInfoProgressBar extends UiInfo<XProgressBar>
{
	static final Logger LOG = LoggerFactory.get(UiInfoProgressBar.class);
	String _imgId;
	XProgressBar _bar;
	
	public UiInfoProgressBar(XSprite c)
	{
		super(c);
	}
	
	public XProgressBar createUi()
	{
		_bar = _container.createProgressBar(_imgId);
		initUi(_bar);
		return _bar;
	}
	
	public XProgressBar getUi()
	{
		return _bar;
	}
	
	public UiInfoProgressBar setImageId(String imgId)
	{
		_imgId = imgId;
		return this;
	}
}
