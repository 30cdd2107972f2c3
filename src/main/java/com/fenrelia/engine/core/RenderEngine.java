/*
 * Paces frames on the GL thread and relays game commands to the stage taken from the view. The
 * GameFacade methods forward straight to the XStage and return this for chaining. post queues
 * runnables from any thread, and updateStage drains them before advancing the stage, holding locks
 * on the stage and on the queue. onDrawFrame sleeps to hold about FRAME_PERIOD per frame, then
 * updates, clears and draws, all under the ServiceMgr class monitor. onSurfaceCreated sets up GL
 * state and thread settings, and onSurfaceChanged hands the viewport to the view.
 */
package com.fenrelia.engine.core;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.inputmethod.InputMethodManager;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XStage;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.log.ReleaseLogger;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class RenderEngine implements GLSurfaceView.Renderer, GameFacade {
	static final Logger LOG = LoggerFactory.get(RenderEngine.class);

	private static final int MAX_FPS = 40; // desired framerate
	/**
	 * Integer division gives 1000 / 40 = 25 ms per frame.
	 */
	public  static final long FRAME_PERIOD = 1000L / MAX_FPS; // the frame period
	private static final long MS_PER_SECOND = 1000L;
	/**
	 * Caps the extra catch-up updates onDrawFrame runs after a slow frame; at 0 the catch-up loop
	 * body does not execute.
	 */
	private static final int MAX_FRAME_SKIPS = 0; // maximum number of frames to be skipped	

	/**
	 * Assigned by the RenderView constructor, so it holds the engine of the most recently created
	 * view.
	 */
	public static RenderEngine I;

	RenderView _view;
	Activity _ctx;

	XStage _stage;
	/**
	 * Filled by post from any thread and drained on the GL thread in updateStage; every access
	 * locks the list itself.
	 */
	ArrayList<Runnable> _callbacks;

	/**
	 * Uptime in ms when the last update began. It starts at 0, so the first frame computes a
	 * negative sleep time and renders at once.
	 */
	long _beginTime;

	public RenderEngine(RenderView view) {
		_view = view;
		_ctx = (Activity) view.getContext();
		_stage = view._stage;
		_callbacks = new ArrayList<Runnable>(128);
	}

	/**
	 * The runnable runs on the GL thread during the next updateStage, in posting order.
	 */
	public void post(Runnable callback) {
		synchronized (_callbacks) {
			_callbacks.add(callback);
		}
	}

	public void showSoftInput() {
		InputMethodManager mgr = (InputMethodManager) _ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(_view, InputMethodManager.SHOW_IMPLICIT);
	}

	/***************************************************************************
	 * GameFacade
	 **************************************************************************/

	@Override
	public RenderEngine playAnimation(String jta, int channelIndex, int playCount) {
		_stage.doPlayAnimation(jta, channelIndex, playCount);
		return this;
	}

	@Override
	public RenderEngine toast(String desc) {
		_stage.doToast(desc);
		return this;
	}

	@Override
	public RenderEngine waitBegin() {
		_stage.doWaitBegin();
		return this;
	}

	@Override
	public RenderEngine waitEnd() {
		_stage.doWaitEnd();
		return this;
	}

	@Override
	public RenderEngine showMarquee(String content) {
		_stage.doShowMarquee(content);
		return this;
	}

	@Override
	public RenderEngine showWindow(Class<? extends Window> cls) {
		_stage.doShowWindow((Class) cls);
		return this;
	}

	@Override
	public RenderEngine showDialog(Class<? extends Dialog> cls, boolean modal) {
		_stage.doShowDialog((Class) cls, modal);
		return this;
	}

	/**
	 * Not part of GameFacade; it takes XDialog subclasses directly, with no cast.
	 */
	public RenderEngine showPopup(Class<? extends XDialog> cls) {
		_stage.doShowPopup(cls);
		return this;
	}

	@Override
	public RenderEngine closeAllWindows() {
		_stage.closeAllWindows();
		return this;
	}

	@Override
	public RenderEngine closeWindow(Class<? extends Window> cls) {
		_stage.closeWindow((Class) cls);
		return this;
	}

	@Override
	public Context getContext() {
		return _ctx;
	}

	@Override
	public void onPause() {
		_view.onPause();
	}

	@Override
	public void onResume() {
		_view.onResume();
	}

	/***************************************************************************
	 * GLSurfaceView.Renderer
	 **************************************************************************/

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// The cast requires a GL11 context; any other GL10 implementation throws
		// ClassCastException here.
		initGlConfig((GL11) gl);

		Thread curThread = Thread.currentThread();
		// Uncaught exceptions on the render thread go to ReleaseLogger.I, and the thread gets
		// maximum priority.
		curThread.setUncaughtExceptionHandler(ReleaseLogger.I);
		curThread.setPriority(Thread.MAX_PRIORITY);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, final int w, final int h) {
		LOG.d("dddddddd " + w + ", " + h);
		_view.adjustScreen(gl, w, h);
	}

	@Override
	public void onDrawFrame(GL10 gls) {
		final GL11 gl = (GL11) gls;
		// While the activity is finishing, only the color buffer is cleared; the stage is neither
		// updated nor drawn.
		if(_ctx.isFinishing()){
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			return;
		}

		// The whole frame holds the ServiceMgr class monitor, so other code locking that monitor
		// waits until this frame is drawn.
		synchronized (ServiceMgr.class) {
			long timeDiff = SystemClock.uptimeMillis() - _beginTime;
			// If the last update began 10 ms ago, sleepTime is 25 - 10 = 15 and the thread sleeps
			// 15 ms; if it began 30 ms ago, sleepTime is -5 and there is no sleep.
			long sleepTime = FRAME_PERIOD - timeDiff;
			if (sleepTime > 0) {
				// we can sleep
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException e) {}
			} else {
				// render too slow
				int skipFrameCount = 0;
				while (sleepTime < 0 && skipFrameCount < MAX_FRAME_SKIPS) {
					updateStage(SystemClock.uptimeMillis());
					sleepTime += FRAME_PERIOD;
					skipFrameCount++;
				}
			}

			// Taken after the sleep, so the next frame measures from the start of this update.
			_beginTime = SystemClock.uptimeMillis();
			updateStage(_beginTime);
			prepareDraw(gl);
			drawStage(gl);
		}
	}

	/***************************************************************************
	 * private
	 **************************************************************************/

	private void updateStage(long time) {
		synchronized (_stage) {
			synchronized (_callbacks) {
				// The size is read before running anything. A callback that posts from inside run
				// adds to the tail, because the lock is reentrant, and that new callback waits for
				// the next frame.
				int oldSize = _callbacks.size();
				if (oldSize > 0) {
					for (int i = 0; i < oldSize; ++i) {
						Runnable cb = _callbacks.remove(0);
						cb.run();
					}
				}
			}

			// The stage is advanced with _beginTime, the start of the current frame.
			_stage.doUpdate(_beginTime);
		}
	}

	private void drawStage(GL11 gl) {
		synchronized (_stage) {
			_stage.doDraw(gl);
			// Cleanup runs right after drawing, under the same stage lock.
			_stage.gc(gl);
		}
	}

	/**
	 * Clears the color buffer and switches to the model-view matrix before each draw.
	 */
	private static void prepareDraw(GL11 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		GLHelper.switchToModelViewMatrix(gl, true);
	}

	/**
	 * Sets 2D state once per surface: depth test, lighting, dithering and multisampling off, and
	 * vertex, texture coordinate and texture arrays on.
	 */
	private static void initGlConfig(GL11 gl) {
		GLHelper.reset(gl);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		gl.glDisable(GL10.GL_MULTISAMPLE);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_DITHER);
		GLHelper.checkError(gl);

		// set permanent states
		GLHelper.enableVertexArray(gl, true);
		GLHelper.enableTextures(gl, true);
		GLHelper.enableTexCoordArray(gl, true);
		GLHelper.enableBlend(gl, true);
		// ONE with ONE_MINUS_SRC_ALPHA blending expects colors with premultiplied alpha.
		GLHelper.blendMode(gl, GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Only counter-clockwise faces are drawn, so geometry wound clockwise is culled.
		GLHelper.enableCulling(gl, true);
		gl.glFrontFace(GL10.GL_CCW);
		gl.glCullFace(GL10.GL_BACK);

		gl.glClearDepthf(1.0f);
		gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
		GLHelper.texEnvMode(gl, GL10.GL_MODULATE);
		// Frames are cleared to opaque black.
		GLHelper.clearColor(gl, 0.0f, 0.0f, 0.0f, 1.0f);
	}
}
