/*
 * Plays the scripted opening cutscene on a fixed timeline: four full-screen images fade in and out
 * in turn, each with a line of subtitle text, then a figure, a chapter title, a lightning image
 * with its sound, and a brief white flash before the drama closes. updateDrama is called
 * repeatedly with the elapsed drama time in milliseconds, and the inherited ifCount serves as the
 * step index. Each call runs at most one step, and only once that step's time is reached. Sprites
 * created in earlier steps are kept in fields because later steps fade, hide or reset them, so the
 * steps must run strictly in order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;

public final class DramaOpening extends DramaBase{
	private DramaAni titleFrame1;
	private DramaAni titleFrame2;
	private DramaAni subtitle2;
	private DramaAni titleFrame3;
	private DramaAni subtitle3;
	private DramaAni titleFrame4;
	private DramaAni figureRen;
	private DramaAni subtitle4;
	private DramaAni chapterTitle;
	private DramaAni subtitle1;
	private DramaAni lightningFlash;
	private DramaAni screenMask;

	/**
	 * Registers the two sound effects that steps 9 and 18 later play by the same paths.
	 */
	public DramaOpening() {
		addSfx("res/sound/sfx_shou.ogg");
		addSfx("res/sound/sfx_shandian.ogg");
	}

	@Override
	public void updateDrama(long dramaTime) {
		// Reading ifCount once means a single call can match only one branch, so if dramaTime
		// jumps ahead, the missed steps catch up one per call rather than all at once.
		int step = ifCount;
		if (step == 0 && dramaTime >= 0) {
			titleFrame1 = new DramaAni(this);
			titleFrame1.toImage("res/img04/piantou1.png");
			addChild(titleFrame1);
			titleFrame1.setX(0).setY(0);
			titleFrame1.setAlpha(0f);
			titleFrame1.play(new AniAlpha(0f, 1f, 1000));
			ifCount++;
		} else if (step == 1 && dramaTime >= 1000) {
			// Pins alpha to the end value of the 1000 ms fade started at step 0 (0 + 1000 = 1000),
			// so later fades start from a known value.
			titleFrame1.setAlpha(1f);
			subtitle1 = new DramaAni(this);
			subtitle1.toText();
			addChild(subtitle1);
			subtitle1.setX(100).setY(430);
			subtitle1.setTextColor(0xffffffff);
			subtitle1.setText("三千年前，一个凡人历经艰苦磨难，不断突破修真境界，最终飞升成仙！");
			ifCount++;
		} else if (step == 2 && dramaTime >= 4583) {
			titleFrame1.setAlpha(1f);
			// The 750 ms fade-out ends at 4583 + 750 = 5333, which is exactly when step 3 sets
			// alpha to 0.
			titleFrame1.play(new AniAlpha(1f, 0f, 750));
			subtitle1.setVisible(false);
			ifCount++;
		} else if (step == 3 && dramaTime >= 5333) {
			titleFrame1.setAlpha(0f);
			ifCount++;
		} else if (step == 4 && dramaTime >= 5417) {
			titleFrame2 = new DramaAni(this);
			titleFrame2.toImage("res/img04/piantou2.png");
			addChild(titleFrame2);
			titleFrame2.setX(0).setY(0);
			titleFrame2.setAlpha(0f);
			titleFrame2.play(new AniAlpha(0f, 1f, 1000));
			ifCount++;
		} else if (step == 5 && dramaTime >= 6417) {
			titleFrame2.setAlpha(1f);
			subtitle2 = new DramaAni(this);
			subtitle2.toText();
			addChild(subtitle2);
			subtitle2.setX(178).setY(430);
			subtitle2.setTextColor(0xffffffff);
			subtitle2.setText("青元子：你终于来了，可现在这还不是你该来的地方。");
			ifCount++;
		} else if (step == 6 && dramaTime >= 9417) {
			titleFrame2.setAlpha(1f);
			titleFrame2.play(new AniAlpha(1f, 0f, 1000));
			ifCount++;
		} else if (step == 7 && dramaTime >= 10417) {
			titleFrame2.setAlpha(0f);
			subtitle2.setVisible(false);
			titleFrame3 = new DramaAni(this);
			titleFrame3.toImage("res/img04/piantou3.png");
			addChild(titleFrame3);
			titleFrame3.setX(0).setY(0);
			titleFrame3.setAlpha(0f);
			titleFrame3.play(new AniAlpha(0f, 1f, 1000));
			ifCount++;
		} else if (step == 8 && dramaTime >= 11417) {
			titleFrame3.setAlpha(1f);
			subtitle3 = new DramaAni(this);
			subtitle3.toText();
			addChild(subtitle3);
			subtitle3.setX(90).setY(430);
			subtitle3.setTextColor(0xffffffff);
			subtitle3.setText("青元子：天命有常，大道无为，生即是灭，生死轮回。你还是再去轮回吧！");
			ifCount++;
		} else if (step == 9 && dramaTime >= 14167) {
			playSfx("res/sound/sfx_shou.ogg");
			ifCount++;
		} else if (step == 10 && dramaTime >= 14417) {
			titleFrame3.setAlpha(1f);
			titleFrame3.play(new AniAlpha(1f, 0f, 1000));
			ifCount++;
		} else if (step == 11 && dramaTime >= 15417) {
			titleFrame3.setAlpha(0f);
			subtitle3.setVisible(false);
			titleFrame4 = new DramaAni(this);
			titleFrame4.toImage("res/img04/piantou4.png");
			addChild(titleFrame4);
			titleFrame4.setX(0).setY(0);
			titleFrame4.setAlpha(0f);
			titleFrame4.play(new AniAlpha(0f, 1f, 1000));
			// The figure is added after titleFrame4, so it is drawn on top of the frame and stays
			// on screen after the frame fades out.
			figureRen = new DramaAni(this);
			figureRen.toImage("res/img04/ren1.png");
			addChild(figureRen);
			figureRen.setX(446).setY(83);
			ifCount++;
		} else if (step == 12 && dramaTime >= 16417) {
			titleFrame4.setAlpha(1f);
			subtitle4 = new DramaAni(this);
			subtitle4.toText();
			addChild(subtitle4);
			subtitle4.setX(180).setY(430);
			subtitle4.setTextColor(0xffffffff);
			subtitle4.setText("韩立：轮回！轮回！我若是相信轮回，又何必修炼千年。");
			ifCount++;
		} else if (step == 13 && dramaTime >= 19417) {
			titleFrame4.setAlpha(1f);
			titleFrame4.play(new AniAlpha(1f, 0f, 1000));
			ifCount++;
		} else if (step == 14 && dramaTime >= 20000) {
			// The figure fades out from 20000 to 21000, overlapping the frame's fade (19417 to
			// 20417); step 18 sets its alpha to 0 at 21000.
			figureRen.setAlpha(1f);
			figureRen.play(new AniAlpha(1f, 0f, 1000));
			ifCount++;
		} else if (step == 15 && dramaTime >= 20417) {
			titleFrame4.setAlpha(0f);
			ifCount++;
		} else if (step == 16 && dramaTime >= 20833) {
			subtitle4.setVisible(false);
			chapterTitle = new DramaAni(this);
			chapterTitle.toText();
			addChild(chapterTitle);
			chapterTitle.setX(340).setY(189);
			chapterTitle.setTextColor(0xffffffff);
			chapterTitle.setText("雨夜.枯木村");
			chapterTitle.setAlpha(0f);
			// This 84 ms fade-in ends at 20833 + 84 = 20917, when step 17 fixes the alpha at 1.
			chapterTitle.play(new AniAlpha(0f, 1f, 84));
			ifCount++;
		} else if (step == 17 && dramaTime >= 20917) {
			chapterTitle.setAlpha(1f);
			ifCount++;
		} else if (step == 18 && dramaTime >= 21000) {
			figureRen.setAlpha(0f);
			lightningFlash = new DramaAni(this);
			lightningFlash.toImage("res/img04/shandian.png");
			addChild(lightningFlash);
			lightningFlash.setX(243).setY(21);
			lightningFlash.setAlpha(1f);
			// The flash lasts 167 ms (21000 to 21167), and its sound starts on the same step, so
			// image and sound begin together.
			lightningFlash.play(new AniAlpha(1f, 0f, 167));
			playSfx("res/sound/sfx_shandian.ogg");
			ifCount++;
		} else if (step == 19 && dramaTime >= 21167) {
			lightningFlash.setAlpha(0f);
			screenMask = new DramaAni(this);
			// Covers the screen with an opaque white mask for an 83 ms flash, ending at 21167 + 83
			// = 21250.
			screenMask.toMask(0xffffffff);
			addChild(screenMask);
			screenMask.setX(0).setY(0);
			screenMask.setAlpha(1f);
			screenMask.play(new AniAlpha(1f, 0f, 83));
			ifCount++;
		} else if (step == 20 && dramaTime >= 21250) {
			screenMask.setAlpha(0f);
			ifCount++;
		} else if (step == 21 && dramaTime >= 21667) {
			// ifCount is still incremented after close(), so no branch matches on any later call
			// and close is not repeated.
			close();
			ifCount++;
		}
	}
}
