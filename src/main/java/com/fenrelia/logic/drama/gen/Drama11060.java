/*
 * Plays a timed scripted scene against a single right-hand monster. Each updateDrama call runs at
 * most one case of the switch on the inherited ifCount, and a case fires and advances ifCount only
 * when dramaTime reaches its threshold. An opening mask fades out, a fixed-name speaker and the
 * player's role exchange three dialogue boxes, and a second mask fades in before close. The
 * dialogue objects are built once in case 2; later cases only toggle their visibility and replace
 * their text, so they rely on case 2 having run.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11060 extends DramaBase {

	/**
	 * Each field stays null until the case that creates it runs.
	 */
	private DramaAni rightMonster;
	private DramaAni leftHero;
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
		// Thresholds rise from case to case, and only one case runs per call, so a late dramaTime
		// still plays the steps one per call. After case 10, ifCount is 11 and no case matches.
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
				// The lower strip is the upper strip's image mirrored vertically, placed at y 382.
				bottomBackground.flipY();

				addChild(bottomBackground);
				bottomBackground.setX(0).setY(382);

				// 左侧英雄
				leftHero = new DramaAni(this);
				addChild(leftHero);
				leftHero.setX(250).setY(302);

				// The hero's animation path comes from getRoleBattleJta and is passed false for
				// both loadJta and AniFrame. The monster below passes true for both.
				Jta leftHeroJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				leftHeroJta.bindAction(0);
				AniFrame leftHeroAni = new AniFrame(leftHero, leftHeroJta, false);
				leftHeroAni.setPlayMode(Ani.PlayMode.REPEAT);
				leftHero.play(leftHeroAni);

				// 右侧怪物
				rightMonster = new DramaAni(this);
				addChild(rightMonster);
				rightMonster.setX(580).setY(302);

				Jta rightMonsterJta = getTextureLoader().loadJta("res/ani0/dgw108300.jta", true);
				rightMonsterJta.bindAction(0);
				AniFrame rightMonsterAni = new AniFrame(rightMonster, rightMonsterJta, true);
				rightMonsterAni.setPlayMode(Ani.PlayMode.REPEAT);
				rightMonster.play(rightMonsterAni);

				// 遮罩
				fadeMask = new DramaAni(this);
				fadeMask.toMask(0xFF000000);
				addChild(fadeMask);
				fadeMask.setX(0).setY(0);
				fadeMask.setAlpha(1.0f);
				// The mask fades from 1.0 to 0.0 over 1083, the same time case 1 waits for before
				// pinning alpha to exactly 0.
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
				speakerImage = new DramaAni(this);
				// Layout: the portrait sits at (0, 241), the name at (197, 395), the rows at x 225
				// on y 422 and 450, and the prompt at (600, 460) in size 15.
				speakerImage.toImage("res/img10/zzbnp100551.png");
				addChild(speakerImage);
				speakerImage.setX(0).setY(241);
				speakerImage.setVisible(true);

				// 角色名字
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197).setY(395);
				nameText.setTextColor(0xFFFFF000);
				nameText.setText("飞虹山弟子");

				// 第一行对话
				lineOneText = new DramaAni(this);
				lineOneText.toText();
				addChild(lineOneText);
				lineOneText.setX(225).setY(422);
				lineOneText.setTextColor(0xFFFFFFFF);
				lineOneText.setText("你就是击败陈横的那个新来的弟子么？看起来资质平平");

				// 第二行对话
				lineTwoText = new DramaAni(this);
				lineTwoText.toText();
				addChild(lineTwoText);
				lineTwoText.setX(225).setY(450);
				lineTwoText.setTextColor(0xFFFFFFFF);
				lineTwoText.setText("嘛。");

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
				speakerImage.setVisible(false);

				nameText.setVisible(false);

				lineOneText.setVisible(false);

				lineTwoText.setVisible(false);

				continueText.setVisible(false);

				ifCount++;
			}
			break;
		case 4:
			if (dramaTime >= 1667L) {
				// 头像
				rolePortrait = new DramaAni(this);
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
				rolePortrait.setVisible(true);

				// 角色名字
				nameText.setVisible(true);
				nameText.setText(getRoleName());

				// 第一行对话
				lineOneText.setVisible(true);
				// The player's reply fits on one row, so lineTwoText stays hidden from case 3
				// onward.
				lineOneText.setText("是的，师兄！");

				continueText.setVisible(true);

				waitForClick();

				ifCount++;
			}
			break;
		case 5:
			if (dramaTime >= 1917L) {
				rolePortrait.setVisible(false);

				nameText.setVisible(false);

				lineOneText.setVisible(false);

				continueText.setVisible(false);

				ifCount++;
			}
			break;
		case 6:
			if (dramaTime >= 2000L) {
				speakerImage.setVisible(true);

				nameText.setVisible(true);
				// The name is set again because case 4 replaced it with getRoleName. Only the
				// first row is shown, so case 7 hides just four elements.
				nameText.setText("飞虹山弟子");

				lineOneText.setVisible(true);
				lineOneText.setText("不管你用什么方法打败陈横的，我可不会对你手下留情！");

				continueText.setVisible(true);

				waitForClick();

				ifCount++;
			}
			break;
		case 7:
			if (dramaTime >= 2250L) {
				speakerImage.setVisible(false);

				nameText.setVisible(false);

				lineOneText.setVisible(false);

				continueText.setVisible(false);

				ifCount++;
			}
			break;
		case 8:
			if (dramaTime >= 2333L) {
				endMask = new DramaAni(this);
				endMask.toMask(0xFF000000);
				addChild(endMask);
				endMask.setX(0).setY(0);
				endMask.setAlpha(0.0f);
				// A second mask fades from 0.0 to 1.0 over 334, ending at 2333 + 334 = 2667, when
				// case 9 pins it opaque.
				endMask.play(new AniAlpha(0.0f, 1.0f, 334));

				ifCount++;
			}
			break;
		case 9:
			if (dramaTime >= 2667L) {
				endMask.setAlpha(1.0f);

				ifCount++;
			}
			break;
		case 10:
			if (dramaTime >= 3333L) {
				// Runs 666 after the mask becomes fully opaque (2667 to 3333).
				close();

				ifCount++;
			}
			break;
		}
	}
}
