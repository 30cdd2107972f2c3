/*
 * Plays a timed pre-battle cutscene: a scene with two opposing sprites and the player's role fades
 * in from black, and three speakers take turns with one line each. The screen then fades to black
 * and the drama closes. updateDrama advances through the inherited ifCount, one branch per call.
 * Each branch is gated by an elapsed-time threshold and increments ifCount. Text widgets are
 * created once and reused, and later branches swap their text and the portrait visibility.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11019 extends DramaBase {
	private DramaAni backgroundImage;// 背景图

	private DramaAni topBackground;// 上层背景

	private DramaAni bottomBackground;// 下层背景

	private DramaAni selfAnimation;// 己方动画

	private DramaAni enemyAnimation;// 敌方动画

	private DramaAni secondEnemyAnimation;// 第二敌方动画

	private DramaAni fadeMask;// 渐变遮罩

	private DramaAni fadeMaskTwo;// 渐变遮罩2

	private DramaAni rolePortrait;// 己方头像

	private DramaAni yangPortrait;// 杨建龙立绘

	private DramaAni daoKePortrait;// 刀疤客立绘

	private DramaAni nameText;// 人物姓名

	private DramaAni dialogText;// 文字对话

	private DramaAni dialogTextTwo;// 对话文字第二行

	private DramaAni continueText;// 点击继续文字

	@Override
	public void updateDrama(long time) {
		if (0 == ifCount && time >= 0) {
			backgroundImage = new DramaAni(this); // 背景图
			backgroundImage.toImage("res/img10/zzbcq90006.png");
			addChild(backgroundImage);
			backgroundImage.setX(0).setY(0);
			backgroundImage.setAlpha(1);
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

			topBackground = new DramaAni(this);
			topBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(topBackground);
			topBackground.setX(0).setY(0);
			bottomBackground = new DramaAni(this);
			bottomBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			bottomBackground.flipY();
			addChild(bottomBackground);
			bottomBackground.setX(0).setY(382);
			enemyAnimation = new DramaAni(this);
			addChild(enemyAnimation);
			enemyAnimation.setX(580).setY(302);
			Jta enemyAniJta = getTextureLoader().loadJta("res/ani0/dgw104300.jta", true);
			enemyAniJta.bindAction(0);
			AniFrame enemyAniFrame = new AniFrame(enemyAnimation, enemyAniJta, true);
			enemyAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			enemyAnimation.play(enemyAniFrame);
			secondEnemyAnimation = new DramaAni(this);
			addChild(secondEnemyAnimation);
			secondEnemyAnimation.setX(225).setY(302);
			Jta secondEnemyAniJta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", false);
			secondEnemyAniJta.bindAction(0);
			AniFrame secondEnemyAniFrame = new AniFrame(secondEnemyAnimation, secondEnemyAniJta, false);
			secondEnemyAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			secondEnemyAnimation.play(secondEnemyAniFrame);
			// The role's sprite sits at y 351, 49 px lower than the two others at y 302.
			selfAnimation = new DramaAni(this);
			addChild(selfAnimation);
			selfAnimation.setX(198).setY(351);
			Jta selfAniJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			selfAniJta.bindAction(0);
			AniFrame selfAniFrame = new AniFrame(selfAnimation, selfAniJta, false);
			selfAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			selfAnimation.play(selfAniFrame);
			fadeMask = new DramaAni(this); // 渐变遮罩
			fadeMask.toMask(0xFF000000);
			addChild(fadeMask);
			fadeMask.setX(0).setY(0);
			fadeMask.setAlpha(1);
			// Black mask fades from alpha 1 to 0 over 1083 ms; the next branch fixes alpha at 0
			// once that time has passed.
			fadeMask.play(new AniAlpha(1, 0, 1083));

			ifCount++;
		} else if (1 == ifCount && time >= 1083) {
			fadeMask.setAlpha(0);

			ifCount++;
		} else if (2 == ifCount && time >= 1250) {
			// Name, line and prompt widgets are created without speaker text; the next branch
			// fills them in 83 ms later, at 1333.
			nameText = new DramaAni(this); // 人物姓名
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xFFFFF000);
			dialogText = new DramaAni(this); // 文字对话
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225).setY(422);
			dialogText.setTextColor(0xFFFFFFFF);
			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600).setY(460);
			continueText.setTextColor(0xFFFFF000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);

			ifCount++;
		} else if (3 == ifCount && time >= 1333) {
			yangPortrait = new DramaAni(this); // 杨建龙立绘
			yangPortrait.toImage("res/img10/zzbnp100581.png");
			addChild(yangPortrait);
			yangPortrait.setX(0).setY(241);
			nameText.setText("杨建龙");
			dialogText.setText("又来一个不怕死的，看我怎么收拾他！");

			ifCount++;
		} else if (4 == ifCount && time >= 1583) {
			// Each line is set in one branch, and waitForClick is called in the following branch
			// 250 ms later, for example at 1333 and then at 1583.
			waitForClick();

			ifCount++;
		} else if (5 == ifCount && time >= 1667) {
			rolePortrait = new DramaAni(this); // 己方头像
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			// Only the previous speaker's portrait is hidden; the new one is created visible at
			// the same position (0, 241).
			yangPortrait.setVisible(false);
			nameText.setText(getRoleName());
			dialogText.setText("师兄，你每次战斗都要消耗自己的精血来激发体内的潜力，长期");
			dialogTextTwo = new DramaAni(this); // 对话文字第二行
			dialogTextTwo.toText();
			addChild(dialogTextTwo);
			dialogTextTwo.setX(225).setY(450);
			dialogTextTwo.setTextColor(0xFFFFFFFF);
			dialogTextTwo.setText("这样下去，你的身体会支撑不住的！");

			ifCount++;
		} else if (6 == ifCount && time >= 1917) {
			waitForClick();

			ifCount++;
		} else if (7 == ifCount && time >= 2000) {
			rolePortrait.setVisible(false);
			yangPortrait.setVisible(true);
			nameText.setText("杨建龙");
			dialogText.setText("哈哈，若能战无不胜，少活几年又如何？");
			// The reply fits on one row, so the second row left over from the previous line is
			// hidden; it is not shown again before close.
			dialogTextTwo.setVisible(false);

			ifCount++;
		} else if (8 == ifCount && time >= 2250) {
			waitForClick();

			ifCount++;
		} else if (9 == ifCount && time >= 2333) {
			// rolePortrait was already hidden in the ifCount 7 branch, so only yangPortrait needs
			// hiding for the third speaker.
			daoKePortrait = new DramaAni(this); // 刀疤客立绘
			daoKePortrait.toImage("res/img10/zzbnp100021.png");
			addChild(daoKePortrait);
			daoKePortrait.setX(0).setY(241);
			yangPortrait.setVisible(false);
			nameText.setText("刀疤客");
			dialogText.setText("你们俩说够了没有，也不问问我脸上这道疤怎么来的？看刀！");

			ifCount++;
		} else if (10 == ifCount && time >= 2583) {
			waitForClick();

			ifCount++;
		} else if (11 == ifCount && time >= 2667) {
			// All dialogue widgets are hidden, and a second black mask fades from 0 to 1 over 833
			// ms, ending at 3500.
			daoKePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			fadeMaskTwo = new DramaAni(this); // 渐变遮罩2
			fadeMaskTwo.toMask(0xFF000000);
			addChild(fadeMaskTwo);
			fadeMaskTwo.setX(0).setY(0);
			fadeMaskTwo.setAlpha(0);
			fadeMaskTwo.play(new AniAlpha(0, 1, 833));

			ifCount++;
		} else if (12 == ifCount && time >= 3500) {
			// Fixes the mask at full opacity once the 833 ms fade is done, then closes; no branch
			// matches ifCount 13, so later calls do nothing.
			fadeMaskTwo.setAlpha(1);

			close();
			ifCount++;
		}
	}
}
