/*
 * Holds the position, size, scale and flip settings for one UI element until a subclass's createUi
 * builds its sprite from the container passed to the constructor. Every setter must run before
 * createUi, and getUi returns null until createUi has run.
 */
package com.fenrelia.logic.__.ui;

import com.fenrelia.engine.sprite.XSprite;

public abstract class UiInfo<T>
{
	XSprite _container;
	int _x;
	int _y;
	float _scaleX = 1;
	float _scaleY = 1;
	int _w;
	int _h;
	boolean _flipX;
	boolean _flipY;
	
	public UiInfo(XSprite c)
	{
		_container = c;
	}
	
	public void setX(int x)
	{
		_x = x;
	}
	
	public void setY(int y)
	{
		_y = y;
	}
	
	public void setWidth(int w)
	{
		_w = w;
	}
	
	public void setHeight(int h)
	{
		_h = h;
	}
	
	public void setScaleX(float sx)
	{
		_scaleX = sx;
	}
	
	public void setScaleY(float sy)
	{
		_scaleY = sy;
	}
	
	public void setFlipX(boolean x)
	{
		_flipX = x;
	}
	
	public void setFlipY(boolean y)
	{
		_flipY = y;
	}
	
	public int getX()
	{
		return _x;
	}
	
	public int getY()
	{
		return _y;
	}
	
	public int getWidth()
	{
		return _w;
	}
	
	public int getHeight()
	{
		return _h;
	}
	
	/**
	 * Copies only position and scale; width, height and flips are left to each subclass to use as
	 * its sprite type needs.
	 */
	void initUi(XSprite ui)
	{
		ui.setX(_x);
		ui.setY(_y);
		ui.scaleX(_scaleX, 0);
		ui.scaleY(_scaleY, 0);
	}
	
	abstract public T createUi();
	abstract public T getUi();
}
