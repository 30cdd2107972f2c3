package com.fenrelia.engine.sprite;

import com.fenrelia.engine.core.GameFacade;

/**
 * A dialog or popup. The stage puts it in a window of its own above the current windows, in the
 * order of its priority; closing it removes that window.
 */
public class XDialog extends XSprite implements GameFacade.Dialog {
	private final XWindow _window;

	public XDialog(XWindow window) {
		super(window);
		_window = window;
	}

	public void close() {
		XStage.I.closeDialog(this);
	}

	public XWindow getWindow() {
		return _window;
	}

	/**
	 * Dialogs of a higher priority stay above those of a lower one.
	 */
	public int getPriority() {
		return 0;
	}

	/** 模态遮罩颜色 */
	public int getBackgroundColor() {
		return 0x99000000;
	}

	protected void onShowed() {
	}

	/** 居中到窗口; a dialog that has no size yet takes that of its content */
	public XDialog centerToWindow() {
		if (getWidth() == 0 || getHeight() == 0) {
			measureSize();
		}
		centerXTo(_window);
		centerYTo(_window);
		return this;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
