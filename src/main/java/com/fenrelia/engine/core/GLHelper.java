/*
 * Caches fixed-function GL state in static fields, so each setter calls GL only when the wanted
 * value differs from the cached one. Every field starts at UNKNOWN, so after reset the first call
 * of each setter reaches GL for any GL enum or clear colour in 0 to 1. The cache is not tied to a
 * context; it stays correct only while every change to this state goes through these methods.
 */
package com.fenrelia.engine.core;

import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * GL state switches that remember what was last set, so a call that changes nothing reaches no
 * GL. reset forgets everything; call it on each new GL context.
 */
public class GLHelper {
	static final Logger LOG = LoggerFactory.get(GLHelper.class);

	/**
	 * Neither 0 nor 1, so the cached toggles never match it; as a float it is -1.0, which no clear
	 * colour in 0 to 1 equals.
	 */
	private static final int UNKNOWN = -1;

	private static int _vertexArray, _textures, _texCoordArray, _blend, _culling;
	private static int _blendSrc, _blendDst, _texEnvMode, _matrixMode;
	private static float _clearR, _clearG, _clearB, _clearA;

	static {
		forget();
	}

	/**
	 * Only the cache is cleared and no GL call is made, so the next call of each setter reaches
	 * GL.
	 */
	public static void reset(GL11 gl) {
		forget();
	}

	public static void checkError(GL11 gl) {
		int error = gl.glGetError();
		if (error != GL10.GL_NO_ERROR) {
			LOG.w("GL error: 0x" + Integer.toHexString(error));
		}
	}

	public static void enableVertexArray(GL11 gl, boolean enable) {
		_vertexArray = clientState(gl, GL10.GL_VERTEX_ARRAY, _vertexArray, enable);
	}

	public static void enableTexCoordArray(GL11 gl, boolean enable) {
		_texCoordArray = clientState(gl, GL10.GL_TEXTURE_COORD_ARRAY, _texCoordArray, enable);
	}

	public static void enableTextures(GL11 gl, boolean enable) {
		_textures = capability(gl, GL10.GL_TEXTURE_2D, _textures, enable);
	}

	public static void enableBlend(GL11 gl, boolean enable) {
		_blend = capability(gl, GL10.GL_BLEND, _blend, enable);
	}

	public static void enableCulling(GL11 gl, boolean enable) {
		_culling = capability(gl, GL10.GL_CULL_FACE, _culling, enable);
	}

	/**
	 * Source and destination are cached as a pair; a change to either one reissues glBlendFunc
	 * with both.
	 */
	public static void blendMode(GL11 gl, int src, int dst) {
		if (_blendSrc != src || _blendDst != dst) {
			gl.glBlendFunc(src, dst);
			_blendSrc = src;
			_blendDst = dst;
		}
	}

	public static void texEnvMode(GL11 gl, int mode) {
		if (_texEnvMode != mode) {
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, mode);
			_texEnvMode = mode;
		}
	}

	public static void clearColor(GL11 gl, float r, float g, float b, float a) {
		if (_clearR != r || _clearG != g || _clearB != b || _clearA != a) {
			gl.glClearColor(r, g, b, a);
			_clearR = r;
			_clearG = g;
			_clearB = b;
			_clearA = a;
		}
	}

	/**
	 * @param loadIdentity also resets the matrix
	 */
	public static void switchToModelViewMatrix(GL11 gl, boolean loadIdentity) {
		switchMatrix(gl, GL10.GL_MODELVIEW, loadIdentity);
	}

	public static void switchToProjectionMatrix(GL10 gl, boolean loadIdentity) {
		switchMatrix(gl, GL10.GL_PROJECTION, loadIdentity);
	}

	/**
	 * The mode switch is cached, but glLoadIdentity runs on every call that asks for it, since
	 * matrix contents are not tracked.
	 */
	private static void switchMatrix(GL10 gl, int mode, boolean loadIdentity) {
		if (_matrixMode != mode) {
			gl.glMatrixMode(mode);
			_matrixMode = mode;
		}
		if (loadIdentity) {
			gl.glLoadIdentity();
		}
	}

	/**
	 * Returns the new cached value, 1 or 0, which the caller must store back, as in _blend =
	 * capability(...); starting from UNKNOWN, even enable=false issues glDisable.
	 */
	private static int capability(GL11 gl, int cap, int state, boolean enable) {
		int wanted = enable ? 1 : 0;
		if (state != wanted) {
			if (enable) {
				gl.glEnable(cap);
			} else {
				gl.glDisable(cap);
			}
		}
		return wanted;
	}

	/**
	 * Same pattern as capability, applied to client-side arrays.
	 */
	private static int clientState(GL11 gl, int array, int state, boolean enable) {
		int wanted = enable ? 1 : 0;
		if (state != wanted) {
			if (enable) {
				gl.glEnableClientState(array);
			} else {
				gl.glDisableClientState(array);
			}
		}
		return wanted;
	}

	private static void forget() {
		_vertexArray = _textures = _texCoordArray = _blend = _culling = UNKNOWN;
		_blendSrc = _blendDst = _texEnvMode = _matrixMode = UNKNOWN;
		_clearR = _clearG = _clearB = _clearA = UNKNOWN;
	}

	private GLHelper() {
	}
}
