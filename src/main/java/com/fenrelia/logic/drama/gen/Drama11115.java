/*
 * Plays a shorter battle cutscene with the same step chain: each updateDrama call runs at most one
 * step, chosen by the inherited counter ifCount and gated by a minimum elapse. Step 0 sets up the
 * backdrop, the player, a left monster, four copies of one right-side enemy animation and a
 * fading-in mask. Two dialogue exchanges follow, each shown and then hidden, and a closing fade
 * ends with close().
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

/**
 * Fields keep sprites created in one step so later calls can hide, show or retext them. Each stays
 * null until its creating step has run.
 */
public final class Drama11115 extends DramaBase {

	private DramaAni background;	// 背景

	private DramaAni leftMonster;	// 左边常驻怪

	private DramaAni roleSprite;	// 主角

	private DramaAni enemySprite1;	// 敌 - 右

	private DramaAni enemySprite2;	// 敌 - 右上

	private DramaAni enemySprite3;	// 敌 - 右中

	private DramaAni enemySprite4;	// 敌 - 右下

	private DramaAni fadeInMask;	// 淡入遮罩

	private DramaAni rolePortrait;	// 主角 - 头像

	private DramaAni companionPortrait;	// 同伴 - 头像

	private DramaAni nameText;	// 名字 - 文字

	private DramaAni dialogueText;	// 对话 - 文字

	private DramaAni battleBackground;	// 战斗背景

	private DramaAni battleBackgroundFlipped;	// 战斗背景 - 上下翻转

	private DramaAni dialogueTextSecond;	// 对话 - 文字

	private DramaAni continueHint;	// 继续 - 提示

	private DramaAni fadeOutMask;	// 淡出遮罩

	@Override
	public void updateDrama(long elapse) {
		// Only the first matching branch runs, so one call advances ifCount by at most one. A call
		// sequence starting with elapse 2583 while ifCount is 0 still takes eight calls to reach
		// close().
		if (ifCount == 0 && elapse >= 0) {
			{
				background = new DramaAni(this);
				background.toImage("res/img10/zzbcq90008.png");
				this.addChild(background);
				background.setX(0).setY(0);
				background.setAlpha(1f);
				SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			}
			{
				battleBackground = new DramaAni(this);
				battleBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				this.addChild(battleBackground);
				battleBackground.setX(0).setY(0);
			}
			{
				battleBackgroundFlipped = new DramaAni(this);
				battleBackgroundFlipped.toImage("res/img00/battle_nr_bj_ditu.png");
				battleBackgroundFlipped.flipY();
				this.addChild(battleBackgroundFlipped);
				battleBackgroundFlipped.setX(0).setY(382);
			}
			{
				leftMonster = new DramaAni(this);
				this.addChild(leftMonster);
				leftMonster.setX(180).setY(250);
				Jta jta_leftMonster = this.getTextureLoader().loadJta("res/ani0/djs120501.jta", false);
				jta_leftMonster.bindAction(0);
				AniFrame aniFrame_leftMonster = new AniFrame(leftMonster, jta_leftMonster, false);
				aniFrame_leftMonster.setPlayMode(Ani.PlayMode.REPEAT);
				leftMonster.play(aniFrame_leftMonster);
			}
			{
				roleSprite = new DramaAni(this);
				this.addChild(roleSprite);
				roleSprite.setX(250).setY(302);
				Jta jta_roleSprite = this.getTextureLoader().loadJta(getRoleBattleJta(), false);
				jta_roleSprite.bindAction(0);
				AniFrame aniFrame_roleSprite = new AniFrame(roleSprite, jta_roleSprite, false);
				aniFrame_roleSprite.setPlayMode(Ani.PlayMode.REPEAT);
				roleSprite.play(aniFrame_roleSprite);
			}
			{
				// The four enemies load the same animation file, each through its own loadJta call
				// and AniFrame. They stand at x 650 y 302 and in a column at x 500 with y 251, 302
				// and 352.
				enemySprite1 = new DramaAni(this);
				this.addChild(enemySprite1);
				enemySprite1.setX(650).setY(302);
				// The true flag is given to both loadJta and AniFrame for each right-side enemy,
				// while the left monster and the player use false.
				Jta jta_enemySprite1 = this.getTextureLoader().loadJta("res/ani0/dgw100100.jta", true);
				jta_enemySprite1.bindAction(0);
				AniFrame aniFrame_enemySprite1 = new AniFrame(enemySprite1, jta_enemySprite1, true);
				aniFrame_enemySprite1.setPlayMode(Ani.PlayMode.REPEAT);
				enemySprite1.play(aniFrame_enemySprite1);
			}
			{
				enemySprite2 = new DramaAni(this);
				this.addChild(enemySprite2);
				enemySprite2.setX(500).setY(251);
				Jta jta_enemySprite2 = this.getTextureLoader().loadJta("res/ani0/dgw100100.jta", true);
				jta_enemySprite2.bindAction(0);
				AniFrame aniFrame_enemySprite2 = new AniFrame(enemySprite2, jta_enemySprite2, true);
				aniFrame_enemySprite2.setPlayMode(Ani.PlayMode.REPEAT);
				enemySprite2.play(aniFrame_enemySprite2);
			}
			{
				enemySprite3 = new DramaAni(this);
				this.addChild(enemySprite3);
				enemySprite3.setX(500).setY(302);
				Jta jta_enemySprite3 = this.getTextureLoader().loadJta("res/ani0/dgw100100.jta", true);
				jta_enemySprite3.bindAction(0);
				AniFrame aniFrame_enemySprite3 = new AniFrame(enemySprite3, jta_enemySprite3, true);
				aniFrame_enemySprite3.setPlayMode(Ani.PlayMode.REPEAT);
				enemySprite3.play(aniFrame_enemySprite3);
			}
			{
				enemySprite4 = new DramaAni(this);
				this.addChild(enemySprite4);
				enemySprite4.setX(500).setY(352);
				Jta jta_enemySprite4 = this.getTextureLoader().loadJta("res/ani0/dgw100100.jta", true);
				jta_enemySprite4.bindAction(0);
				AniFrame aniFrame_enemySprite4 = new AniFrame(enemySprite4, jta_enemySprite4, true);
				aniFrame_enemySprite4.setPlayMode(Ani.PlayMode.REPEAT);
				enemySprite4.play(aniFrame_enemySprite4);
			}
			{
				// Added after all other step-0 sprites, the mask goes from alpha 1 to 0 with 1083
				// as the last AniAlpha argument, the same value as the next threshold.
				fadeInMask = new DramaAni(this);
				fadeInMask.toMask(0xFF000000);
				this.addChild(fadeInMask);
				fadeInMask.setX(0).setY(0);
				fadeInMask.setAlpha(1f);
				AniAlpha spriteImpl_fadeInMask = new AniAlpha(1.000000f, 0.000000f, 1083);
				fadeInMask.play(spriteImpl_fadeInMask);
			}
			ifCount++;
		} else if (ifCount == 1 && elapse >= 1083) {
			{
				// Pins alpha to exactly 0 once elapse reaches 1083.
				fadeInMask.setAlpha(0f);
			}
			ifCount++;
		} else if (ifCount == 2 && elapse >= 1333) {
			{
				// Portrait and name follow the current role via getRolePortrait() and
				// getRoleName().
				rolePortrait = new DramaAni(this);
				rolePortrait.toImage(getRolePortrait());
				this.addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
				rolePortrait.setVisible(true);
			}
			{
				nameText = new DramaAni(this);
				nameText.toText();
				this.addChild(nameText);
				nameText.setX(197).setY(395);
				nameText.setTextColor(0xFFFFF000);
				nameText.setText(getRoleName());
			}
			{
				dialogueText = new DramaAni(this);
				dialogueText.toText();
				this.addChild(dialogueText);
				dialogueText.setX(225).setY(422);
				dialogueText.setTextColor(0xFFFFFFFF);
				// The sentence runs on into dialogueTextSecond, 28 lower at y 450.
				dialogueText.setText("虽然不在这群海兽之中，可是我感觉到他离我越来越");
			}
			{
				dialogueTextSecond = new DramaAni(this);
				dialogueTextSecond.toText();
				this.addChild(dialogueTextSecond);
				dialogueTextSecond.setX(225).setY(450);
				dialogueTextSecond.setTextColor(0xFFFFFFFF);
				dialogueTextSecond.setText("近了！");
			}
			{
				continueHint = new DramaAni(this);
				continueHint.toText();
				this.addChild(continueHint);
				continueHint.setX(600).setY(460);
				continueHint.setTextColor(0xFFFFF000);
				continueHint.setText("点击继续");
				continueHint.setTextSize(15);
			}
			// The show step calls waitForClick(). Its hide step's threshold is 250 higher (1583),
			// and the companion's line follows at 1667.
			waitForClick();
			ifCount++;
		} else if (ifCount == 3 && elapse >= 1583) {
			{
				rolePortrait.setVisible(false);
			}
			{
				nameText.setVisible(false);
			}
			{
				dialogueText.setVisible(false);
			}
			{
				dialogueTextSecond.setVisible(false);
			}
			{
				continueHint.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 4 && elapse >= 1667) {
			{
				// Only the companion portrait is new here; the text sprites from step 2 are reused
				// by setting their visibility and text.
				companionPortrait = new DramaAni(this);
				companionPortrait.toImage("res/img10/zzbnp100031.png");
				this.addChild(companionPortrait);
				companionPortrait.setX(0).setY(241);
				companionPortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText("肖遥");
			}
			{
				dialogueText.setVisible(true);
				dialogueText.setText("两个分神之间是可以相互感应到的！");
			}
			{
				// dialogueTextSecond is not shown again, since this line fits on one sprite.
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && elapse >= 1917) {
			{
				companionPortrait.setVisible(false);
			}
			{
				nameText.setVisible(false);
			}
			{
				dialogueText.setVisible(false);
			}
			{
				continueHint.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 6 && elapse >= 2083) {
			{
				// The closing fade starts at 2083, 166 after the last hide step. The mask goes
				// from 0 to 1 with 500 as the last argument, so the last threshold is 2083 + 500 =
				// 2583.
				fadeOutMask = new DramaAni(this);
				fadeOutMask.toMask(0xFF000000);
				this.addChild(fadeOutMask);
				fadeOutMask.setX(0).setY(0);
				fadeOutMask.setAlpha(0f);
				AniAlpha spriteImpl_fadeOutMask = new AniAlpha(0.000000f, 1.000000f, 500);
				fadeOutMask.play(spriteImpl_fadeOutMask);
			}
			ifCount++;
		} else if (ifCount == 7 && elapse >= 2583) {
			{
				// Pins the mask at alpha 1, then close() ends the cutscene.
				fadeOutMask.setAlpha(1f);
			}
			close();
			// ifCount becomes 8, which no branch tests, so later calls do nothing.
			ifCount++;
		}
		
	}
	
}
