/*
 * Plays a timed scripted scene in which the same monster animation file is loaded four times and
 * placed around the right side, facing the player's hero and a left monster. Each updateDrama call
 * runs at most one case of the switch on the inherited ifCount, and a case fires and advances
 * ifCount only when dramaTime reaches its threshold. After an opening mask fades out, the player's
 * role speaks a single line, a fixed-name speaker answers over two lines, and a second mask fades
 * in before close. Text objects created in case 2 are reused later, so the order of cases matters.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11059 extends DramaBase {

	/**
	 * Fields are assigned in the case that first needs them. speakerImage and lineTwoText stay
	 * null until case 4, and case 5 hides them without checks, relying on case 4 having run first.
	 */
	private DramaAni rightMonsterFront;
	private DramaAni rightMonsterLower;
	private DramaAni rightMonsterUpper;
	private DramaAni rightMonsterBack;
	private DramaAni leftHero;
	private DramaAni leftMonster;
	private DramaAni topBackground;
	private DramaAni bottomBackground;
	private DramaAni backdrop;
	private DramaAni rolePortrait;
	private DramaAni speakerImage;
	private DramaAni lineTwoText;
	private DramaAni lineOneText;
	private DramaAni endMask;
	private DramaAni nameText;
	private DramaAni continueText;
	private DramaAni fadeMask;

	@Override
	public void updateDrama(long dramaTime) {
		// Only one case runs per call, so even if dramaTime has already passed several thresholds,
		// the steps still play one per call in order. Once case 8 sets ifCount to 9, no case
		// matches and later calls do nothing.
		switch (ifCount) {
		case 0:
			if (dramaTime >= 0L) {
				// 背景图片
				backdrop = new DramaAni(this);
				backdrop.toImage("res/img10/zzbcq90009.png");
				addChild(backdrop);
				backdrop.setX(0).setY(0);
				backdrop.setAlpha(1.0f);

				// 背景音乐
				SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

				// 上背景图
				topBackground = new DramaAni(this);
				topBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(topBackground);
				topBackground.setX(0).setY(0);

				// 下背景图
				bottomBackground = new DramaAni(this);
				bottomBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				// The lower strip reuses the upper strip's image, mirrored vertically, and sits at
				// y 382.
				bottomBackground.flipY();

				addChild(bottomBackground);
				bottomBackground.setX(0).setY(382);

				// 左侧英雄
				leftHero = new DramaAni(this);
				addChild(leftHero);
				leftHero.setX(250).setY(302);

				// The hero's path comes from getRoleBattleJta. Action 0 is bound before the
				// AniFrame is built, and REPEAT keeps the animation looping.
				Jta leftHeroJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				leftHeroJta.bindAction(0);
				AniFrame leftHeroAni = new AniFrame(leftHero, leftHeroJta, false);
				leftHeroAni.setPlayMode(Ani.PlayMode.REPEAT);
				leftHero.play(leftHeroAni);

				// 右侧怪物
				rightMonsterFront = new DramaAni(this);
				addChild(rightMonsterFront);
				rightMonsterFront.setX(630).setY(302);

				// All four right-hand sprites use this same file, each with its own loadJta call
				// and its own AniFrame. Three share x 630 at y 222, 302 and 382 (80 apart), and
				// one sits in front at (530, 302). Each passes true to both loadJta and AniFrame.
				Jta rightMonsterFrontJta = getTextureLoader().loadJta("res/ani0/dgw107600.jta", true);
				rightMonsterFrontJta.bindAction(0);
				AniFrame rightMonsterFrontAni = new AniFrame(rightMonsterFront, rightMonsterFrontJta, true);
				rightMonsterFrontAni.setPlayMode(Ani.PlayMode.REPEAT);
				rightMonsterFront.play(rightMonsterFrontAni);

				// 右侧怪物
				rightMonsterLower = new DramaAni(this);
				addChild(rightMonsterLower);
				rightMonsterLower.setX(630).setY(382);

				Jta rightMonsterLowerJta = getTextureLoader().loadJta("res/ani0/dgw107600.jta", true);
				rightMonsterLowerJta.bindAction(0);
				AniFrame rightMonsterLowerAni = new AniFrame(rightMonsterLower, rightMonsterLowerJta, true);
				rightMonsterLowerAni.setPlayMode(Ani.PlayMode.REPEAT);
				rightMonsterLower.play(rightMonsterLowerAni);

				// 右侧怪物
				rightMonsterUpper = new DramaAni(this);
				addChild(rightMonsterUpper);
				rightMonsterUpper.setX(630).setY(222);

				Jta rightMonsterUpperJta = getTextureLoader().loadJta("res/ani0/dgw107600.jta", true);
				rightMonsterUpperJta.bindAction(0);
				AniFrame rightMonsterUpperAni = new AniFrame(rightMonsterUpper, rightMonsterUpperJta, true);
				rightMonsterUpperAni.setPlayMode(Ani.PlayMode.REPEAT);
				rightMonsterUpper.play(rightMonsterUpperAni);

				// 右侧怪物
				rightMonsterBack = new DramaAni(this);
				addChild(rightMonsterBack);
				rightMonsterBack.setX(530).setY(302);

				Jta rightMonsterBackJta = getTextureLoader().loadJta("res/ani0/dgw107600.jta", true);
				rightMonsterBackJta.bindAction(0);
				AniFrame rightMonsterBackAni = new AniFrame(rightMonsterBack, rightMonsterBackJta, true);
				rightMonsterBackAni.setPlayMode(Ani.PlayMode.REPEAT);
				rightMonsterBack.play(rightMonsterBackAni);

				// 左侧怪物
				leftMonster = new DramaAni(this);
				addChild(leftMonster);
				leftMonster.setX(180).setY(260);

				Jta leftMonsterJta = getTextureLoader().loadJta("res/ani0/dgw105000.jta", false);
				leftMonsterJta.bindAction(0);
				AniFrame leftMonsterAni = new AniFrame(leftMonster, leftMonsterJta, false);
				leftMonsterAni.setPlayMode(Ani.PlayMode.REPEAT);
				leftMonster.play(leftMonsterAni);

				// 遮罩
				fadeMask = new DramaAni(this);
				fadeMask.toMask(0xFF000000);
				addChild(fadeMask);
				fadeMask.setX(0).setY(0);
				fadeMask.setAlpha(1.0f);
				// The mask fades from 1.0 to 0.0 over 1083, matching the time case 1 waits for
				// before pinning alpha to exactly 0.
				fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));

				ifCount++;
			}
			break;
		case 1:
			if (dramaTime >= 1083L) {
				fadeMask.setAlpha(0.0f);
				ifCount++;
			}
			break;
		case 2:
			if (dramaTime >= 1333L) {
				// 头像
				rolePortrait = new DramaAni(this);
				// Here the player's role speaks first, with the portrait from getRolePortrait and
				// the name from getRoleName.
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
				rolePortrait.setVisible(true);

				// 角色名字
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197).setY(395);
				nameText.setTextColor(0xFFFFF000);
				nameText.setText(getRoleName());

				// 第一行对话
				lineOneText = new DramaAni(this);
				lineOneText.toText();
				addChild(lineOneText);
				lineOneText.setX(225).setY(422);
				lineOneText.setTextColor(0xFFFFFFFF);
				// Only one text row exists at this point; the second row is created in case 4.
				lineOneText.setText("这就是传说中的十八铜人阵？");

				// 点击继续
				continueText = new DramaAni(this);
				continueText.toText();
				addChild(continueText);
				continueText.setX(600).setY(460);
				continueText.setTextColor(0xFFFFF000);
				continueText.setText("点击继续");
				continueText.setTextSize(15);

				waitForClick();

				ifCount++;
			}
			break;
		case 3:
			if (dramaTime >= 1583L) {
				// lineTwoText is not touched here because it has not been created yet.
				rolePortrait.setVisible(false);

				nameText.setVisible(false);

				lineOneText.setVisible(false);

				continueText.setVisible(false);
				ifCount++;
			}
			break;
		case 4:
			if (dramaTime >= 1667L) {
				// 头像
				speakerImage = new DramaAni(this);
				// speakerImage is created only now, at the same (0, 241) spot as rolePortrait, so
				// the two portraits swap by visibility.
				speakerImage.toImage("res/img10/zzbnp100481.png");
				addChild(speakerImage);
				speakerImage.setX(0).setY(241);
				speakerImage.setVisible(true);

				// 角色名字
				nameText.setVisible(true);
				nameText.setText("王长青");

				// 第一行对话
				lineOneText.setVisible(true);
				lineOneText.setText("十八铜人阵，讲究阵法排列，倘若你在战斗中失败，不");

				// 第二行对话
				lineTwoText = new DramaAni(this);
				// The second row is created at x 225, y 450, which is 28 below the first row, and
				// uses the same text color value.
				lineTwoText.toText();
				addChild(lineTwoText);
				lineTwoText.setX(225).setY(450);
				lineTwoText.setTextColor(0xFFFFFFFF);
				lineTwoText.setText("妨试试改变你的阵法！");

				continueText.setVisible(true);

				waitForClick();

				ifCount++;
			}
			break;
		case 5:
			if (dramaTime >= 1917L) {
				speakerImage.setVisible(false);

				nameText.setVisible(false);

				lineOneText.setVisible(false);

				// lineTwoText now exists, so all five dialogue elements are hidden.
				lineTwoText.setVisible(false);

				continueText.setVisible(false);

				ifCount++;
			}
			break;
		case 6:
			if (dramaTime >= 2000L) {
				endMask = new DramaAni(this);
				endMask.toMask(0xFF000000);
				addChild(endMask);
				endMask.setX(0).setY(0);
				endMask.setAlpha(0.0f);
				// A second mask fades from 0.0 to 1.0 over 333, ending at 2000 + 333 = 2333, when
				// case 7 pins it opaque.
				endMask.play(new AniAlpha(0.0f, 1.0f, 333));

				ifCount++;
			}
			break;
		case 7:
			if (dramaTime >= 2333L) {
				endMask.setAlpha(1.0f);

				ifCount++;
			}
			break;
		case 8:
			if (dramaTime >= 2917L) {
				// Runs 584 after the mask becomes fully opaque (2333 to 2917).
				close();

				ifCount++;
			}
			break;
		}
	}
}
