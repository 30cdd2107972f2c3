/*
 * Runs a scripted cutscene as a step machine that is driven by repeated updateDrama calls carrying
 * an elapsed time. The inherited counter ifCount selects the next step. Each step fires once
 * nowTime reaches its threshold, then advances the counter. Step 0 builds the backdrop, the two
 * map layers, two looping sprites and an opaque black overlay. Later steps fade that overlay out,
 * swap dialogue lines in a shared portrait, name and text area, call waitForClick each time the
 * yellow prompt is shown, play sprite actions with timed moves and fades, and finally fade to
 * black and call close. Each DramaAni field is assigned in exactly one step, and any other step
 * that touches it comes later.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama2 extends DramaBase {
	private DramaAni backdropImage;

	private DramaAni dialogText;

	private DramaAni beastSprite;

	private DramaAni continueText;

	/**
	 * Second full-screen black mask, kept apart from blackOverlay; it is created only in step 44,
	 * for the closing fade to black.
	 */
	private DramaAni fadeMask;

	private DramaAni roleSprite;

	private DramaAni rightBeastSprite;

	private DramaAni effectSprite;

	private DramaAni minionSpriteA;

	private DramaAni minionSpriteB;

	private DramaAni mapBackground;

	private DramaAni minionSpriteC;

	private DramaAni strikeSprite;

	/**
	 * Opaque mask created in step 0 at alpha 1, so the scene starts fully covered; step 2 fades it
	 * out and step 4 pins it to 0.
	 */
	private DramaAni blackOverlay;

	private DramaAni titleText;

	private DramaAni rolePortrait;

	private DramaAni mapBackgroundFlipped;

	private DramaAni pictureImage;

	private DramaAni nameText;

	@Override
	public void updateDrama(long nowTime) {
		// Only one branch runs per call, so steps advance at most one per call even when nowTime
		// has passed several thresholds: with ifCount 9 and nowTime 3200, step 9 (2750) runs now,
		// and step 10 (3083) waits for the next call. A negative nowTime keeps step 0 from
		// running. Every later step dereferences fields assigned in earlier steps, which would
		// still be null if a step were skipped.
		if (ifCount == 0 && nowTime >= 0) {
			{
				// 背景图片
				backdropImage = new DramaAni(this);
				backdropImage.toImage("res/img10/zzbcq90011.png");
				addChild(backdropImage);
				backdropImage.setX(0).setY(0);
			}
			{
				// map
				mapBackground = new DramaAni(this);
				mapBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(mapBackground);
				mapBackground.setX(0).setY(0);
			}
			{
				// map
				mapBackgroundFlipped = new DramaAni(this);
				mapBackgroundFlipped.toImage("res/img00/battle_nr_bj_ditu.png");
				// Uses the same map image as mapBackground, flipped with flipY and placed 382
				// lower.
				mapBackgroundFlipped.flipY();
				addChild(mapBackgroundFlipped);
				mapBackgroundFlipped.setX(0).setY(382);
			}
			{
				// beast
				beastSprite = new DramaAni(this);
				addChild(beastSprite);
				beastSprite.setX(225).setY(302);
				Jta jta = getTextureLoader().loadJta("res/ani0/dgw105900.jta",
						false);
				jta.bindAction(0);
				AniFrame aniFrame = new AniFrame(beastSprite, jta, false);
				// REPEAT keeps action 0 looping until step 16 gives this sprite a new AniFrame.
				aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
				beastSprite.play(aniFrame);
			}
			{
				// role left
				roleSprite = new DramaAni(this);
				addChild(roleSprite);
				roleSprite.setX(130).setY(330);
				Jta jta = getTextureLoader()
						.loadJta(getRoleBattleJta(), false);
				jta.bindAction(0);
				AniFrame aniFrame = new AniFrame(roleSprite, jta, false);
				aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
				roleSprite.play(aniFrame);
			}
			{
				// black mask
				blackOverlay = new DramaAni(this);
				blackOverlay.toMask(0xff000000);
				addChild(blackOverlay);
				blackOverlay.setX(0).setY(0);
				blackOverlay.setAlpha(1f);
			}
			ifCount++;
		} else if (ifCount == 1 && nowTime >= 417) {
			{
				// 标题
				titleText = new DramaAni(this);
				titleText.toText();
				addChild(titleText);
				titleText.setX(350).setY(240);
				titleText.setTextColor(0xffffffff);
				titleText.setText("树林深处");
			}
			ifCount++;
		} else if (ifCount == 2 && nowTime >= 1417) {
			{
				// black mask
				blackOverlay.setAlpha(1f);
				// The 416 fade starts at 1417 and ends at 1833, exactly when step 4 sets alpha 0,
				// so step 4 fixes the end value however far the fade has got.
				blackOverlay.play(new AniAlpha(1f, 0f, 416));
			}
			ifCount++;
		} else if (ifCount == 3 && nowTime >= 1667) {
			{
				// 标题
				titleText.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 4 && nowTime >= 1833) {
			{
				// black mask
				blackOverlay.setAlpha(0f);
			}
			ifCount++;
		} else if (ifCount == 5 && nowTime >= 2083) {
			{
				// 主文
				dialogText = new DramaAni(this);
				dialogText.toText();
				addChild(dialogText);
				dialogText.setX(160).setY(422);
				dialogText.setTextColor(0xffffffff);
				dialogText.setText("树林中烟雾弥漫，不时传来几声怪叫，却始终不见妖兽身影。");
			}
			ifCount++;
		} else if (ifCount == 6 && nowTime >= 2333) {
			{
				// 继续
				continueText = new DramaAni(this);
				continueText.toText();
				addChild(continueText);
				continueText.setX(600).setY(460);
				continueText.setTextColor(0xfffff000);
				continueText.setText("点击继续");
				continueText.setTextSize(15);
				// From here on the same prompt is hidden after each line and shown again in steps
				// 10, 14, 20, 30, 34 and 43, each of which also calls waitForClick.
				waitForClick();
			}
			ifCount++;
		} else if (ifCount == 7 && nowTime >= 2417) {
			{
				// 主文
				dialogText.setVisible(false);
			}
			{
				// 继续
				continueText.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 8 && nowTime >= 2667) {
			{
				// 头像框
				pictureImage = new DramaAni(this);
				pictureImage.toImage("res/img10/zzbnp100451.png");
				addChild(pictureImage);
				pictureImage.setX(0).setY(241);
			}
			{
				// 名字
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197).setY(395);
				nameText.setTextColor(0xfffff000);
				nameText.setText("王护法");
			}
			{
				// 主文
				dialogText.setX(160).setY(422);
				// The text is hidden from step 7 while it moves 65 along X over 83. That run ends
				// at 2667 + 83 = 2750, where step 9 shows it again and sets X to 225 = 160 + 65
				// directly.
				dialogText.play(new AniMove(65, 0, 83));
			}
			ifCount++;
		} else if (ifCount == 9 && nowTime >= 2750) {
			{
				// 主文
				dialogText.setVisible(true);
				dialogText.setX(225).setY(422);
				dialogText.setText("这厮不知躲去了哪里，恐怕今天我们要空手而归了。");
			}
			ifCount++;
		} else if (ifCount == 10 && nowTime >= 3083) {
			{
				// 继续
				continueText.setVisible(true);
				waitForClick();
			}
			ifCount++;
		} else if (ifCount == 11 && nowTime >= 3167) {
			{
				// 头像框
				pictureImage.setVisible(false);
			}
			{
				// 名字
				nameText.setVisible(false);
			}
			{
				// 主文
				dialogText.setVisible(false);
			}
			{
				// 继续
				continueText.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 12 && nowTime >= 3333) {
			{
				// 头像框
				rolePortrait = new DramaAni(this);
				// Shares position (0, 241) with pictureImage, and the steps never show both at
				// once: each step that shows one of them comes after a step that hid the other.
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
			}
			{
				// 名字
				nameText.setVisible(true);
				// nameText serves both speakers; only its text changes between the role name and
				// the fixed name.
				nameText.setText(getRoleName());
			}
			ifCount++;
		} else if (ifCount == 13 && nowTime >= 3417) {
			{
				// 主文
				dialogText.setVisible(true);
				dialogText.setText("小心，那边有响动！");
			}
			ifCount++;
		} else if (ifCount == 14 && nowTime >= 3750) {
			{
				// 继续
				continueText.setVisible(true);
				waitForClick();
			}
			ifCount++;
		} else if (ifCount == 15 && nowTime >= 3833) {
			{
				// 背景音乐
				SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			}
			{
				// beast right
				rightBeastSprite = new DramaAni(this);
				addChild(rightBeastSprite);
				rightBeastSprite.setX(585).setY(302);
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw109500.jta", true);
				jta.bindAction(0);
				AniFrame aniFrame = new AniFrame(rightBeastSprite, jta, true);
				aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
				rightBeastSprite.play(aniFrame);
				// Alpha is set to 0 before the fade, so the sprite starts hidden. The 750 fade
				// runs from 3833 to 4583, where step 17 sets alpha 1 explicitly.
				rightBeastSprite.setAlpha(0f);
				rightBeastSprite.play(new AniAlpha(0f, 1f, 750));
			}
			{
				// fire right
				effectSprite = new DramaAni(this);
				addChild(effectSprite);
				effectSprite.setX(585).setY(333);
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/tjn626101.jta", false);
				jta.bindAction(0);
				AniFrame aniFrame = new AniFrame(effectSprite, jta, false);
				// No play mode is set here, unlike the REPEAT loops; step 17 hides this sprite.
				effectSprite.play(aniFrame);
			}
			{
				// 头像框
				rolePortrait.setVisible(false);
			}
			{
				// 名字
				nameText.setVisible(false);
			}
			{
				// 主文
				dialogText.setVisible(false);
			}
			{
				// 继续
				continueText.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 16 && nowTime >= 4500) {
			{
				// beast left
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				// The jta is loaded again because the step 0 Jta was a local. This AniFrame gets
				// no setPlayMode call, so it keeps AniFrame's default rather than REPEAT.
				jta.bindAction(3);
				AniFrame aniFrame = new AniFrame(beastSprite, jta, false);
				beastSprite.play(aniFrame);
			}
			{
				// role left
				Jta jta = getTextureLoader()
						.loadJta(getRoleBattleJta(), false);
				jta.bindAction(3);
				AniFrame aniFrame = new AniFrame(roleSprite, jta, false);
				roleSprite.play(aniFrame);
			}
			ifCount++;
		} else if (ifCount == 17 && nowTime >= 4583) {
			{
				// beast right
				rightBeastSprite.setAlpha(1f);
			}
			{
				// fire right
				effectSprite.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 18 && nowTime >= 5083) {
			{
				// 头像框
				pictureImage.setVisible(true);
			}
			{
				// 名字
				nameText.setVisible(true);
				// Resets the fixed name because step 12 replaced it with the role name. Step 32
				// shows nameText again without setting any text and relies on this value.
				nameText.setText("王护法");
			}
			ifCount++;
		} else if (ifCount == 19 && nowTime >= 5167) {
			{
				// 主文
				dialogText.setVisible(true);
				dialogText.setText("好强的灵压，看来就是这只妖兽在作怪了！！！");
			}
			ifCount++;
		} else if (ifCount == 20 && nowTime >= 5500) {
			{
				// 继续
				continueText.setVisible(true);
				waitForClick();
			}
			ifCount++;
		} else if (ifCount == 21 && nowTime >= 5583) {
			{
				// 头像框
				pictureImage.setVisible(false);
			}
			{
				// 名字
				nameText.setVisible(false);
			}
			{
				// 主文
				dialogText.setVisible(false);
			}
			{
				// 继续
				continueText.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 22 && nowTime >= 5833) {
			{
				// beast left
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				// Binds action index 2 this time, where steps 16 and 38 bind 3 on the same path.
				jta.bindAction(2);
				AniFrame aniFrame = new AniFrame(beastSprite, jta, false);
				beastSprite.play(aniFrame);
			}
			ifCount++;
		} else if (ifCount == 23 && nowTime >= 6083) {
			{
				// minion a
				minionSpriteA = new DramaAni(this);
				// The three minions load the same jta path, each with its own loadJta call. They
				// appear 250 apart (6083, 6333, 6583) and are hidden in the same order at 6667,
				// 6917 and 7167.
				addChild(minionSpriteA);
				minionSpriteA.setX(510).setY(210);
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/tjn500101.jta", false);
				jta.bindAction(0);
				AniFrame aniFrame = new AniFrame(minionSpriteA, jta, false);
				minionSpriteA.play(aniFrame);
			}
			ifCount++;
		} else if (ifCount == 24 && nowTime >= 6333) {
			{
				// minion b
				minionSpriteB = new DramaAni(this);
				addChild(minionSpriteB);
				minionSpriteB.setX(530).setY(280);
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/tjn500101.jta", false);
				jta.bindAction(0);
				AniFrame aniFrame = new AniFrame(minionSpriteB, jta, false);
				minionSpriteB.play(aniFrame);
			}
			ifCount++;
		} else if (ifCount == 25 && nowTime >= 6583) {
			{
				// minion c
				minionSpriteC = new DramaAni(this);
				addChild(minionSpriteC);
				minionSpriteC.setX(540).setY(350);
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/tjn500101.jta", false);
				jta.bindAction(0);
				AniFrame aniFrame = new AniFrame(minionSpriteC, jta, false);
				minionSpriteC.play(aniFrame);
			}
			ifCount++;
		} else if (ifCount == 26 && nowTime >= 6667) {
			{
				// minion a
				minionSpriteA.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 27 && nowTime >= 6917) {
			{
				// minion b
				minionSpriteB.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 28 && nowTime >= 7167) {
			{
				// minion c
				minionSpriteC.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 29 && nowTime >= 7250) {
			{
				// 主文
				dialogText.setVisible(true);
				dialogText.setText("几把飞刀打在妖兽身上，竟不能伤它分毫。");
			}
			ifCount++;
		} else if (ifCount == 30 && nowTime >= 7583) {
			{
				// 继续
				continueText.setVisible(true);
				waitForClick();
			}
			ifCount++;
		} else if (ifCount == 31 && nowTime >= 7667) {
			{
				// 主文
				dialogText.setVisible(false);
			}
			{
				// 继续
				continueText.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 32 && nowTime >= 8083) {
			{
				// 头像框
				pictureImage.setVisible(true);
			}
			{
				// 名字
				nameText.setVisible(true);
			}
			ifCount++;
		} else if (ifCount == 33 && nowTime >= 8167) {
			{
				// 主文
				dialogText.setVisible(true);
				dialogText.setText("额！这，这家伙不是我们能对付的！快跑！");
			}
			ifCount++;
		} else if (ifCount == 34 && nowTime >= 8500) {
			{
				// 继续
				continueText.setVisible(true);
				waitForClick();
			}
			ifCount++;
		} else if (ifCount == 35 && nowTime >= 8583) {
			{
				// 头像框
				pictureImage.setVisible(false);
			}
			{
				// 名字
				nameText.setVisible(false);
			}
			{
				// 主文
				dialogText.setVisible(false);
			}
			{
				// 继续
				continueText.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 36 && nowTime >= 8667) {
			{
				// beast right
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw109500.jta", true);
				// Passes true to both loadJta and AniFrame, as step 15 did for this sprite, while
				// the left-side sprites pass false.
				jta.bindAction(2);
				AniFrame aniFrame = new AniFrame(rightBeastSprite, jta, true);
				rightBeastSprite.play(aniFrame);
			}
			ifCount++;
		} else if (ifCount == 37 && nowTime >= 8917) {
			{
				// effect
				strikeSprite = new DramaAni(this);
				addChild(strikeSprite);
				// Placed at the beast's coordinates (225, 302).
				strikeSprite.setX(225).setY(302);
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/tjn605101.jta", true);
				jta.bindAction(0);
				AniFrame aniFrame = new AniFrame(strikeSprite, jta, true);
				strikeSprite.play(aniFrame);
			}
			ifCount++;
		} else if (ifCount == 38 && nowTime >= 9083) {
			{
				// beast left
				Jta jta = getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta.bindAction(3);
				AniFrame aniFrame = new AniFrame(beastSprite, jta, false);
				beastSprite.play(aniFrame);
			}
			{
				// beast
				beastSprite.setX(225).setY(302);
				// Moves by (-325, -102) over 250, from 9083 to 9333. At that point step 39 sets
				// the end point (-100, 200) = (225 - 325, 302 - 102) directly and hides the
				// sprite.
				beastSprite.play(new AniMove(-325, -102, 250));
			}
			ifCount++;
		} else if (ifCount == 39 && nowTime >= 9333) {
			{
				// beast
				beastSprite.setX(-100).setY(200);
				beastSprite.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 40 && nowTime >= 9583) {
			{
				// effect
				strikeSprite.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 41 && nowTime >= 9750) {
			{
				// 头像框
				rolePortrait.setVisible(true);
			}
			{
				// 名字
				nameText.setVisible(true);
				nameText.setText(getRoleName());
			}
			ifCount++;
		} else if (ifCount == 42 && nowTime >= 9833) {
			{
				// 主文
				dialogText.setVisible(true);
				dialogText.setText("啊！王护法！");
			}
			ifCount++;
		} else if (ifCount == 43 && nowTime >= 10167) {
			{
				// 继续
				continueText.setVisible(true);
				waitForClick();
			}
			ifCount++;
		} else if (ifCount == 44 && nowTime >= 10250) {
			{
				// 头像框
				rolePortrait.setVisible(false);
			}
			{
				// 名字
				nameText.setVisible(false);
			}
			{
				// 主文
				dialogText.setVisible(false);
			}
			{
				// 继续
				continueText.setVisible(false);
			}
			{
				// black mask
				fadeMask = new DramaAni(this);
				fadeMask.toMask(0xff000000);
				addChild(fadeMask);
				fadeMask.setX(0).setY(0);
				fadeMask.setAlpha(0f);
				// The 833 fade from 10250 ends at 11083, where step 45 sets alpha 1. The screen
				// then stays black until step 46 at 12333.
				fadeMask.play(new AniAlpha(0f, 1f, 833));
			}
			ifCount++;
		} else if (ifCount == 45 && nowTime >= 11083) {
			{
				// black mask
				fadeMask.setAlpha(1f);
			}
			ifCount++;
		} else if (ifCount == 46 && nowTime >= 12333) {
			close();
			// Raising ifCount to 47 leaves no branch that matches, so later calls to updateDrama
			// do nothing, and close is called only once from here.
			ifCount++;
		}
	}
}
