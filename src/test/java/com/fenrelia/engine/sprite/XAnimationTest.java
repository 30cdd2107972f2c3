/*
 * Plays animations on an XAnimation inside a TestWindow and steps frames of 25 ms each, as the
 * frame comments count. It checks the start offset, end reporting, repeat modes, moves that add
 * up, and combining.
 */
package com.fenrelia.engine.sprite;

import static org.junit.Assert.assertEquals;

import com.fenrelia.engine.core.RenderEngine;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniMove;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XAnimationTest extends StageTestBase {
	private XAnimation ani;
	private int finished;

	private XAnimation shown() {
		TestWindow.filler = new XSpriteFiller() {
			@Override
			public void fill(XWindow w) {
				w.addChild(ani = w.createAnimation());
			}
		};
		RenderEngine.I.showWindow(TestWindow.class);
		return ani;
	}

	private final Runnable countFinish = new Runnable() {
		@Override
		public void run() {
			finished++;
		}
	};

	@Test
	public void aniStartsAfterItsOffsetAndReportsItsEndOnTheNextFrame() {
		shown().play(new AniAlpha(0, 1, 100).setStartOffset(100).setFinishListener(countFinish));
		// The sprite is still inside the 100 ms offset, so it keeps its own alpha of 1, not the 0
		// the animation starts from.
		screen.frames(3); // 75 ms
		assertEquals(1f, ani.getAlpha(), 0f);
		screen.frames(3); // 150 ms
		// 50 ms into the 100 ms run from 0 to 1 gives 0.5.
		assertEquals(0.5f, ani.getAlpha(), 0.01f);
		screen.frames(2); // 200 ms: done, listener posted
		assertEquals(1f, ani.getAlpha(), 0f);
		// The end is reached, but the listener is posted, so it runs on the next frame and only
		// once.
		assertEquals(0, finished);
		screen.frames(1);
		assertEquals(1, finished);
		screen.frames(10);
		assertEquals(1, finished);
	}

	@Test
	public void repeatModesLoopWithoutFinishing() {
		XAnimation a = shown();
		a.play(new AniMove(100, 0, 100).setPlayMode(Ani.PlayMode.REPEAT).setFinishListener(countFinish));
		screen.frames(5); // 125 ms
		// At 125 ms, REPEAT is 25 ms into its second pass, so x is 100 * 25 / 100 = 25.
		assertEquals(25, a.getX());
		a.clearAnimation();
		a.setX(0);
		a.play(new AniMove(100, 0, 100).setPlayMode(Ani.PlayMode.REPEAT_REVERSE));
		screen.frames(5);
		// At 125 ms, REPEAT_REVERSE is 25 ms into the backward pass, so x is 100 - 25 = 75.
		assertEquals(75, a.getX());
		screen.frames(4); // 225 ms: forward again
		assertEquals(25, a.getX());
		assertEquals(0, finished);
	}

	@Test
	public void relativeMovesAddUp() {
		XAnimation a = shown();
		a.setY(300);
		// Each move adds -25 to y, and the second starts after 100 ms, so 300 becomes 250 by 200
		// ms.
		a.play(new AniMove(0, -25, 50));
		a.play(new AniMove(0, -25, 50).setStartOffset(100));
		screen.frames(8);
		assertEquals(250, a.getY());
	}

	@Test
	public void combinedAnisStartTogetherAndLastUntilTheLatestEnds() {
		Ani first = new AniAlpha(1, 0, 100);
		Ani second = new AniMove(10, 0, 100).setStartOffset(150);
		first.combine(second);
		// The combined length runs to the latest end: the second's offset of 150 plus its 100.
		assertEquals(250, first.getDuration());
		first.setStartTime(1000);
		// Setting the first's start time shifts the combined animation too: 1000 + 150.
		assertEquals(1150, second.getStartTime());
	}
}
