package com.fenrelia.engine.texture;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.util.MathUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * An image on the GL side. The size is the image's own; the GL size is the power-of-two texture
 * that holds it at its top-left corner. The pixels come from loadBitmap when the texture is
 * first drawn.
 */
public abstract class Texture {
	private int _width, _height;
	private int _glWidth, _glHeight;
	private int _textureId;
	private boolean _loaded;
	protected boolean _reusable;

	public Texture() {
	}

	public Texture(int width, int height) {
		setSize(width, height);
		setGLSize(MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height));
	}

	protected abstract Bitmap loadBitmap();

	public String describe() {
		return getClass().getSimpleName();
	}

	/**
	 * Uploads the bitmap as premultiplied RGBA, which the ONE, ONE_MINUS_SRC_ALPHA blending
	 * expects. A texture whose bitmap can't be had stays unloaded.
	 */
	public void loadTexture(GL11 gl) {
		Bitmap bm = loadBitmap();
		if (bm == null) {
			return;
		}
		if (bm.getConfig() != Bitmap.Config.ARGB_8888) {
			bm = bm.copy(Bitmap.Config.ARGB_8888, false);
		}
		if (_glWidth <= 0 || _glHeight <= 0) {
			setGLSize(MathUtils.nextPowerOfTwo(bm.getWidth()), MathUtils.nextPowerOfTwo(bm.getHeight()));
		}
		int[] ids = new int[1];
		gl.glGenTextures(1, ids, 0);
		_textureId = ids[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, _glWidth, _glHeight, 0,
				GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, null);
		int w = Math.min(bm.getWidth(), _glWidth), h = Math.min(bm.getHeight(), _glHeight);
		if (w < bm.getWidth()) {
			bm = Bitmap.createBitmap(bm, 0, 0, w, h);
		}
		ByteBuffer pixels = ByteBuffer.allocateDirect(bm.getByteCount()).order(ByteOrder.nativeOrder());
		bm.copyPixelsToBuffer(pixels);
		pixels.position(0);
		gl.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
		gl.glTexSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
		_loaded = true;
	}

	public void unloadTexture(GL10 gl) {
		if (_loaded) {
			gl.glDeleteTextures(1, new int[] { _textureId }, 0);
			_textureId = 0;
			_loaded = false;
		}
	}

	public boolean isLoaded() {
		return _loaded;
	}

	/**
	 * A reusable texture stays loaded when the sprites that draw it are unloaded.
	 */
	public boolean isReusable() {
		return _reusable;
	}

	public int getTextureId() {
		return _textureId;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	public int getGLWidth() {
		return _glWidth;
	}

	public int getGLHeight() {
		return _glHeight;
	}

	public void setSize(int width, int height) {
		_width = width;
		_height = height;
	}

	public void setGLSize(int width, int height) {
		_glWidth = width;
		_glHeight = height;
	}

	public Context getContext() {
		return ServiceMgr.getRenderer().getContext();
	}
}
