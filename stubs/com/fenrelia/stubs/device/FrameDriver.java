/*
 * STAND-IN: the device's screen, GL thread and touch panel. It plays what Android does on a
 * phone: onSurfaceCreated and onSurfaceChanged (800x480) on the RenderEngine, then onDrawFrame
 * once a frame of 25 ms on Robolectric's clock, running the main looper in between; touches go
 * as MotionEvents through RenderView.onTouchEvent, Back through the activity. dump() prints the
 * visible sprite tree (class, global position, size, text or image), which stands in for
 * looking at the screen.
 */
package com.fenrelia.stubs.device;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenrelia.engine.core.RenderEngine;
import com.fenrelia.engine.core.RenderView;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.texture.Texture;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FrameDriver {
	public static final int FRAME_MS = 25;

	public final GLStub glStub = new GLStub();
	private final Activity _activity;
	private RenderView _view;
	private boolean _started;

	public FrameDriver(Activity activity) {
		_activity = activity;
	}

	/** The surface comes up at 800x480. */
	public FrameDriver start() {
		return start(800, 480);
	}

	public FrameDriver start(int width, int height) {
		_view = find(_activity.getWindow().getDecorView());
		RenderEngine.I.onSurfaceCreated(glStub.gl, null);
		RenderEngine.I.onSurfaceChanged(glStub.gl, width, height);
		_started = true;
		return this;
	}

	public void stop() {
		_started = false;
	}

	/** Draws n frames, FRAME_MS apart. */
	public FrameDriver frames(int n) {
		for (int i = 0; i < n && _started; i++) {
			ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
			RenderEngine.I.onDrawFrame(glStub.gl);
		}
		return this;
	}

	/** Draws frames for about ms milliseconds. */
	public FrameDriver runFor(long ms) {
		return frames((int) ((ms + FRAME_MS - 1) / FRAME_MS));
	}

	/** A tap at logical x, y (the screen is 800x480), then a frame. */
	public FrameDriver tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(1);
	}

	/** A drag in steps from one point to another, a frame after each move. */
	public FrameDriver drag(int x1, int y1, int x2, int y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		return frames(1);
	}

	public boolean touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		try {
			return _view.onTouchEvent(ev);
		} finally {
			ev.recycle();
		}
	}

	/** The Back key, through the activity, then a frame. */
	@SuppressWarnings("deprecation")
	public FrameDriver back() {
		_activity.onBackPressed();
		ShadowLooper.idleMainLooper();
		return frames(1);
	}

	/**
	 * The visible sprites, one a line, indented by depth: class, global x,y, size and the text or
	 * image that the sprite shows, and "grey" where it is drawn greyed.
	 */
	public String dump() {
		StringBuilder sb = new StringBuilder();
		dump((XSprite) field(_view, RenderView.class, "_stage"), 0, sb);
		return sb.toString();
	}

	/** Whether a visible sprite shows the given text or image. */
	public boolean shows(String text) {
		return dump().contains(text);
	}

	private static void dump(XSprite s, int depth, StringBuilder sb) {
		if (!s.isVisible() || s.getAlpha() <= 0f) {
			return;
		}
		for (int i = 0; i < depth; i++) {
			sb.append("  ");
		}
		Class<?> c = s.getClass();
		while (c.getSimpleName().isEmpty()) {
			c = c.getSuperclass();
		}
		sb.append(c.getSimpleName()).append(" @").append(field(s, XSprite.class, "_globalX")).append(',')
				.append(field(s, XSprite.class, "_globalY")).append(' ').append(s.getWidth()).append('x')
				.append(s.getHeight());
		if (s instanceof XText) {
			sb.append(" \"").append(((XText) s).getText()).append('"');
		} else if (s instanceof XRichText) {
			sb.append(" \"").append(((XRichText) s).getText()).append('"');
		}
		Texture tx = (Texture) field(s, XSprite.class, "_texture");
		if (tx != null && !(s instanceof XText) && !(s instanceof XRichText)) {
			sb.append(" {").append(tx.describe()).append('}');
		}
		if (s.isGrayscale()) {
			sb.append(" grey");
		}
		sb.append('\n');
		@SuppressWarnings("unchecked")
		List<XSprite> children = (List<XSprite>) field(s, XSprite.class, "_children");
		if (children != null) {
			for (int i = 0; i < children.size(); i++) {
				dump(children.get(i), depth + 1, sb);
			}
		}
	}

	private static Object field(Object o, Class<?> owner, String name) {
		try {
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static RenderView find(View v) {
		if (v instanceof RenderView) {
			return (RenderView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				RenderView r = find(g.getChildAt(i));
				if (r != null) {
					return r;
				}
			}
		}
		return null;
	}
}
