package com.fenrelia.engine.texture;

import android.graphics.Bitmap;

/**
 * A texture over a bitmap held in memory, such as rasterized text; it can be loaded again after
 * an unload.
 */
public class BitmapTexture extends Texture {
	private Bitmap _bitmap;

	public BitmapTexture(Bitmap bitmap) {
		this(bitmap, bitmap.getWidth(), bitmap.getHeight());
	}

	public BitmapTexture(Bitmap bitmap, int width, int height) {
		super(width, height);
		_bitmap = bitmap;
	}

	@Override
	protected Bitmap loadBitmap() {
		return _bitmap;
	}
}
