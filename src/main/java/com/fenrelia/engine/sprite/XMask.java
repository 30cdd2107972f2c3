/*
 * Draws a solid ARGB rectangle at its origin with textures switched off, then switches them back
 * on for later image draws.
 */
package com.fenrelia.engine.sprite;

import com.fenrelia.engine.core.GLHelper;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * A rectangle filled with one colour.
 */
public class XMask extends XSprite {
	private int _color;
	private FloatBuffer _vertices;

	public XMask(XSprite creator, int width, int height) {
		super(creator);
		_width = width;
		_height = height;
	}

	/** ARGB */
	public XMask setColor(int color) {
		_color = color;
		return this;
	}

	@Override
	void drawContent(GL11 gl) {
		// The vertex buffer is rebuilt only when its stored height or width no longer matches the
		// sprite's size.
		if (_vertices == null || _vertices.get(3) != -_height || _vertices.get(4) != _width) {
			_vertices = XImage.floats(0, 0, 0, -_height, _width, 0, _width, -_height);
		}
		// Premultiplies the colour by alpha: 0x80FF0000 at sprite alpha 1 gives about (0.5, 0, 0,
		// 0.5).
		float a = ((_color >>> 24) / 255f) * _alpha;
		gl.glColor4f(((_color >> 16) & 0xff) / 255f * a, ((_color >> 8) & 0xff) / 255f * a,
				(_color & 0xff) / 255f * a, a);
		GLHelper.enableTextures(gl, false);
		GLHelper.enableTexCoordArray(gl, false);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _vertices);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, RECTANGLE_POINTS);
		GLHelper.enableTextures(gl, true);
		GLHelper.enableTexCoordArray(gl, true);
	}
}
