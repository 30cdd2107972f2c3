/*
 * Shows a TestWindow filled with 100x100 clickable sprites and drives touches through the frame
 * driver. Each click's name is recorded in order, to check hit testing, where the release lands,
 * the click cooldown, button states and slider swipes.
 */
package com.fenrelia.engine.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.fenrelia.engine.core.RenderEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TouchDispatchTest extends StageTestBase {
	private final List<String> clicks = new ArrayList<String>();

	/**
	 * Adds to w a 100x100 clickable child at (x, y) whose clicks append name to the list.
	 */
	private XSprite clickable(XSprite w, final String name, int x, int y) {
		XSprite s = w.createSprite().setX(x).setY(y).setWidth(100).setHeight(100).setClickable(true)
				.setClickListener(new XSprite.ClickListener() {
					@Override
					public void onClick(XSprite sprite) {
						clicks.add(name);
					}
				});
		w.addChild(s);
		return s;
	}

	private void show(XSpriteFiller filler) {
		TestWindow.filler = filler;
		// One frame after showing passes before any touch is sent.
		RenderEngine.I.showWindow(TestWindow.class);
		screen.frames(1);
	}

	@Test
	public void theTopmostChildTakesTheTouch() {
		show(new XSpriteFiller() {
			@Override
			public void fill(XWindow w) {
				clickable(w, "below", 100, 100);
				// below covers 100 to 200 and above covers 150 to 250, so only their overlap
				// decides which one is on top.
				clickable(w, "above", 150, 150);
			}
		});
		screen.tap(170, 170);
		assertEquals("[above]", clicks.toString());
		screen.tap(120, 120);
		assertEquals("[above, below]", clicks.toString());
	}

	@Test
	public void aClickNeedsTheReleaseInsideTheSprite() {
		show(new XSpriteFiller() {
			@Override
			public void fill(XWindow w) {
				clickable(w, "a", 100, 100);
			}
		});
		// The press starts inside, but the release at (300, 300) lies outside 100 to 200, so there
		// is no click. The second drag ends inside at (160, 160).
		screen.drag(150, 150, 300, 300, 2);
		assertEquals(0, clicks.size());
		screen.drag(150, 150, 160, 160, 2);
		assertEquals(1, clicks.size());
	}

	@Test
	public void tapsWithinTheCooldownAreDropped() {
		show(new XSpriteFiller() {
			@Override
			public void fill(XWindow w) {
				clickable(w, "a", 0, 0);
			}
		});
		// The tap straight after the first and the one 150 ms later are both dropped. A tap 250 ms
		// after that counts again.
		screen.tap(50, 50).tap(50, 50).runFor(150).tap(50, 50);
		assertEquals(1, clicks.size());
		screen.runFor(250).tap(50, 50);
		assertEquals(2, clicks.size());
	}

	@Test
	public void aPressedButtonShowsItsDownStateUntilReleased() {
		final XButton[] b = new XButton[1];
		show(new XSpriteFiller() {
			@Override
			public void fill(XWindow w) {
				b[0] = w.createButton("res/img01/common_anniu_biaoti_0.png", "res/img01/common_anniu_biaoti_1.png");
				w.addChild(b[0].setText("确认").setTextColor(0xff000000, 0xffffffff));
			}
		});
		Object up = b[0]._texture;
		// Action 0 presses and action 1 releases. The button swaps to another texture only while
		// it is held down.
		screen.touch(0, 5, 5);
		assertNotSame(up, b[0]._texture);
		screen.touch(1, 5, 5);
		assertSame(up, b[0]._texture);
	}

	@Test
	public void aSwipeTurnsTheSliderPageAndClicksNothing() {
		final XSlider[] slider = new XSlider[1];
		show(new XSpriteFiller() {
			@Override
			public void fill(XWindow w) {
				slider[0] = w.createSlider();
				for (int i = 0; i < 3; i++) {
					XSprite page = w.createSprite().setWidth(200).setHeight(200);
					clickable(page, "page" + i, 50, 50);
					slider[0].addChild(page);
				}
				w.addChild(slider[0].setX(100).setY(100));
			}
		});
		// An 80-pixel swipe to the left turns to page 1. The 30-pixel swipe below leaves the page
		// where it is.
		screen.drag(250, 200, 170, 200, 4);
		screen.runFor(300);
		assertEquals(1, slider[0].getCurrentIndex());
		screen.drag(250, 200, 220, 200, 4);
		screen.runFor(300);
		assertEquals(1, slider[0].getCurrentIndex());
		assertEquals(0, clicks.size());
		// The slider sits at (100, 100) and page 1's clickable spans 50 to 150 within it, so (200,
		// 200) hits it.
		screen.tap(200, 200);
		assertEquals("[page1]", clicks.toString());
	}
}
