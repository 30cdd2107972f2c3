package com.fenrelia.engine.sprite;

import android.os.SystemClock;

import com.fenrelia.engine.core.TouchEvent;

import java.util.ArrayList;

/**
 * Pages side by side (orientation 1) or one above another (2); each child is a page, the size of
 * the first page is the page size. A swipe of a quarter page turns the page; a shorter one
 * slides back. A touch that moves less than a few pixels reaches the page's children.
 */
public class XSlider extends XSprite {
	public interface SlideListener {
		void onSlide(XSlider slider, int oldIndex, int newIndex);
	}

	private static final int TOUCH_SLOP = 8;
	private static final int SLIDE_DURATION = 250;

	private int _orientation = 1;
	private int _currentIndex;
	private float _scroll;
	private float _fromScroll, _toScroll;
	private long _slideStart = -1;
	private int _downX, _downY;
	private float _downScroll;
	private boolean _tracking, _dragging;
	private ArrayList<SlideListener> _listeners = new ArrayList<SlideListener>();

	public XSlider(XSprite creator) {
		super(creator);
	}

	public XSlider setOrientation(int orientation) {
		_orientation = orientation;
		return this;
	}

	public XSlider addSlideListener(SlideListener listener) {
		_listeners.add(listener);
		return this;
	}

	public int getCurrentIndex() {
		return _currentIndex;
	}

	/**
	 * Without pages there is no current page (-1): the slideTo after a rebuild tells the listeners.
	 */
	@Override
	public void removeAllChildren() {
		super.removeAllChildren();
		_currentIndex = -1;
	}

	public void slideTo(int index, boolean animate) {
		index = Math.max(0, Math.min(index, getChildCount() - 1));
		int old = _currentIndex;
		_currentIndex = Math.max(index, 0);
		_fromScroll = _scroll;
		_toScroll = _currentIndex * pageSize();
		if (animate) {
			_slideStart = SystemClock.uptimeMillis();
		} else {
			_slideStart = -1;
			_scroll = _toScroll;
		}
		layoutPages();
		if (old != _currentIndex) {
			for (int i = 0, n = _listeners.size(); i < n; i++) {
				_listeners.get(i).onSlide(this, old, _currentIndex);
			}
		}
	}

	@Override
	public void doUpdate(long now) {
		if (_slideStart >= 0) {
			float p = Math.min(1f, (float) (now - _slideStart) / SLIDE_DURATION);
			_scroll = _fromScroll + (_toScroll - _fromScroll) * p;
			if (p >= 1f) {
				_slideStart = -1;
			}
		}
		layoutPages();
		super.doUpdate(now);
	}

	@Override
	public boolean dispatchTouchEvent(TouchEvent e) {
		int x = e.getLocalX(), y = e.getLocalY();
		switch (e.getAction()) {
		case 0: // 按下
			_tracking = x >= 0 && y >= 0 && x <= pageWidth() && y <= pageHeight();
			_dragging = false;
			_downX = x;
			_downY = y;
			_downScroll = _scroll;
			break;
		case 2: // 移动
			if (!_tracking) {
				break;
			}
			int d = horizontal() ? _downX - x : _downY - y;
			if (!_dragging && Math.abs(d) > TOUCH_SLOP) {
				_dragging = true;
				_slideStart = -1;
				cancelChildren(e);
			}
			if (_dragging) {
				_scroll = _downScroll + d;
				layoutPages();
				return true;
			}
			break;
		case 1: // 抬起
		case 3: // 取消
			if (_dragging) {
				_tracking = _dragging = false;
				int page = pageSize(), index = _currentIndex;
				float moved = _scroll - _currentIndex * page;
				if (moved > page / 4) {
					index++;
				} else if (moved < -page / 4) {
					index--;
				}
				slideTo(index, true);
				return true;
			}
			_tracking = false;
			break;
		}
		return super.dispatchTouchEvent(e);
	}

	@Override
	public int getWidth() {
		return pageWidth();
	}

	@Override
	public int getHeight() {
		return pageHeight();
	}

	@Override
	public XSprite measureSize() {
		_width = pageWidth();
		_height = pageHeight();
		return this;
	}

	private boolean horizontal() {
		return _orientation != 2;
	}

	private int pageWidth() {
		return _width > 0 || !hasChild() ? _width : _children.get(0).getWidth();
	}

	private int pageHeight() {
		return _height > 0 || !hasChild() ? _height : _children.get(0).getHeight();
	}

	private int pageSize() {
		return Math.max(horizontal() ? pageWidth() : pageHeight(), 1);
	}

	private void layoutPages() {
		int page = pageSize(), scroll = Math.round(_scroll), clipWidth = pageWidth();
		for (int i = 0, n = getChildCount(); i < n; i++) {
			XSprite c = _children.get(i);
			// A page may reach past the slider's width (VipView's reward icons); it is not cut.
			clipWidth = Math.max(clipWidth, c.getWidth());
			int pos = i * page - scroll;
			c._x = horizontal() ? pos : 0;
			c._y = horizontal() ? 0 : pos;
			// Only the pages in view are drawn and touched.
			c._visible = pos > -page && pos < page;
		}
		clipRect(0, 0, clipWidth, pageHeight());
	}

	/**
	 * The children that took the press get a cancel, so the drag clicks nothing.
	 */
	private void cancelChildren(TouchEvent e) {
		int action = e.action;
		e.action = 3; // 取消
		for (int i = getChildCount() - 1; i >= 0; i--) {
			_children.get(i).cancelTouch(e);
		}
		e.action = action;
	}
}
