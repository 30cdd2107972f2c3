package com.fenrelia.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenrelia.engine.sprite.XEdit;

/**
 * The Android edit box that XEdit types through. It lies unseen over the game view; showSoftInput
 * fills it with the XEdit's text and opens the soft keyboard, and Done hands the text back to the
 * XEdit and closes the keyboard.
 */
public class UiMgr {
	private static EditText _editText;
	private static XEdit _target;

	public static View init(Context ctx) {
		_editText = new EditText(ctx);
		_editText.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
		_editText.setAlpha(0f);
		_editText.setSingleLine(true);
		_editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		_editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = _target != null && _target.onEditorAction(v, actionId, event);
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					hideSoftInput();
				}
				return handled;
			}
		});
		return _editText;
	}

	/**
	 * Runs on the UI thread.
	 */
	public static void showSoftInput(XEdit edit) {
		if (_editText == null) {
			return;
		}
		_target = edit;
		_editText.setInputType(edit.getInputType());
		_editText.setText(edit.getText());
		_editText.setSelectAllOnFocus(edit.isSelectAllOnFocus());
		if (edit.isSelectAllOnFocus()) {
			_editText.selectAll();
		} else {
			_editText.setSelection(_editText.getText().length());
		}
		_editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) _editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(_editText, InputMethodManager.SHOW_FORCED);
	}

	public static void clean() {
		_target = null;
		_editText = null;
	}

	private static void hideSoftInput() {
		_target = null;
		InputMethodManager imm = (InputMethodManager) _editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(_editText.getWindowToken(), 0);
		_editText.clearFocus();
	}

	private UiMgr() {
	}
}
