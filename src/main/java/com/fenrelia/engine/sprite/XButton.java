/*
 * Extends the image with a state that drives its texture and label colours; setState is the one
 * place that swaps the texture, rebuilds the quad and recolours the label. Press and release drive
 * the state of plain buttons, and a click drives that of checkable ones. The label is a lazily
 * created XText child that is recentred whenever its text, size or border changes.
 */
package com.fenrelia.engine.sprite;

import com.fenrelia.engine.core.TouchEvent;
import com.fenrelia.engine.texture.Texture;

/**
 * An image button with an optional centred label. State 0 shows the normal texture and text
 * colours, state 1 the down ones. A plain button is in state 1 while pressed; a checkable one
 * toggles on each click and stays in state 1 while checked. In a button group the group sets the
 * state.
 */
public class XButton extends XImage {
	private Texture _normalTexture, _downTexture;
	private XText _text;
	private int _textColor = 0xFFFFFFFF, _downTextColor = 0xFFFFFFFF;
	private int _borderColor = 0xFF555555, _downBorderColor = 0xFF555555;
	private int _state;
	private boolean _checkable, _checked;
	/**
	 * Package-visible; when false, touches and clicks leave the state and the checked flag
	 * untouched.
	 */
	boolean _autoChangeState = true;

	public XButton(XSprite creator, Texture normal, Texture down) {
		super(creator, normal);
		_normalTexture = normal;
		_downTexture = down;
		_clickable = true;
	}

	public XButton setText(String text) {
		if (_text == null) {
			_text = createText();
			addChild(_text);
			updateTextColors();
		}
		_text.setText(text);
		layoutText();
		return this;
	}

	public String getText() {
		return _text == null ? "" : _text.getText();
	}

	public XButton setTextSize(int size) {
		text().setTextSize(size);
		layoutText();
		return this;
	}

	public XButton setTextColor(int color) {
		return setTextColor(color, color);
	}

	public XButton setTextColor(int normal, int pressed) {
		_textColor = normal;
		_downTextColor = pressed;
		updateTextColors();
		return this;
	}

	public XButton setBorderWidth(int width) {
		text().setBorderWidth(width);
		layoutText();
		return this;
	}

	public XButton setBorderColor(int color) {
		return setBorderColor(color, color);
	}

	public XButton setBorderColor(int normal, int pressed) {
		_borderColor = normal;
		_downBorderColor = pressed;
		updateTextColors();
		return this;
	}

	public XButton setCheckable(boolean checkable) {
		_checkable = checkable;
		return this;
	}

	public XButton setChecked(boolean checked) {
		_checked = checked;
		setState(checked ? 1 : 0);
		return this;
	}

	public boolean isChecked() {
		return _checked;
	}

	public void setState(int state) {
		_state = state;
		// State 1 falls back to the normal texture when no down texture was given; any state other
		// than 1 counts as normal.
		Texture tx = (state == 1 && _downTexture != null) ? _downTexture : _normalTexture;
		// Only a real texture change resets _loaded and rebuilds the quad; when the texture stays
		// the same, the label is just recoloured.
		if (tx != _texture) {
			_texture = tx;
			_loaded = false;
			createBuffer();
		}
		updateTextColors();
	}

	@Override
	public XButton setShrinkOnClick(boolean shrinkOnClick) {
		super.setShrinkOnClick(shrinkOnClick);
		return this;
	}

	@Override
	public XButton setClickPadding(int padding) {
		super.setClickPadding(padding);
		return this;
	}

	@Override
	public XButton setX(int x) {
		super.setX(x);
		return this;
	}

	@Override
	public XButton setY(int y) {
		super.setY(y);
		return this;
	}

	@Override
	public XButton setClickable(boolean clickable) {
		super.setClickable(clickable);
		return this;
	}

	@Override
	public XButton setClickListener(ClickListener listener) {
		super.setClickListener(listener);
		return this;
	}

	@Override
	protected boolean onTouch(TouchEvent event) {
		// Checkable buttons are skipped here, since their state follows the checked flag toggled
		// in performClick; action codes follow MotionEvent: 0 is down, 1 is up, 3 is cancel.
		if (_autoChangeState && !_checkable && _clickable) {
			int action = event.getAction();
			if (action == 0) { // 按下
				setState(1);
			} else if (action == 1 || action == 3) { // 抬起、取消
				setState(0);
			}
		}
		return super.onTouch(event);
	}

	@Override
	void performClick(TouchEvent event) {
		// The toggle needs the release point inside the hit area; the base click runs either way.
		if (_checkable && _autoChangeState && hitTest(event.getLocalX(), event.getLocalY())) {
			setChecked(!_checked);
		}
		super.performClick(event);
	}

	private XText text() {
		if (_text == null) {
			// Setting empty text creates the label, so the size and border setters work before any
			// text is set.
			setText("");
		}
		return _text;
	}

	private void layoutText() {
		// Zeroing the size makes measureSize recompute it from the text; centring then uses
		// integer division, so a 100-wide button with a 37-wide label gives x 31.
		_text.setWidth(0).setHeight(0);
		_text.measureSize();
		_text.setX((_width - _text.getWidth()) / 2).setY((_height - _text.getHeight()) / 2);
	}

	private void updateTextColors() {
		if (_text != null) {
			_text.setTextColor(_state == 1 ? _downTextColor : _textColor);
			_text.setBorderColor(_state == 1 ? _downBorderColor : _borderColor);
		}
	}
}
