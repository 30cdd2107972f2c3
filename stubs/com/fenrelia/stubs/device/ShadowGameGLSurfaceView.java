/*
 * STAND-IN: the device's GL thread. Robolectric's GLSurfaceView would start a real GL thread in
 * setRenderer that waits for a surface that never comes; this shadow keeps the renderer and
 * starts nothing, so FrameDriver plays the GL thread on the test's own thread.
 */
package com.fenrelia.stubs.device;

import android.opengl.GLSurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLSurfaceView;

@Implements(GLSurfaceView.class)
public class ShadowGameGLSurfaceView extends ShadowGLSurfaceView {
	private GLSurfaceView.Renderer _renderer;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		_renderer = renderer;
	}

	public GLSurfaceView.Renderer getRenderer() {
		return _renderer;
	}
}
