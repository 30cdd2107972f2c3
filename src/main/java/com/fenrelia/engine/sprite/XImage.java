package com.fenrelia.engine.sprite;

import com.fenrelia.engine.core.GLHelper;
import com.fenrelia.engine.texture.Texture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Draws its texture, or the tile of it that setTile picks, as one quad at its own origin. The
 * quad keeps the tile's size; scaling stretches it.
 */
public class XImage extends XSprite {
	private int _tileX, _tileY, _tileW, _tileH;
	private boolean _tiled;
	private boolean _flipX, _flipY;
	private FloatBuffer _vertices, _texCoords;

	public XImage(XSprite creator) {
		super(creator);
	}

	public XImage(XSprite creator, Texture texture) {
		super(creator);
		_texture = texture;
		if (texture != null) {
			_width = texture.getWidth();
			_height = texture.getHeight();
		}
	}

	/** 水平翻转 */
	public XImage flipX() {
		_flipX = !_flipX;
		_texCoords = null;
		return this;
	}

	/** 垂直翻转 */
	public XImage flipY() {
		_flipY = !_flipY;
		_texCoords = null;
		return this;
	}

	/**
	 * Draws only this part of the texture; the sprite takes the tile's size.
	 */
	public XImage setTile(int x, int y, int width, int height) {
		_tileX = x;
		_tileY = y;
		_tileW = width;
		_tileH = height;
		_tiled = true;
		_width = width;
		_height = height;
		_vertices = null;
		return this;
	}

	@Override
	public XImage setX(int x) {
		super.setX(x);
		return this;
	}

	@Override
	public XImage setY(int y) {
		super.setY(y);
		return this;
	}

	/**
	 * Builds the quad from the current texture; call it after the texture is replaced.
	 */
	public void createBuffer() {
		_vertices = null;
		if (_texture == null) {
			return;
		}
		if (!_tiled) {
			_tileX = _tileY = 0;
			_tileW = _texture.getWidth();
			_tileH = _texture.getHeight();
		}
		// Triangle strip wound counter-clockwise; GL's y axis points up.
		_vertices = floats(0, 0, 0, -_tileH, _tileW, 0, _tileW, -_tileH);
		float glW = Math.max(_texture.getGLWidth(), 1), glH = Math.max(_texture.getGLHeight(), 1);
		float l = _tileX / glW, r = (_tileX + _tileW) / glW;
		float t = _tileY / glH, b = (_tileY + _tileH) / glH;
		if (_flipX) {
			float s = l;
			l = r;
			r = s;
		}
		if (_flipY) {
			float s = t;
			t = b;
			b = s;
		}
		_texCoords = floats(l, t, l, b, r, t, r, b);
	}

	@Override
	void drawContent(GL11 gl) {
		if (_texture == null || !_texture.isLoaded()) {
			return;
		}
		if (_vertices == null || _texCoords == null) {
			createBuffer();
		}
		// Colours are premultiplied, so alpha scales all four channels.
		float a = _alpha;
		float c = a * (_grayscale ? 0.5f : 1f) * Math.min(1f, 1f + _brightness);
		gl.glColor4f(c, c, c, a);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.getTextureId());
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, RECTANGLE_POINTS);
		if (_brightness > 0f) {
			// Brightening adds the image once more, weighted by the brightness.
			float b = _brightness * a;
			gl.glColor4f(b, b, b, b);
			GLHelper.blendMode(gl, GL10.GL_ONE, GL10.GL_ONE);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, RECTANGLE_POINTS);
			GLHelper.blendMode(gl, GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	@Override
	protected XSprite clone() {
		XImage img = new XImage(this, _texture);
		cloneTo(img);
		img._tileX = _tileX;
		img._tileY = _tileY;
		img._tileW = _tileW;
		img._tileH = _tileH;
		img._tiled = _tiled;
		img._flipX = _flipX;
		img._flipY = _flipY;
		return img;
	}

	static FloatBuffer floats(float... values) {
		FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder())
				.asFloatBuffer();
		fb.put(values).position(0);
		return fb;
	}
}
