package com.fenrelia.engine.sprite;

import com.fenrelia.engine.core.TouchEvent;

import java.util.ArrayList;

/**
 * Content that can be dragged onto drop targets. A touch that moves a few pixels starts the drag:
 * a shadow copy of the content follows the finger on the prompt layer, and on release the
 * listener learns which target, if any, lies under the finger. A touch that doesn't move clicks.
 */
public class XDrag extends XSprite {
	public interface DragAndDropListener {
		/**
		 * @param from the sprite the drag started in
		 * @param to the drop target under the finger, null outside every target
		 */
		void onDrop(XDrag src, XSprite from, XSprite to);
	}

	private static final int TOUCH_SLOP = 8;

	private ArrayList<XSprite> _dropTargets = new ArrayList<XSprite>();
	private DragAndDropListener _listener;
	private int _downX, _downY;
	private boolean _pressed;

	public XDrag(XSprite creator) {
		super(creator);
		_clickable = true;
	}

	public XDrag addDropTarget(XSprite target) {
		_dropTargets.add(target);
		return this;
	}

	public XDrag setDragAndDropListener(DragAndDropListener listener) {
		_listener = listener;
		return this;
	}

	@Override
	protected boolean onTouch(TouchEvent e) {
		switch (e.getAction()) {
		case 0: // 按下
			_pressed = true;
			_downX = e.getLocalX();
			_downY = e.getLocalY();
			break;
		case 2: // 移动
			if (_pressed && Math.max(Math.abs(e.getLocalX() - _downX), Math.abs(e.getLocalY() - _downY)) > TOUCH_SLOP) {
				_pressed = false;
				if (_shrinkOnClick) {
					shrinkBack();
				}
				XStage.I.startDrag(new Shadow(this, _downX, _downY));
			}
			return true;
		case 1: // 抬起
		case 3: // 取消
			_pressed = false;
			break;
		}
		super.onTouch(e);
		return true;
	}

	/**
	 * A copy of the dragged content that follows the finger, grabbed where the touch began.
	 */
	public static class Shadow extends XSprite {
		private final XDrag _src;
		private final int _grabX, _grabY;

		Shadow(XDrag src, int grabX, int grabY) {
			super(src);
			_src = src;
			_grabX = grabX;
			_grabY = grabY;
			src.cloneTo(this);
			setAlpha(0.7f);
		}

		public void moveTo(int x, int y) {
			_x = x - _grabX;
			_y = y - _grabY;
		}

		public void endDrag(TouchEvent e) {
			XSprite to = null;
			if (e.getAction() == 1) { // 抬起
				int x = e.getGlobalX(), y = e.getGlobalY();
				for (int i = _src._dropTargets.size() - 1; i >= 0; i--) {
					XSprite t = _src._dropTargets.get(i);
					if (t._globalX <= x && x <= t._globalX + t._width && t._globalY <= y
							&& y <= t._globalY + t._height) {
						to = t;
						break;
					}
				}
			}
			if (_src._listener != null) {
				_src._listener.onDrop(_src, _src._parent, to);
			}
		}
	}
}
