package com.fenrelia.engine.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.fenrelia.engine.texture.BitmapTexture;

import javax.microedition.khronos.opengles.GL11;

/**
 * Text that wraps at the sprite's width and keeps the colours and styles of a Spanned (as
 * Html.fromHtml gives). Without a width it stays on one line per paragraph. Its height is that of
 * the laid-out lines.
 */
public class XRichText extends XImage {
	private CharSequence _text = "";
	private TextPaint _paint;
	private StaticLayout _layout;
	private int _wrapWidth;
	private boolean _textChanged;

	public XRichText(XSprite creator) {
		super(creator);
		_paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		_paint.setTextSize(20);
		_paint.setColor(0xFFFFFFFF);
	}

	public XRichText setText(CharSequence text) {
		_text = (text == null ? "" : text);
		return changed();
	}

	public CharSequence getText() {
		return _text;
	}

	public XRichText setTextSize(int size) {
		_paint.setTextSize(size);
		return changed();
	}

	public XRichText setTextColor(int color) {
		_paint.setColor(color);
		return changed();
	}

	@Override
	public XRichText setWidth(int width) {
		_wrapWidth = width;
		return changed();
	}

	@Override
	public int getHeight() {
		layout();
		return _height;
	}

	@Override
	public int getWidth() {
		layout();
		return _width;
	}

	@Override
	public XRichText measureSize() {
		layout();
		return this;
	}

	@Override
	public void doDraw(GL11 gl) {
		layout();
		if (_textChanged) {
			_textChanged = false;
			if (_text.length() > 0 && _layout.getWidth() > 0 && _height > 0) {
				Bitmap bitmap = Bitmap.createBitmap(_layout.getWidth(), _height, Bitmap.Config.ARGB_8888);
				_layout.draw(new Canvas(bitmap));
				BitmapTexture texture = new BitmapTexture(bitmap);
				_textureLoader.manage(texture);
				unload(gl);
				_texture = texture;
			} else {
				unload(gl);
				_texture = null;
			}
			createBuffer();
		}
		super.doDraw(gl);
	}

	private XRichText changed() {
		_layout = null;
		_textChanged = true;
		return this;
	}

	/**
	 * Lays the text out at the current width; a width of 0 takes the widest line.
	 */
	private void layout() {
		if (_layout != null) {
			return;
		}
		int wrap = _wrapWidth;
		if (wrap <= 0) {
			wrap = (int) Math.ceil(Layout.getDesiredWidth(_text, _paint));
		}
		_layout = StaticLayout.Builder.obtain(_text, 0, _text.length(), _paint, Math.max(wrap, 1))
				.setIncludePad(false).build();
		_width = wrap;
		_height = _layout.getHeight();
	}
}
