/*
 * Sprite text field that draws its content through a child XText and leaves the typing to the
 * platform soft keyboard. A touch released inside the sprite posts a request to show the soft
 * input for this edit. When the editor reports the DONE action with changed text, the new text is
 * posted back, applied, and passed with the old text to the change listener. resolveDisplay shows
 * the text in the text color, or the hint in the hint color when the text is empty.
 */
package com.fenrelia.engine.sprite;

import android.graphics.Color;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fenrelia.engine.core.TouchEvent;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.ui.UiMgr;
import com.fenrelia.util.UiUtils;

public class XEdit extends XSprite implements TextView.OnEditorActionListener {
	static final Logger LOG = LoggerFactory.get(XEdit.class);

	public interface TextChangedListener {
		void onTextChanged(XEdit edit, String oldText, String newText);
	}

	private XText _textSprite;
	private int _textColor;
	private String _text;
	private int _hintColor;
	private String _hint;
	private boolean _selectAllOnFocus;
	private int _inputType;
	private TextChangedListener _changeListener;

	public XEdit(XSprite creator, int width, int height) {
		super(creator);
		_textColor = Color.BLACK;
		_text = "";
		_hintColor = Color.GRAY;
		_hint = "";
		_inputType = InputType.TYPE_CLASS_TEXT;
		setWidth(width);
		setHeight(height);
		_textSprite = createText();
		// Alignment 2 is the default; setTextCenter switches between 1 and 2.
		addChild(_textSprite.setTextAlign(2).setWidth(width).setHeight(height));
	}

	public XEdit setText(String text) {
		// The text must not be null: null fails equals, is stored, and resolveDisplay then calls
		// length on it.
		if (!_text.equals(text)) {
			_text = text;
			resolveDisplay();
		}
		return this;
	}

	public XEdit setTextColor(int color) {
		if(_textColor != color){
			_textColor = color;
			resolveDisplay();
		}
		return this;
	}

	public XEdit setTextSize(int size) {
		_textSprite.setTextSize(size);
		return this;
	}

	public XEdit setTextCenter(boolean center) {
		_textSprite.setTextAlign(center ? 1 : 2);
		return this;
	}

	public XEdit setHint(String hint) {
		if (!_hint.equals(hint)) {
			_hint = hint;
			resolveDisplay();
		}
		return this;
	}

	public XEdit setHintColor(int color) {
		if(_hintColor != color){
			_hintColor = color;
			resolveDisplay();
		}
		return this;
	}

	public XEdit setSelectAllOnFocus(boolean selectAllOnFocus) {
		_selectAllOnFocus = selectAllOnFocus;
		return this;
	}

	public XEdit setInputType(int inputType) {
		_inputType = inputType;
		return this;
	}

	public XEdit setTextChangedListener(TextChangedListener cb) {
		_changeListener = cb;
		return this;
	}

	public boolean isSelectAllOnFocus() {
		return _selectAllOnFocus;
	}

	public String getText() {
		return _text;
	}

	public String getHint() {
		return _hint;
	}

	public int getInputType() {
		return _inputType;
	}

	/**
	 * Returns without measuring, so the size stays as set in the constructor.
	 */
	@Override
	public XEdit measureSize() {
		return this;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// The old text is captured when the action arrives; the new text is applied later
			// through post.
			final String oldText = _text;
			final String newText = v.getText().toString();
			if (!newText.equals(oldText)) {
				post(new Runnable() {
					@Override
					public void run() {
						setText(newText);
						if (_changeListener != null) {
							_changeListener.onTextChanged(XEdit.this, oldText, newText);
						}
					}
				});
			}
		}
		// Returning false leaves the action unconsumed, so the TextView still applies its default
		// handling.
		return false;
	}

	@Override
	protected boolean onTouch(TouchEvent e) {
		// Only an ACTION_UP inside the sprite's bounds opens the keyboard and consumes the event.
		if(e.getAction() == MotionEvent.ACTION_UP && hitTest(e.getLocalX(), e.getLocalY())){
			// The keyboard is shown through UiUtils.UI_HANDLER rather than during touch dispatch.
			UiUtils.UI_HANDLER.post(new Runnable() {
				@Override
				public void run() {
					UiMgr.showSoftInput(XEdit.this);
				}
			});
			return true;
		}
		return false;
	}

	private void resolveDisplay(){
		// An empty text shows the hint in its own color.
		if(_text.length() > 0){
			_textSprite.setText(_text);
			_textSprite.setTextColor(_textColor);
		}else{
			_textSprite.setText(_hint);
			_textSprite.setTextColor(_hintColor);
		}
	}
}
