/*
 * Draws a string by rendering it into a bitmap texture that `XImage` then draws. The setters
 * change paint state, set `_textChanged`, and recompute the measured size where it depends on
 * them. `doDraw` rebuilds the texture only when something changed and the text is non-empty, then
 * recomputes alignment offsets before every draw.
 */
package com.fenrelia.engine.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.FloatMath;

import com.fenrelia.engine.texture.BitmapTexture;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class XText extends XImage {
	// bit flags
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_LEFT = 1 << 1;
	public static final int ALIGN_RIGHT = 1 << 2;
	public static final int ALIGN_TOP = 1 << 3;
	public static final int ALIGN_BOTTOM = 1 << 4;

	private Paint.FontMetrics _fontMetrics;
	private int _textWidth, _textHeight, _textSize, _textColor, _textAlign = ALIGN_CENTER,
			_borderWidth = 0, _borderColor = 0xFF555555;
	private String _text = "";
	/**
	 * Colour-only changes set this too, because they need a new bitmap even though the size stays
	 * the same.
	 */
	private boolean _textChanged;
	private Paint _paint;

	public XText(XSprite creator){
		super(creator);
		_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		_paint.setTypeface(Typeface.DEFAULT);
		// `_textSize` starts at 0, so this call always runs and guarantees `_fontMetrics` is
		// non-null before any measurement.
		setTextSize(20);
		setTextColor(0xFFFFFFFF);
	}

	public XText setText(int text){
		return setText(Integer.toString(text));
	}

	public XText setText(long text){
		return setText(Long.toString(text));
	}

	/**
	 * Null is stored as an empty string, and equal text skips re-rendering.
	 */
	public XText setText(String text){
		if(text == null) text = "";
		if(!text.equals(_text)){
			_text = text;
			_textChanged = true;
			updateTextSize();
		}
		return this;
	}

	public XText setTextSize(int size){
		if(_textSize != size){
			_paint.setTextSize(size);
			// Metrics must be refreshed before `updateTextSize`, which reads them.
			_fontMetrics = _paint.getFontMetrics();
			_textSize = size;
			_textChanged = true;
			updateTextSize();
		}
		return this;
	}

	public XText setTextColor(int color){
		if(_textColor != color){
			_textColor = color;
			_textChanged = true;
		}
		return this;
	}

	public XText setTextAlign(int align){
		_textAlign = align;
		return this;
	}

	public XText setBorderWidth(int width){
		if(_borderWidth != width){
			_borderWidth = width;
			_textChanged = true;
			updateTextSize();
		}
		return this;
	}

	public XText setBorderColor(int color){
		if(_borderColor != color){
			_borderColor = color;
			_textChanged = true;
		}
		return this;
	}

	public XText setUnderline(boolean underline){
		int oldFlags = _paint.getFlags(), newFlags;

		if(underline){
			newFlags = oldFlags | Paint.UNDERLINE_TEXT_FLAG;
		}else{
			newFlags = oldFlags & ~Paint.UNDERLINE_TEXT_FLAG;
		}
		if(oldFlags != newFlags){
			_paint.setFlags(newFlags);
			_textChanged = true;
			updateTextSize();
		}
		return this;
	}

	public String getText(){
		return _text;
	}

	public int getTextWidth(){
		return _textWidth;
	}

	public int getTextHeight(){
		return _textHeight;
	}

	/**
	 * Fills in only dimensions not set yet (<= 0), so an explicit size wins over the measured
	 * text.
	 */
	@Override
	public XText measureSize(){
		if(_width <= 0){
			_width = getTextWidth();
		}
		if(_height <= 0){
			_height = getTextHeight();
		}
		return this;
	}

	@Override
	public void doDraw(GL11 gl){
		// Empty text draws nothing and leaves any earlier texture in place.
		if(_text.length() > 0){
			if(_textChanged){
				createLabel(gl);
				createBuffer();
				_textChanged = false;
			}
			updateAlign();
			super.doDraw(gl);
		}
	}

	// 创建文本标签
	private void createLabel(GL10 gl){
		Bitmap.Config config = Bitmap.Config.ARGB_8888;
		float ascent = Math.abs(_fontMetrics.ascent); // 文本布局框上部到基线
		int tw = getTextWidth(), th = getTextHeight();
		Bitmap bitmap = Bitmap.createBitmap(tw, th, config); // 文本需要的最小尺寸
		Canvas canvas = new Canvas(bitmap);

		int borderW = _borderWidth;

		int offsetX = 0;
		// paint border
		if(borderW > 0){
			_paint.setStyle(Paint.Style.STROKE); // 笔触
			_paint.setColor(_borderColor);
			_paint.setStrokeWidth(borderW + 1);
			offsetX = borderW;
			canvas.translate(offsetX, 0);
			canvas.drawText(_text, 0, ascent, _paint);

			_paint.setStyle(Paint.Style.FILL); // reset
		}

		_paint.setColor(_textColor);
		canvas.drawText(_text, 0, ascent, _paint);
		// paint bitmap content to opengl texture
		BitmapTexture texture = new BitmapTexture(bitmap, tw, th);
		_textureLoader.manage(texture);
		unload(gl);
		_texture = texture;
	}

	private void updateTextSize(){
		// For example, a measured width of 57.3 and a border of 1 give ceil(57.3) + 2 = 60.
		_textWidth = (int) FloatMath.ceil(_paint.measureText(_text)) + _borderWidth * 2;
		_textHeight = (int) FloatMath.ceil(Math.abs(_fontMetrics.ascent) + Math.abs(_fontMetrics.descent)
				+ Math.abs(_fontMetrics.leading));
	}

	private void updateAlign(){
		int align;
		if(((align = _textAlign) & ALIGN_LEFT) == ALIGN_LEFT){
			// The border shift is cancelled so the glyphs start at x 0.
			_offsetX = -_borderWidth; // 边框对齐
		}else if((align & ALIGN_RIGHT) == ALIGN_RIGHT){
			_offsetX = _width - _textWidth - _borderWidth;
		}else if(_width > 0){
			_offsetX = (_width - _textWidth) / 2;
		}
		if((align & ALIGN_TOP) == ALIGN_TOP){
			_offsetY = 0;
		}else if((align & ALIGN_BOTTOM) == ALIGN_BOTTOM){
			_offsetY = _height - _textHeight;
		}else if(_height > 0){ // 居中
			// Centering truncates the metric sum, while `_textHeight` rounds it up.
			int txtH = (int) (Math.abs(_fontMetrics.ascent) + Math.abs(_fontMetrics.descent) + Math
					.abs(_fontMetrics.leading));
			_offsetY = (_height - txtH) / 2;
		}
	}
}
