package com.fenrelia.engine.sprite;

import android.graphics.Bitmap;

import com.fenrelia.engine.texture.BitmapTexture;

import javax.microedition.khronos.opengles.GL10;

/**
 * A fetched image. Once unloaded it is dead, and the loader fetches it again.
 */
class XAsyncTexture extends BitmapTexture {
	boolean dead;

	XAsyncTexture(Bitmap bitmap) {
		super(bitmap);
	}

	@Override
	public void unloadTexture(GL10 gl) {
		super.unloadTexture(gl);
		dead = true;
	}
}
