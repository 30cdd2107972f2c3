/*
 * Checks how XStage stacks windows, dialogs, popups and toasts by reading its window layer, window
 * stack and prompt layer directly. Each dialog class keeps its last instance in a static field, so
 * a test can reach the one the engine built.
 */
package com.fenrelia.engine.sprite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenrelia.engine.core.RenderEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XStageTest extends StageTestBase {
	public static class WinA extends XWindow {
	}

	public static class WinB extends XWindow {
	}

	/**
	 * A 200x100 dialog that keeps the default priority.
	 */
	public static class LowDialog extends XDialog {
		static LowDialog last;

		public LowDialog(XWindow w) {
			super(w);
			setWidth(200).setHeight(100);
			last = this;
		}
	}

	/**
	 * A priority of 5 keeps this dialog above lower dialogs opened after it.
	 */
	public static class HighDialog extends XDialog {
		static HighDialog last;

		public HighDialog(XWindow w) {
			super(w);
			last = this;
		}

		@Override
		public int getPriority() {
			return 5;
		}

		@Override
		public int getBackgroundColor() {
			return 0xbb000000;
		}
	}

	private List<XSprite> layer() {
		return stage._windowLayer._children;
	}

	@Test
	public void windowsStackAndCloseBackToTheEarlierOne() {
		// Showing WinB a second time adds no second stack entry, and only the top window stays in
		// the layer.
		RenderEngine.I.showWindow(WinA.class).showWindow(WinB.class).showWindow(WinB.class);
		assertEquals(Arrays.asList(WinA.class, WinB.class), stage._windowStack);
		assertEquals(1, layer().size());
		assertTrue(layer().get(0) instanceof WinB);

		RenderEngine.I.closeWindow(WinB.class);
		assertEquals(Arrays.asList(WinA.class), stage._windowStack);
		assertTrue(layer().get(0) instanceof WinA);

		RenderEngine.I.closeAllWindows();
		assertTrue(stage._windowStack.isEmpty());
		assertEquals(0, layer().size());
	}

	@Test
	public void dialogsAndPopupsStayBelowHigherPriorities() {
		RenderEngine.I.showWindow(WinA.class).showDialog(HighDialog.class, true).showDialog(LowDialog.class, false);
		LowDialog low = LowDialog.last;
		// The later, lower dialog goes under the higher one; the modal one has its mask first.
		assertSame(low.getWindow(), layer().get(1));
		XWindow high = HighDialog.last.getWindow();
		assertSame(high, layer().get(2));
		assertTrue(high._children.get(0) instanceof XMask);

		// A press at (700, 400) with no release, which the popup then takes as the last touch.
		screen.touch(0, 700, 400);
		RenderEngine.I.showPopup(LowDialog.class);
		XWindow popup = LowDialog.last.getWindow();
		// The popup goes below the priority-5 dialog, taking index 2.
		assertSame(popup, layer().get(2));
		// A popup opens at the last touch, above it when there is no room below.
		assertEquals(600, LowDialog.last.getX());
		// The y is 400 minus the dialog's height of 100, so the popup sits above the touch.
		assertEquals(300, LowDialog.last.getY());

		HighDialog.last.close();
		// WinA, the low dialog and the popup are left.
		assertEquals(3, layer().size());
		assertSame(popup, layer().get(2));
		// Closing a dialog also closes the windows above it.
		low.close();
		// Only WinA stays, because the popup lay above the low dialog.
		assertEquals(1, layer().size());
	}

	@Test
	public void aTapOnAPopupClosesIt() {
		RenderEngine.I.showWindow(WinA.class);
		screen.touch(0, 10, 10);
		RenderEngine.I.showPopup(LowDialog.class);
		assertEquals(2, layer().size());
		// The tap closes the popup and leaves WinA.
		screen.tap(400, 300);
		assertEquals(1, layer().size());
	}

	@Test
	public void aClosedWindowFreesItsTexturesAtTheNextFrame() {
		TestWindow.filler = new XSpriteFiller() {
			@Override
			public void fill(XWindow w) {
				w.addChild(w.createImage("res/img03/panel_p1.png"));
			}
		};
		// Textures that are already live are counted first, so only this window's image shows in
		// the difference.
		int before = screen.glStub.liveTextures.size();
		RenderEngine.I.showWindow(TestWindow.class);
		screen.frames(1);
		assertEquals(before + 1, screen.glStub.liveTextures.size());
		RenderEngine.I.closeAllWindows();
		// The frame after closing brings the count back down.
		screen.frames(1);
		assertEquals(before, screen.glStub.liveTextures.size());
	}

	@Test
	public void aFinishedToastLeavesThePromptLayer() {
		int before = stage._promptLayer.getChildCount();
		RenderEngine.I.toast("a").toast("b");
		assertEquals(before + 2, stage._promptLayer.getChildCount());
		// After 3 s both toasts have ended and left the layer.
		screen.runFor(3000);
		assertEquals(before, stage._promptLayer.getChildCount());
	}
}
