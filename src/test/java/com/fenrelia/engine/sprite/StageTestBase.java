package com.fenrelia.engine.sprite;

import android.app.Activity;

import com.fenrelia.data.res.ResourceMgr;
import com.fenrelia.engine.core.RenderView;
import com.fenrelia.stubs.device.FrameDriver;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * A RenderView in a plain activity, driven frame by frame through the device stand-in.
 */
public abstract class StageTestBase {
	protected Activity activity;
	protected FrameDriver screen;
	protected XStage stage;

	@Before
	public void openScreen() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ResourceMgr.init(activity);
		activity.setContentView(new RenderView(activity));
		stage = XStage.I;
		screen = new FrameDriver(activity).start();
		// A device has been up a while; the click cooldown counts from time 0.
		screen.runFor(1000);
	}

	/** A full window that a test fills through its static hook. */
	public static class TestWindow extends XWindow {
		static XSpriteFiller filler;

		public TestWindow() {
			if (filler != null) {
				filler.fill(this);
			}
		}
	}

	public interface XSpriteFiller {
		void fill(XWindow window);
	}
}
