/*
 * GL surface view that owns the stage, creates the render engine and maps the physical screen onto
 * a fixed 800x480 logical area. adjustScreen letterboxes the viewport to a 5:3 ratio and sets an
 * orthographic projection over that area. onTouchEvent converts physical touch positions into
 * logical ones and dispatches them to the stage under the stage lock.
 */
package com.fenrelia.engine.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XStage;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;

import javax.microedition.khronos.opengles.GL10;

public class RenderView extends GLSurfaceView {
	static final Logger LOG = LoggerFactory.get(RenderView.class);

	int _screenWidth;
	int _screenHeight;
	int _screenOffsetX;
	int _screenOffsetY;

	XStage _stage = new XStage();
	TouchEvent _touchEvent;

	public RenderView(Context context) {
		super(context);
		_touchEvent = new TouchEvent();
		// The engine constructor reads _stage, which the field initializer has already set before
		// this body runs.
		RenderEngine.I = new RenderEngine(this);
		setRenderer(RenderEngine.I);
	}

	public void adjustScreen(GL10 gl, int screenWidth, int screenHeight) {
		_screenWidth = screenWidth;
		_screenHeight = screenHeight;

		// For 1280x720 the ratio is about 1.78, above 5:3, so the width becomes 800*720/480 = 1200
		// and the X offset (1280-1200)/2 = 40.
		float ratio = ((float)screenWidth) / (float)screenHeight;
		if(ratio < 1.6666666f){
			_screenHeight = 480 * screenWidth / 800;
		} else if(ratio > 1.6666666f){
			_screenWidth = 800 * screenHeight / 480;
		}
		_screenOffsetX = (screenWidth - _screenWidth) >> 1;
		_screenOffsetY = (screenHeight - _screenHeight) >> 1;
		gl.glViewport(_screenOffsetX, _screenOffsetY, _screenWidth, _screenHeight);

		GLHelper.switchToProjectionMatrix(gl, true);
		// Logical y runs from 0 at the top to -480 at the bottom; x runs from 0 to 800.
		gl.glOrthof(0, 800, -480, 0, -64, 64);

		XSprite.initScreenInfo(_screenOffsetX, _screenOffsetY, screenHeight, _screenHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(_screenWidth <= 0 || _screenHeight <= 0){
			return false;
		}
		//物理坐标转逻辑坐标
		float eventX = ev.getX() - _screenOffsetX;
		float eventY = ev.getY() - _screenOffsetY;
		// With a 1200-wide viewport at offset 40, a touch at physical x 640 becomes 600 and then
		// 800*600/1200 = 400.
		if (_screenWidth != 800) {
			eventX = (800.0f * eventX) / _screenWidth;
			eventY = (480.0f * eventY) / _screenHeight;
		}

		// Touches that fall outside the logical 800x480 area are dispatched as ACTION_CANCEL.
		int action = MotionEvent.ACTION_CANCEL;

		// check touch area
		if (isInScreen(eventX, eventY)) {
			action = ev.getAction();
		}

		_touchEvent.rawEvent = ev;
		_touchEvent.action = action;
		// Adding 0.5 before truncation rounds non-negative coordinates to the nearest integer.
		_touchEvent.localX = _touchEvent.globalX = (int) (eventX + 0.5f);
		_touchEvent.localY = _touchEvent.globalY = (int) (eventY + 0.5f);
		synchronized (_stage) {
			_stage.dispatchTouchEvent(_touchEvent);
		}
		// One TouchEvent object is reused for every event, so the raw event is cleared after
		// dispatch.
		_touchEvent.rawEvent = null;

		return true;
	}

	private static boolean isInScreen(float x, float y) {
		return 0 <= x && x < 800 && 0 <= y && y < 480;
	}
}
