package com.fenrelia.engine.sprite;

import android.os.SystemClock;

import com.fenrelia.engine.core.TouchEvent;

/**
 * A clipped view over its children that a drag scrolls: orientation 1 scrolls across, 2 up and
 * down, 3 both. A touch that moves less than a few pixels reaches the children. Over-scrollable
 * content may be dragged past its ends and springs back on release.
 */
public class XScroller extends XSprite {
	private static final int TOUCH_SLOP = 8;
	private static final int SPRING_BACK = 200;

	private int _orientation = 3;
	private boolean _overScrollable;
	private int _scrollX, _scrollY;
	private int _fromX, _fromY, _toX, _toY;
	private long _scrollStart = -1;
	private int _scrollDuration;
	private int _downX, _downY, _downScrollX, _downScrollY;
	private boolean _tracking, _dragging;

	public XScroller(XSprite creator, int width, int height) {
		super(creator);
		_width = width;
		_height = height;
		clipRect(0, 0, width, height);
	}

	public XScroller setOrientation(int orientation) {
		_orientation = orientation;
		return this;
	}

	public XScroller setOverScrollable(boolean overScrollable) {
		_overScrollable = overScrollable;
		return this;
	}

	/** Measures the content; the scroller keeps the size of its viewport. */
	@Override
	public XSprite measureSize() {
		int width = _width, height = _height;
		super.measureSize();
		_width = width;
		_height = height;
		return this;
	}

	/**
	 * Scrolls so that content point x, y is at the top-left, within the content's bounds.
	 */
	public XScroller scrollTo(int x, int y, int duration) {
		_fromX = _scrollX;
		_fromY = _scrollY;
		_toX = clamp(x, maxScrollX());
		_toY = clamp(y, maxScrollY());
		_scrollDuration = duration;
		_scrollStart = SystemClock.uptimeMillis();
		if (duration <= 0) {
			setScroll(_toX, _toY);
			_scrollStart = -1;
		}
		return this;
	}

	public XScroller scrollToBottom(int duration) {
		return scrollTo(_scrollX, maxScrollY(), duration);
	}

	@Override
	public void doUpdate(long now) {
		if (_scrollStart >= 0) {
			float p = _scrollDuration <= 0 ? 1f : Math.min(1f, (float) (now - _scrollStart) / _scrollDuration);
			setScroll(Math.round(_fromX + (_toX - _fromX) * p), Math.round(_fromY + (_toY - _fromY) * p));
			if (p >= 1f) {
				_scrollStart = -1;
			}
		}
		super.doUpdate(now);
	}

	@Override
	public boolean dispatchTouchEvent(TouchEvent e) {
		int x = e.getLocalX(), y = e.getLocalY();
		switch (e.getAction()) {
		case 0: // 按下
			_tracking = x >= 0 && y >= 0 && x <= _width && y <= _height;
			_dragging = false;
			_downX = x;
			_downY = y;
			_downScrollX = _scrollX;
			_downScrollY = _scrollY;
			break;
		case 2: // 移动
			if (!_tracking) {
				break;
			}
			int dx = (_orientation & 1) != 0 ? _downX - x : 0;
			int dy = (_orientation & 2) != 0 ? _downY - y : 0;
			if (!_dragging && Math.max(Math.abs(dx), Math.abs(dy)) > TOUCH_SLOP) {
				_dragging = true;
				_scrollStart = -1;
				cancelChildren(e);
			}
			if (_dragging) {
				int sx = _downScrollX + dx, sy = _downScrollY + dy;
				if (!_overScrollable) {
					sx = clamp(sx, maxScrollX());
					sy = clamp(sy, maxScrollY());
				}
				setScroll(sx, sy);
				return true;
			}
			break;
		case 1: // 抬起
		case 3: // 取消
			_tracking = false;
			if (_dragging) {
				_dragging = false;
				scrollTo(_scrollX, _scrollY, SPRING_BACK);
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(e);
	}

	private void setScroll(int x, int y) {
		_scrollX = x;
		_scrollY = y;
		for (int i = 0, n = getChildCount(); i < n; i++) {
			XSprite c = _children.get(i);
			c._offsetX = -x;
			c._offsetY = -y;
		}
	}

	private int maxScrollX() {
		return (_orientation & 1) == 0 ? 0 : Math.max(0, extent(this, true) - _width);
	}

	private int maxScrollY() {
		return (_orientation & 2) == 0 ? 0 : Math.max(0, extent(this, false) - _height);
	}

	private static int clamp(int v, int max) {
		return Math.max(0, Math.min(v, max));
	}

	/**
	 * The furthest right or bottom edge of the children's content, without measuring them.
	 */
	private static int extent(XSprite s, boolean right) {
		int max = 0;
		for (int i = 0, n = s.getChildCount(); i < n; i++) {
			XSprite c = s._children.get(i);
			int size = Math.max(right ? c._width : c._height, extent(c, right));
			max = Math.max(max, (right ? c._x : c._y) + size);
		}
		return max;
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
