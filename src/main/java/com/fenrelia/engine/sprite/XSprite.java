/*
 * Builds a tree of 2D sprites drawn with OpenGL ES, where each node holds a position relative to
 * its parent, transform, clip and tint state, and an optional texture. Every frame, doUpdate walks
 * the tree depth-first and calls update listeners, then doDraw walks it again to work out absolute
 * logical positions, cull off-screen nodes, apply translate/rotate/scale and scissor clipping, and
 * draw each child inside its own matrix push/pop. Touch events go top-most child first, and the
 * event is shifted into each child's local coordinates on the way down. Static screen metrics set
 * by initScreenInfo, and the current scissor box, are shared by all sprites. Factory methods
 * create new sprites that share this sprite's texture loader.
 */
package com.fenrelia.engine.sprite;

import android.content.Context;
import android.os.SystemClock;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.core.GLHelper;
import com.fenrelia.engine.core.TouchEvent;
import com.fenrelia.engine.texture.Texture;
import com.fenrelia.engine.texture.TextureLoader;
import com.fenrelia.logic.panel.PanelStyle;
import com.fenrelia.ui.SoundMgr;
import com.fenrelia.util.MathUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class XSprite {
	/**
	 * Minimum gap in milliseconds between two clicks delivered through performClick(TouchEvent).
	 */
	private static final int CLICK_COOLDOWN = 250;
	private static final float SHRINK_FACTOR = 0.85f;

	static final int RECTANGLE_POINTS = 4;
	
	/**
	 * Screen metrics and the scissor box currently set in GL, shared by every sprite so that
	 * nested clips can intersect and restore each other.
	 */
	private static int _screenOffsetX;
	private static int _screenOffsetY;
	private static int _screenLogicHeight;
	private static int _screenPhysicalHeight;
	private static boolean _scissorOn;
	private static int _scissorX, _scissorY, _scissorW, _scissorH;
	
	
	int _id;
	XSprite _parent;
	ArrayList<XSprite> _children;
	/**
	 * x：基于父窗口左边（屏幕坐标）<br>
	 * y：基于父窗口上边（屏幕坐标）
	 */
	int _x, _y, _z;
	/**
	 * Absolute logical position, written by the parent's doDraw just before this sprite draws;
	 * used for culling and scissor placement.
	 */
	int _globalX, _globalY;
	/**
	 * Added to _x/_y both when translating for drawing and when shifting touch coordinates.
	 */
	int _offsetX, _offsetY;
	int _width, _height;
	/** 裁剪区域以外的内容将不会被绘制 */
	int _clipX, _clipY;
	/**
	 * A zero _clipW or _clipH turns clipping off, both for drawing and for touch dispatch.
	 */
	int _clipW, _clipH;
	int _scaleCenterX, _scaleCenterY;
	int _rotateCenterX, _rotateCenterY;
	float _alpha = 1f;
	float _brightness = 0f;
	boolean _grayscale = false;
	float _scaleX = 1f;
	float _scaleY = 1f;
	float _rotateDegree;
	boolean _enabled = true;
	boolean _visible = true;
	boolean _clickable = false;
	boolean _shrinkOnClick = false;

	Texture _texture;
	TextureLoader _textureLoader;

	int _clickPaddingLeft, _clickPaddingTop;
	int _clickPaddingRight, _clickPaddingBottom;
	UpdateListener _updateListener;
	DrawListener _drawListener;
	ClickListener _clickListener;

	/**
	 * Uptime of the last accepted click; starts at 0, so the first click passes once uptime is at
	 * least 250 ms.
	 */
	long _lastClickTime;
	float _oldScaleX = _scaleX;
	float _oldScaleY = _scaleY;
	/**
	 * True while doDraw iterates the children; add/remove calls throw during that time so the list
	 * cannot change under the loop.
	 */
	boolean _drawing = false;
	/**
	 * Hit result recorded on a press and reused for the later moves and releases of the same
	 * gesture.
	 */
	boolean _hit = false;
	boolean _loaded = false;
	boolean _removed = false;

	int _tagInt;
	boolean _tagBool;
	byte _tagByte;
	short _tagShort;
	long _tagLong;
	Object _tag;

	/**
	 * Keyed by identity, so only the latest listener is kept for each observable object.
	 */
	Map<GameObservable, GameObserver<?>> _gameEventListeners;

	public void addChild(XSprite child) {
		addChild(child, getChildCount());
	}

	/**
	 * A negative index counts from the end: with 3 children, index -1 gives n = 2, which inserts
	 * before the last child. The default overload passes the count, so the child is appended.
	 */
	public void addChild(XSprite child, int index) {
		if (child == null || child == this) {
			return;
		}

		if (_drawing) {
			throw new RuntimeException("请勿在doDraw方法中直接增删孩子");
		}

		if (_children == null) {
			_children = new ArrayList<XSprite>();
		}
		child._parent = this;
		final int n;
		if (index < 0) {
			n = index + getChildCount();
		} else {
			n = index;
		}
		_children.add(n, child);
	}

	/**
	 * Indices at or past the end append; negative ones count from the end. The sprite being
	 * replaced loses its parent link.
	 */
	public void replaceChild(int index, XSprite newChild) {
		final int total = getChildCount();
		if (index >= total) {
			addChild(newChild, total);
		} else {
			final int n;
			if (index < 0) {
				n = index + total;
			} else {
				n = index;
			}
			_children.set(n, newChild)._parent = null;
			newChild._parent = this;
		}
	}

	public void removeChild(XSprite child) {
		if (child == null || !hasChild()) {
			return;
		}

		if (_drawing) {
			throw new RuntimeException("请勿在doDraw方法中直接增删孩子");
		}

		_children.remove(child);
		child._parent = null;
	}

	public void removeAllChildren() {
		final int n = getChildCount();
		if (n > 0) {
			if (_drawing) {
				throw new RuntimeException("请勿在doDraw方法中直接增删孩子");
			}

			for (int i = 0; i < n; i++) {
				_children.get(i)._parent = null;
			}
			_children.clear();
		}
	}

	/**
	 * Calls the listener directly, with no hit test, cooldown or click sound, unlike the touch
	 * path.
	 */
	public boolean performClick() {
		if (_clickListener == null) {
			return false;
		}

		_clickListener.onClick(this);
		return true;
	}

	/**
	 * Recurses first, so nested containers are sized bottom-up. A sprite without children keeps
	 * its own size. Bounds start at 0, so children at negative positions never enlarge it:
	 * children at x=10 w=50 and x=40 w=30 give width 70.
	 */
	public XSprite measureSize() {
		final int n = getChildCount();
		if (n > 0) {
			int maxRight = 0, maxBottom = 0;
			for (int i = 0; i < n; i++) {
				XSprite child = _children.get(i);
				child.measureSize();

				int right = (int) (child._x + child._width + 0.5f);
				int bottom = (int) (child._y + child._height + 0.5f);
				if (right > maxRight) {
					maxRight = right;
				}
				if (bottom > maxBottom) {
					maxBottom = bottom;
				}
			}
			_width = maxRight;
			_height = maxBottom;
		}

		return this;
	}

	public XSprite clipRect(int x, int y, int width, int height) {
		_clipX = x;
		_clipY = y;
		_clipW = width;
		_clipH = height;

		return this;
	}

	/**
	 * Scales around the left edge: _width 200 and width 100 give scaleX 0.5.
	 */
	public XSprite scaleWidth(int width) {
		float scaleX = (float) width / _width;
		return scaleX(scaleX, 0);
	}

	public XSprite scaleHeight(int height) {
		float scaleY = (float) height / _height;
		return scaleY(scaleY, 0);
	}

	public XSprite scaleX(float x, int centerX) {
		_scaleX = x;
		_scaleCenterX = centerX;
		return this;
	}

	public XSprite scaleY(float y, int centerY) {
		_scaleY = y;
		_scaleCenterY = centerY;
		return this;
	}

	/**
	 * Takes the center from the current size, so it has to be called after the size is set.
	 */
	public XSprite rotate(float degree) {
		_rotateDegree = degree;
		_rotateCenterX = _width / 2;
		_rotateCenterY = _height / 2;

		return this;
	}

	public XSprite rotate(float degree, int centerX, int centerY) {
		_rotateDegree = degree;
		_rotateCenterX = centerX;
		_rotateCenterY = centerY;

		return this;
	}

	/**
	 * 横向居中到目标的正中央
	 */
	public XSprite centerXTo(XSprite sprite) {
		// Target width 200 and own width 50 give x = 75. Unless this sprite is a child of the
		// target, the target's own x is added, which puts both in the same parent space.
		int x = (sprite.getWidth() - getWidth()) / 2;

		if (_parent != sprite) {
			x += sprite.getX();
		}

		return setX(x);
	}

	/**
	 * 纵向居中到目标的正中央
	 */
	public XSprite centerYTo(XSprite sprite) {
		int y = (sprite.getHeight() - getHeight()) / 2;

		if (_parent != sprite) {
			y += sprite.getY();
		}

		return setY(y);
	}

	public XSprite setX(int x) {
		_x = x;
		return this;
	}

	public XSprite setY(int y) {
		_y = y;
		return this;
	}

	public XSprite setOffsetX(int x) {
		_offsetX = x;
		return this;
	}

	public XSprite setOffsetY(int y) {
		_offsetY = y;
		return this;
	}

	public XSprite setWidth(int width) {
		_width = width;
		return this;
	}

	public XSprite setHeight(int height) {
		_height = height;
		return this;
	}

	/**
	 * Disabling also grays out the whole subtree, and enabling clears the grayscale set by any
	 * earlier setGrayscale call.
	 */
	public XSprite setEnabled(boolean enabled) {
		_enabled = enabled;
		setGrayscale(!enabled);

		return this;
	}

	public XSprite setVisible(boolean visible) {
		_visible = visible;
		return this;
	}

	public XSprite setClickable(boolean clickable) {
		_clickable = clickable;
		return this;
	}

	public XSprite setClickPadding(int padding) {
		return setClickPadding(padding, padding, padding, padding);
	}

	public XSprite setClickPadding(int left, int top, int right, int bottom) {
		_clickPaddingLeft = left;
		_clickPaddingTop = top;
		_clickPaddingRight = right;
		_clickPaddingBottom = bottom;

		return this;
	}

	public XSprite setClickListener(ClickListener listener) {
		_clickListener = listener;
		return this;
	}

	public XSprite setShrinkOnClick(boolean shrinkOnClick) {
		_shrinkOnClick = shrinkOnClick;
		return this;
	}

	public XSprite setUpdateListener(UpdateListener listener) {
		_updateListener = listener;
		return this;
	}

	public XSprite setDrawListener(DrawListener listener) {
		_drawListener = listener;
		return this;
	}

	public XSprite setTagInt(int id) {
		_tagInt = id;
		return this;
	}

	public XSprite setTagBool(boolean bool) {
		_tagBool = bool;
		return this;
	}

	public XSprite setTagByte(byte b) {
		_tagByte = b;
		return this;
	}

	public XSprite setTagShort(short s) {
		_tagShort = s;
		return this;
	}

	public XSprite setTagLong(long l) {
		_tagLong = l;
		return this;
	}

	public XSprite setTag(Object obj) {
		_tag = obj;
		return this;
	}

	/**
	 * 设置透明度，子Sprite会跟随父Sprite
	 */
	public XSprite setAlpha(float alpha) {
		// Overwrites each descendant's value recursively; children added later keep their own
		// value.
		_alpha = alpha;

		int n = getChildCount();
		for (int i = 0; i < n; i++) {
			XSprite child = _children.get(i);
			child.setAlpha(alpha);
		}

		return this;
	}

	public XSprite setBrightness(float brightness) {
		_brightness = brightness;

		int n = getChildCount();
		for (int i = 0; i < n; i++) {
			XSprite child = _children.get(i);
			child.setBrightness(brightness);
		}

		return this;
	}

	public XSprite setGrayscale(boolean grayscale) {
		_grayscale = grayscale;

		int n = getChildCount();
		for (int i = 0; i < n; i++) {
			XSprite child = _children.get(i);
			child.setGrayscale(grayscale);
		}

		return this;
	}

	public int getX() {
		return _x;
	}

	public int getY() {
		return _y;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	public float getScaleX() {
		return _scaleX;
	}

	public float getScaleY() {
		return _scaleY;
	}

	public float getAlpha() {
		return _alpha;
	}

	public float getBrightness() {
		return _brightness;
	}

	public int getTagInt() {
		return _tagInt;
	}

	public boolean getTagBool() {
		return _tagBool;
	}

	public byte getTagByte() {
		return _tagByte;
	}

	public short getTagShort() {
		return _tagShort;
	}

	public long getTagLong() {
		return _tagLong;
	}

	/**
	 * The cast is unchecked because of erasure, so a wrong type only fails where the caller uses
	 * the result.
	 */
	public <T> T getTag(Class<T> type) {
		return (T) _tag;
	}

	public int getChildCount() {
		return (_children == null ? 0 : _children.size());
	}

	public boolean hasChild() {
		return (_children != null && _children.size() > 0);
	}

	public boolean isEnabled() {
		return _enabled;
	}

	public boolean isVisible() {
		return _visible;
	}

	public boolean isClickable() {
		return _clickable;
	}

	public boolean isGrayscale() {
		return _grayscale;
	}

	public XSprite getParent() {
		return _parent;
	}

	public TextureLoader getTextureLoader() {
		return _textureLoader;
	}

	/**
	 * Pre-order: this sprite's listener runs before any child updates.
	 */
	public void doUpdate(long interval) {
		if (_updateListener != null) {
			_updateListener.onUpdate(interval);
		}

		final int n = getChildCount();
		for (int i = 0; i < n; i++) {
			_children.get(i).doUpdate(interval);
		}
	}

	/**
	 * Loading happens on the first draw even for hidden sprites. A hidden or culled sprite skips
	 * its whole subtree. When alpha is zero or less, only its own transform and content are
	 * skipped and the children still draw.
	 */
	public void doDraw(GL11 gl) {
		if (!_loaded) {
			load(gl);
		}

		if (!this._visible) {
			return;
		}

		if (isOutOfScreen()) {
			return;
		}
		
		boolean clip = false;
		// The enclosing scissor is saved before applyTransform may narrow it, and it is put back
		// after the children so that siblings are clipped only by it.
		final boolean prevScissorOn = _scissorOn;
		final int prevScissorX = _scissorX, prevScissorY = _scissorY;
		final int prevScissorW = _scissorW, prevScissorH = _scissorH;
		if (_alpha > 0f) {
			if (_clipW != 0 && _clipH != 0) {
				clip = true;
			} else {
				clip = false;
			}

			applyTransform(gl, clip);
			drawContent(gl);

			if (_drawListener != null) {
				_drawListener.onDraw(gl);
			}

			GLHelper.checkError(gl);
		}

		final int n = getChildCount();
		if (n > 0) {
			_drawing = true;

			for (int i = 0; i < n; i++) {
				// Each child draws inside its own push/pop, so its translate, rotate and scale do
				// not carry over to its siblings.
				gl.glPushMatrix();

				XSprite child = _children.get(i);
				// Set before the child draws, so its culling and scissor use this frame's
				// position.
				child._globalX = this._globalX + child._x + child._offsetX;
				child._globalY = this._globalY + child._y + child._offsetY;
				
				child.doDraw(gl);

				gl.glPopMatrix();
			}

			_drawing = false;
		}

		if (clip) {
			_scissorOn = prevScissorOn;
			_scissorX = prevScissorX;
			_scissorY = prevScissorY;
			_scissorW = prevScissorW;
			_scissorH = prevScissorH;
			if (prevScissorOn) {
				gl.glScissor(prevScissorX, prevScissorY, prevScissorW, prevScissorH);
			} else {
				gl.glDisable(GL11.GL_SCISSOR_TEST);
			}
		}
	}

	/**
	 * 从最上层的孩子开始分发触摸事件
	 */
	public boolean dispatchTouchEvent(TouchEvent event) {
		// Walks children from last to first because later children are drawn on top. Each child's
		// offset is taken out of the event before testing it and added back only when the loop
		// moves on to the next sibling.
		final int n = getChildCount();
		if (n > 0 && !isClipped(event.getLocalX(), event.getLocalY())) {
			// 0: 按下
			boolean touching = (event.getAction() == 0);

			for (int i = n - 1; i >= 0; i--) {
				XSprite child = _children.get(i);

				if (!child._visible || child._alpha <= 0f || !child._enabled) {
					continue;
				}

				final int offsetX = child._x + child._offsetX;
				final int offsetY = child._y + child._offsetY;
				final boolean needOffset = !(offsetX == 0 && offsetY == 0);

				if (needOffset) {
					event.offsetLocation(-offsetX, -offsetY);
				}

				boolean hit;

				// Only a press runs the geometric hit test. Moves and releases go to whichever
				// child the press hit, even when they land outside it.
				if (touching) {
					hit = child.hitTest(event.getLocalX(), event.getLocalY());
					child._hit = hit;
				} else {
					hit = child._hit;
				}

				if (hit) {
					// A child's own onTouch is tried before its descendants get the event.
					boolean eated = child.onTouch(event);
					if (eated) {
						return true;
					}
				}

				boolean found = child.dispatchTouchEvent(event);
				if (found) {
					return true;
				}

				if (needOffset) {
					event.offsetLocation(offsetX, offsetY);
				}
			}
		}

		return false;
	}

	/**
	 * Sends the cancel event to every sprite in the subtree that recorded a press and clears its
	 * hit flag, so no later release is routed to it.
	 */
	public void cancelTouch(TouchEvent canceledEvent) {
		if (_hit) {
			onTouch(canceledEvent);
			_hit = false;
		}

		for (int i = getChildCount() - 1; i >= 0; i--) {
			XSprite child = _children.get(i);
			child.cancelTouch(canceledEvent);
		}
	}

	/**
	 * Loads only this sprite's texture; each child loads its own on its first doDraw.
	 */
	public void load(GL11 gl) {
		_loaded = true;

		if (_texture != null && !_texture.isLoaded()) {
			_texture.loadTexture(gl);
		}
	}

	/**
	 * Reusable textures stay resident. Clearing _loaded makes the next doDraw load again, and the
	 * same happens through the subtree.
	 */
	public void unload(GL10 gl) {
		if (_texture != null && !_texture.isReusable() && _texture.isLoaded()) {
			_texture.unloadTexture(gl);
		}
		_loaded = false;

		final int n = getChildCount();
		for (int i = 0; i < n; i++) {
			_children.get(i).unload(gl);
		}
	}

	public Context getContext() {
		return ServiceMgr.getRenderer().getContext();
	}

	public void post(Runnable callback) {
		ServiceMgr.getRenderer().post(callback);
	}

	/**
	 * Draws the sprite's own content in its transformed space, before its children.
	 */
	void drawContent(GL11 gl) {
	}

	/**
	 * Any clickable sprite consumes every action it gets, which stops dispatch to siblings beneath
	 * it.
	 */
	protected boolean onTouch(TouchEvent event) {
		if (!_clickable) {
			return false;
		}

		switch (event.getAction()) {
		case 0: // 按下
			if (_shrinkOnClick) {
				shrink();
			}
			break;

		// Scale is restored before the click check. performClick hit-tests again, so releasing
		// outside the bounds gives no click.
		case 1: // 抬起
			if (_shrinkOnClick) {
				shrinkBack();
			}
			performClick(event);
			break;

		case 3: // 取消
			if (_shrinkOnClick) {
				shrinkBack();
			}
			break;
		}

		return true;
	}

	/**
	 * Bounds are inclusive and unscaled, in local coordinates. Width 100 with padding 10 accepts x
	 * from -10 to 110.
	 */
	protected boolean hitTest(int localX, int localY) {
		final int left = 0 - _clickPaddingLeft;
		final int top = 0 - _clickPaddingTop;
		final int right = _width + _clickPaddingRight;
		final int bottom = _height + _clickPaddingBottom;
		return (left <= localX && localX <= right && top <= localY && localY <= bottom);
	}

	@Override
	protected XSprite clone() {
		XSprite s = new XSprite(this);
		cloneTo(s);
		return s;
	}

	XSprite() {
	}

	public XSprite(XSprite creator) {
		_textureLoader = creator._textureLoader;
	}

	void performClick(TouchEvent motionEvent) {
		if (_clickListener == null) {
			return;
		}

		boolean hit = hitTest(motionEvent.getLocalX(), motionEvent.getLocalY());
		if (hit) {
			// Clicks at uptime 1000 and 1200 differ by 200 < 250, so the second is dropped, while
			// one at 1260 is accepted.
			long now = SystemClock.uptimeMillis();
			final long cooldown = now - _lastClickTime;
			if (cooldown >= CLICK_COOLDOWN) {
				SoundMgr.sfxPlay("res/sound/sfx_click.ogg");
				_clickListener.onClick(XSprite.this);
				_lastClickTime = now;
			}
		}
	}

	void cloneTo(XSprite sprite) {
		sprite._x = _x;
		sprite._y = _y;
		sprite._z = _z;
		sprite._offsetX = _offsetX;
		sprite._offsetY = _offsetY;
		sprite._width = _width;
		sprite._height = _height;

		sprite._alpha = _alpha;
		sprite._brightness = _brightness;
		sprite._grayscale = _grayscale;
		sprite._scaleX = _scaleX;
		sprite._scaleY = _scaleY;
		sprite._scaleCenterX = _scaleCenterX;
		sprite._scaleCenterY = _scaleCenterY;

		sprite._rotateDegree = _rotateDegree;
		sprite._rotateCenterX = _rotateCenterX;
		sprite._rotateCenterY = _rotateCenterY;

		sprite._enabled = _enabled;
		sprite._visible = _visible;

		sprite._loaded = _loaded;
		// The texture object is shared rather than duplicated, and so is its loaded flag.
		sprite._texture = _texture;

		if (hasChild()) {
			sprite._children = new ArrayList<XSprite>(_children.size());
			final int n = _children.size();
			for (int i = 0; i < n; i++) {
				XSprite child = _children.get(i);
				// clone() dispatches to each child's runtime class, so subclasses copy their own
				// state; addChild sets the copy's parent link.
				sprite.addChild(child.clone());
			}
		}
	}

	/**
	 * The current scale is saved for shrinkBack. Scaling to 85% around the sprite's center, with
	 * the offset taken out, turns scale 1.0 into 0.85.
	 */
	void shrink() {
		_oldScaleX = _scaleX;
		_oldScaleY = _scaleY;

		_scaleX *= SHRINK_FACTOR;
		_scaleY *= SHRINK_FACTOR;

		_scaleCenterX = getWidth() / 2 - _offsetX;
		_scaleCenterY = getHeight() / 2 - _offsetY;
	}

	/**
	 * Only the scale is restored; the scale center moved by shrink stays where it is.
	 */
	void shrinkBack() {
		_scaleX = _oldScaleX;
		_scaleY = _oldScaleY;
	}

	/**
	 * Edges count as inside. Coordinates are in this sprite's local space, as the event has at
	 * dispatch time.
	 */
	private boolean isClipped(int x, int y) {
		if (_clipW == 0 || _clipH == 0) {
			return false;
		}

		int left = _clipX, top = _clipY;
		int right = left + _clipW, bottom = top + _clipH;

		if (x < left || x > right || y < top || y > bottom) {
			return true;
		}

		return false;
	}

	/**
	 * Zero-size and rotated sprites are never culled, since their drawn area cannot be judged from
	 * the unrotated box.
	 */
	private boolean isOutOfScreen() {
		if (this._width == 0 || this._height == 0) {
			return false;
		}
		
		if (!MathUtils.isEqual(this._rotateDegree, 0f)) {
			return false;
		}
		
		// 逻辑屏幕大小为 800x480
		int left = this._globalX;
		int top = this._globalY;
		if (left >= 800 || top >= 480) {
			return true;
		}
		
		int right = this._globalX + this._width;
		int bottom = this._globalY + this._height;
		if (right <= 0 || bottom <= 0) {
			return true;
		}
		
		return false;
	}

	private void applyTransform(GL10 gl, boolean clip) {
		if (clip) {
			gl.glEnable(GL11.GL_SCISSOR_TEST);

			// Clip origin in absolute logical coordinates. With physical height 1080, screen
			// offset 0, a scale of 2 from dp2px, t=10 and clipH=100, the bottom edge becomes sy =
			// 1080 - 220 = 860.
			int l = _globalX + _clipX;
			int t = _globalY + _clipY;
			// glScissor takes physical pixels with the origin at the bottom-left, so the top edge
			// is flipped against the physical height. The scissor stays on until doDraw restores
			// the enclosing scissor after the children, so they are clipped too.
			int sx = dp2px(l) + _screenOffsetX;
			int sy = _screenPhysicalHeight - _screenOffsetY - dp2px(_clipH + t);
			int sw = dp2px(_clipW);
			int sh = dp2px(_clipH);
			// Intersects with the enclosing scissor: outer (0,0,100,100) and new (50,50,100,100)
			// give (50,50,50,50). Disjoint boxes give width or height 0.
			if (_scissorOn) {
				final int right = Math.min(sx + sw, _scissorX + _scissorW);
				final int top = Math.min(sy + sh, _scissorY + _scissorH);
				sx = Math.max(sx, _scissorX);
				sy = Math.max(sy, _scissorY);
				sw = Math.max(0, right - sx);
				sh = Math.max(0, top - sy);
			}
			gl.glScissor(sx, sy, sw, sh);
			_scissorOn = true;
			_scissorX = sx;
			_scissorY = sy;
			_scissorW = sw;
			_scissorH = sh;
		}

		final int transX = _x + _offsetX;
		// Screen y grows downward while GL y grows upward here, so every y term is negated.
		final int transY = -(_y + _offsetY);
		if (transX != 0 || transY != 0) {
			gl.glTranslatef(transX, transY, this._z);
		}

		// Rotation is about the rotate center: move there, rotate by the negated angle so positive
		// degrees turn clockwise on screen, then move back. Scale below works the same way about
		// its own center, after the rotation.
		if (!MathUtils.isEqual(_rotateDegree, 0f)) {
			gl.glTranslatef(_rotateCenterX, -_rotateCenterY, 0);
			gl.glRotatef(-_rotateDegree, 0, 0, 1);
			gl.glTranslatef(-_rotateCenterX, _rotateCenterY, 0);
		}

		if (!MathUtils.isEqual(_scaleX, 1f)
				|| !MathUtils.isEqual(_scaleY, 1f)) {
			gl.glTranslatef(_scaleCenterX, -_scaleCenterY, 0);
			gl.glScalef(_scaleX, _scaleY, 1);
			gl.glTranslatef(-_scaleCenterX, _scaleCenterY, 0);
		}
	}

	/**
	 * None of these factories adds the result as a child of this sprite; each only passes this
	 * sprite as creator, so the new sprite shares its texture loader.
	 */
	public final XSprite createSprite() {
		XSprite child = new XSprite(this);
		return child;
	}

	public final XImage createImage(String resId) {
		Texture tx = _textureLoader.load(resId);
		XImage img = new XImage(this, tx);
		return img;
	}

	public final XAsyncImage createAsyncImage(XAsyncImage.Callback callback) {
		XAsyncImage img = new XAsyncImage(this, callback);
		return img;
	}

	public final XButton createButton(String normalId) {
		Texture tx = _textureLoader.load(normalId);
		XButton btn = new XButton(this, tx, null);
		return btn;
	}

	public final XButton createButton(String normalId, String downId) {
		Texture normalTx = _textureLoader.load(normalId);
		Texture downTx = _textureLoader.load(downId);
		XButton btn = new XButton(this, normalTx, downTx);
		return btn;
	}

	public final XButtonGroup createButtonGroup() {
		XButtonGroup g = new XButtonGroup();
		return g;
	}

	public final XButton createCheckBox(String normalId, String downId) {
		Texture normalTx = _textureLoader.load(normalId);
		Texture downTx = _textureLoader.load(downId);
		XButton btn = new XButton(this, normalTx, downTx);
		btn.setCheckable(true);
		return btn;
	}

	public final XText createText() {
		XText txt = new XText(this);
		return txt;
	}

	public final XRichText createRichText() {
		XRichText txt = new XRichText(this);
		return txt;
	}

	public final XCountdown createCountdown() {
		XCountdown cd = new XCountdown(this);
		return cd;
	}

	public final XEdit createEdit(int width, int height) {
		XEdit edit = new XEdit(this, width, height);
		return edit;
	}

	public final XDrag createDrag() {
		XDrag drag = new XDrag(this);
		return drag;
	}

	/**
	 * The dragged sprite becomes the drag's only child, and the drag takes its size from it.
	 */
	public final XDrag createDrag(XSprite toDrag) {
		XDrag drag = new XDrag(this);
		drag.addChild(toDrag);
		drag.measureSize();
		return drag;
	}

	public final XAnimation createAnimation() {
		XAnimation ani = new XAnimation(this);
		return ani;
	}

	public final XAnimation createAnimation(XSprite toAnimate) {
		XAnimation ani = new XAnimation(this);
		ani.addChild(toAnimate);
		return ani;
	}

	public final XNumber createNumber(String resId) {
		Texture tx = _textureLoader.load(resId);
		XNumber num = new XNumber(this, tx);
		return num;
	}

	public final XProgressBar createProgressBar(String resId) {
		Texture tx = _textureLoader.load(resId);
		XProgressBar pb = new XProgressBar(this, tx);
		return pb;
	}

	public final XScroller createScroller(int width, int height) {
		XScroller s = new XScroller(this, width, height);
		return s;
	}

	public final XScroller createScroller(XSprite viewToScroll, int width,
			int height) {
		// The scrolled view, not this sprite, is passed as creator, and it becomes the scroller's
		// child.
		XScroller s = new XScroller(viewToScroll, width, height);
		s.addChild(viewToScroll);
		return s;
	}

	public final XSlider createSlider() {
		XSlider s = new XSlider(this);
		return s;
	}

	public final XPageIndicator createPageIndicator(String selectedImgId,
			String unselectedImgId) {
		TextureLoader loader = getTextureLoader();
		Texture selected = loader.load(selectedImgId);
		Texture unselected = loader.load(unselectedImgId);
		XPageIndicator p = new XPageIndicator(this, selected, unselected);
		return p;
	}

	public final XMask createMask(int color, int width, int height) {
		XMask mask = new XMask(this, width, height);
		mask.setColor(color);
		return mask;
	}
	
	/**
	 * PanelStyle fills a plain sprite according to the style value.
	 */
	public final XSprite createPanel(int style, int width, int height) {
		XSprite panel = new XSprite(this);
		PanelStyle.inflate(panel, style, width, height);
		return panel;
	}
	 

	/**
	 * Registers the observer on the event and also records it on this sprite. A second call with
	 * the same event object replaces the recorded entry.
	 */
	public final void listenTo(GameObservable event, GameObserver<?> listener) {
		if (_gameEventListeners == null) {
			_gameEventListeners = new IdentityHashMap<GameObservable, GameObserver<?>>();
		}

		event.addObserver(listener);
		_gameEventListeners.put(event, listener);
	}

	protected static void toast(String msg) {
		ServiceMgr.getRenderer().toast(msg);
	}

	/**
	 * Unlike the other helpers, this goes to the stage singleton and not to the renderer.
	 */
	protected static void setToastable(boolean toastable) {
		XStage.I._toastable = toastable;
	}

	protected static void waitBegin() {
		ServiceMgr.getRenderer().waitBegin();
	}

	protected static void waitEnd() {
		ServiceMgr.getRenderer().waitEnd();
	}
	  
	protected static void showWindow(Class<? extends XWindow> windowType) {
		ServiceMgr.getRenderer().showWindow(windowType);
	}

	protected static void showDialog(Class<? extends XDialog> dialogType,
			boolean modal) {
		ServiceMgr.getRenderer().showDialog(dialogType, modal);
	}

	protected static void showPopup(Class<? extends XDialog> popupType) {
		XStage.I.doShowPopup(popupType);
	}
	
	public interface UpdateListener {
		public void onUpdate(long interval);
	}

	public interface DrawListener {
		public void onDraw(GL11 gl);
	}

	public interface ClickListener {
		public void onClick(XSprite sprite);
	}
	
	// 逻辑高度 480 换算为物理像素
	private static int dp2px(int x) {
		// With _screenLogicHeight 960, a value of 100 becomes 960*100/480 = 200. Integer division
		// truncates.
		return _screenLogicHeight * x / 480;
	}
	
	/**
	 * Must be called before any clipped sprite is drawn, because scissor placement reads these
	 * values.
	 */
	public static void initScreenInfo(int offsetX, int offsetY, int physicalHeight, int logicHeight) {
		_screenOffsetX = offsetX;
		_screenOffsetY = offsetY;
		_screenPhysicalHeight = physicalHeight;
		_screenLogicHeight = logicHeight;
	}
}
