/*
 * Builds an empty sprite in the container and places it through initUi. PanelStyle then fills it
 * with the stored image, stretched to the stored width and height.
 */
package com.fenrelia.logic.__.ui;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.panel.PanelStyle;

public class UiInfoPatch extends UiInfo<XSprite>
{
	static final Logger LOG = LoggerFactory.get(UiInfoPatch.class);
	XSprite _panel;
	String _imgId;
	boolean _patchX;
	boolean _patchY;
	
	public UiInfoPatch(XSprite c)
	{
		super(c);
	}
	
	public XSprite createUi()
	{
		_panel = _container.createSprite();
		initUi(_panel);
		
		// Only patchX without patchY takes the three-part horizontal inflate; every other
		// combination, including neither flag, takes the nine-part one.
		if (_patchX && !_patchY)
		{
			PanelStyle.inflate3pH(_panel, _imgId, _w, _h, -1, -1, 0, 0);
		}
		else
		{
			PanelStyle.inflate9p(_panel, _imgId, _w, _h, 0, 0, true);
		}
		
		return _panel;
	}
	
	public XSprite getUi()
	{
		return _panel;
	}
	
	public void setImageId(String imgId)
	{
		_imgId = imgId;
	}
	
	public void setPatchX(boolean val)
	{
		_patchX = val;
	}
	
	public void setPatchY(boolean val)
	{
		_patchY = val;
	}
}
