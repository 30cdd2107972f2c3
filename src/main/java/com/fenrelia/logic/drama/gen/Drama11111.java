/*
 * Plays a scripted battle cutscene as a chain of timed steps: each updateDrama call runs at most
 * one step, chosen by the inherited counter ifCount and gated by a minimum elapse. Step 0 builds
 * the backdrop, the looping sprite animations and a fading-in mask. Later steps alternate between
 * showing a portrait with name and dialogue text and hiding them again, reusing the same text
 * sprites throughout. The final steps fade a mask in and call close().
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
 * Each sprite is kept in a field because it is created in one step and toggled or retexted in
 * later calls. A field stays null until the step that creates it has run, so any step that uses it
 * must come after that one.
 */
public final class Drama11111 extends DramaBase {

	private DramaAni background;	// 背景

	private DramaAni leftMonster;	// 左边常驻怪

	private DramaAni roleSprite;	// 主角

	private DramaAni rightMonster;	// 右边怪

	private DramaAni fadeInMask;	// 淡入遮罩

	private DramaAni rolePortrait;	// 主角 - 头像

	private DramaAni villainPortrait;	// 反派 - 头像

	private DramaAni companionPortrait;	// 同伴 - 头像

	/**
	 * Created in step 2 and reused by every later dialogue step, which swaps the speaker name with
	 * setText instead of making a new sprite.
	 */
	private DramaAni nameText;	// 名字 - 文字

	private DramaAni dialogueText;	// 对话 - 文字

	private DramaAni battleBackground;	// 战斗背景

	private DramaAni battleBackgroundFlipped;	// 战斗背景 - 上下翻转

	/**
	 * Second dialogue line, placed 28 below the first (y 450 against 422) and used when a sentence
	 * is split across two text sprites; created in step 4.
	 */
	private DramaAni dialogueTextSecond;	// 对话 - 文字

	private DramaAni continueHint;	// 继续 - 提示

	private DramaAni fadeOutMask;	// 淡出遮罩

	@Override
	public void updateDrama(long elapse) {
		// The else-if chain runs only the first matching step, so one call advances ifCount by at
		// most one even when elapse is past several thresholds. For example, a call with elapse
		// 3000 while ifCount is 1 only clears the fade-in mask, and the next step waits for a
		// later call. A negative elapse leaves even step 0 waiting.
		if (ifCount == 0 && elapse >= 0) {
			{
				background = new DramaAni(this);
				background.toImage("res/img10/zzbcq90002.png");
				this.addChild(background);
				background.setX(0).setY(0);
				background.setAlpha(1f);
				// Background music starts together with the first step.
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
				// The flipped copy of the battle backdrop sits at y 382, below the unflipped one
				// at y 0.
				battleBackgroundFlipped.setX(0).setY(382);
			}
			{
				leftMonster = new DramaAni(this);
				this.addChild(leftMonster);
				leftMonster.setX(180).setY(250);
				// The boolean passed to loadJta is passed unchanged to the AniFrame below; the
				// left monster and the player use false, the right-side monster true.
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
				// The texture comes from getRoleBattleJta(), so this sprite follows the current
				// role rather than a fixed path.
				Jta jta_roleSprite = this.getTextureLoader().loadJta(getRoleBattleJta(), false);
				// Action 0 is bound before the AniFrame is built, and REPEAT keeps it looping for
				// the whole cutscene.
				jta_roleSprite.bindAction(0);
				AniFrame aniFrame_roleSprite = new AniFrame(roleSprite, jta_roleSprite, false);
				aniFrame_roleSprite.setPlayMode(Ani.PlayMode.REPEAT);
				roleSprite.play(aniFrame_roleSprite);
			}
			{
				rightMonster = new DramaAni(this);
				this.addChild(rightMonster);
				rightMonster.setX(580).setY(302);
				Jta jta_rightMonster = this.getTextureLoader().loadJta("res/ani0/dgw101900.jta", true);
				jta_rightMonster.bindAction(0);
				AniFrame aniFrame_rightMonster = new AniFrame(rightMonster, jta_rightMonster, true);
				aniFrame_rightMonster.setPlayMode(Ani.PlayMode.REPEAT);
				rightMonster.play(aniFrame_rightMonster);
			}
			{
				// The mask is added after every other step-0 sprite and starts at alpha 1.
				// AniAlpha takes it from 1 to 0 with 1083 as its last argument, the same value as
				// the next step's elapse threshold.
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
				// Pins alpha to exactly 0 once elapse reaches 1083, whatever value the animation
				// last produced.
				fadeInMask.setAlpha(0f);
			}
			ifCount++;
		} else if (ifCount == 2 && elapse >= 1333) {
			{
				villainPortrait = new DramaAni(this);
				villainPortrait.toImage("res/img10/zzbnp100441.png");
				this.addChild(villainPortrait);
				villainPortrait.setX(0).setY(241);
				villainPortrait.setVisible(true);
			}
			{
				nameText = new DramaAni(this);
				nameText.toText();
				this.addChild(nameText);
				nameText.setX(197).setY(395);
				nameText.setTextColor(0xFFFFF000);
				nameText.setText("极阴老人");
			}
			{
				dialogueText = new DramaAni(this);
				dialogueText.toText();
				this.addChild(dialogueText);
				dialogueText.setX(225).setY(422);
				dialogueText.setTextColor(0xFFFFFFFF);
				dialogueText.setText("你们终于来了！");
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
			// Each show step calls waitForClick() right after making its dialogue visible. The
			// matching hide step has a threshold 250 higher (1333 then 1583 here), and the next
			// show step follows 84 later (1667).
			waitForClick();
			ifCount++;
		} else if (ifCount == 3 && elapse >= 1583) {
			{
				// Hide steps only toggle visibility, so the sprites and their text survive to be
				// shown again by later steps.
				villainPortrait.setVisible(false);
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
		} else if (ifCount == 4 && elapse >= 1667) {
			{
				// The companion portrait is created here, not in step 0, and reused in steps 8 and
				// 20, which therefore depend on this step having run first.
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
				// The sentence continues on dialogueTextSecond below; long lines are split between
				// the two text sprites.
				dialogueText.setText("极阴老人，十年前你杀了我哥哥，今天就要让你血债血");
			}
			{
				dialogueTextSecond = new DramaAni(this);
				dialogueTextSecond.toText();
				this.addChild(dialogueTextSecond);
				dialogueTextSecond.setX(225).setY(450);
				dialogueTextSecond.setTextColor(0xFFFFFFFF);
				dialogueTextSecond.setText("偿！");
			}
			{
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
				dialogueTextSecond.setVisible(false);
			}
			{
				continueHint.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 6 && elapse >= 2000) {
			{
				villainPortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText("极阴老人");
			}
			{
				dialogueText.setVisible(true);
				dialogueText.setText("老朽一生杀人无数，倘若每个人都找我寻仇，那我每天");
			}
			{
				dialogueTextSecond.setVisible(true);
				dialogueTextSecond.setText("忙都忙不过来了！");
			}
			{
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && elapse >= 2250) {
			{
				villainPortrait.setVisible(false);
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
		} else if (ifCount == 8 && elapse >= 2333) {
			{
				companionPortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText("肖遥");
			}
			{
				dialogueText.setVisible(true);
				// This line fits on one sprite, so dialogueTextSecond stays hidden from step 7.
				dialogueText.setText("你！");
			}
			{
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 9 && elapse >= 2583) {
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
		} else if (ifCount == 10 && elapse >= 2667) {
			{
				villainPortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText("极阴老人");
			}
			{
				dialogueText.setVisible(true);
				dialogueText.setText("倒是这位年轻人，为什么你身上有种似曾相识的感觉，");
			}
			{
				dialogueTextSecond.setVisible(true);
				dialogueTextSecond.setText("我们之前可曾见过？");
			}
			{
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 11 && elapse >= 2917) {
			{
				villainPortrait.setVisible(false);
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
		} else if (ifCount == 12 && elapse >= 3000) {
			{
				// The player portrait and name come from getRolePortrait() and getRoleName(), so
				// they follow the current role. The portrait is created only here, in step 12, and
				// shown again in step 16.
				rolePortrait = new DramaAni(this);
				rolePortrait.toImage(getRolePortrait());
				this.addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
				rolePortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText(getRoleName());
			}
			{
				dialogueText.setVisible(true);
				dialogueText.setText("我只是天南一介散修，第一次来到乱星海，怎么可能跟");
			}
			{
				dialogueTextSecond.setVisible(true);
				dialogueTextSecond.setText("你见过！");
			}
			{
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 13 && elapse >= 3250) {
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
		} else if (ifCount == 14 && elapse >= 3333) {
			{
				villainPortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText("极阴老人");
			}
			{
				dialogueText.setVisible(true);
				dialogueText.setText("天南，多年前，有一个叫做韩立的人也来自天南。慢");
			}
			{
				dialogueTextSecond.setVisible(true);
				dialogueTextSecond.setText("着，你身上的气息，分明就是韩立！");
			}
			{
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 15 && elapse >= 3583) {
			{
				villainPortrait.setVisible(false);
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
		} else if (ifCount == 16 && elapse >= 3667) {
			{
				rolePortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText(getRoleName());
			}
			{
				dialogueText.setVisible(true);
				dialogueText.setText("韩立？");
			}
			{
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 17 && elapse >= 3917) {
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
				continueHint.setVisible(false);
			}
			ifCount++;
		} else if (ifCount == 18 && elapse >= 4000) {
			{
				villainPortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText("极阴老人");
			}
			{
				dialogueText.setVisible(true);
				dialogueText.setText("韩立，韩立又回来了，啊！天下恐无宁日啊！不行，我");
			}
			{
				dialogueTextSecond.setVisible(true);
				dialogueTextSecond.setText("要把你杀掉，杀掉！");
			}
			{
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 19 && elapse >= 4250) {
			{
				villainPortrait.setVisible(false);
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
		} else if (ifCount == 20 && elapse >= 4333) {
			{
				companionPortrait.setVisible(true);
			}
			{
				nameText.setVisible(true);
				nameText.setText("肖遥");
			}
			{
				dialogueText.setVisible(true);
				dialogueText.setText("极阴老人已经疯癫了，小心！");
			}
			{
				continueHint.setVisible(true);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 21 && elapse >= 4583) {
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
		} else if (ifCount == 22 && elapse >= 4750) {
			{
				// The fade-out mask starts transparent, and AniAlpha raises it from 0 to 1 with
				// 500 as its last argument. That matches the gap to the last threshold: 4750 + 500
				// = 5250.
				fadeOutMask = new DramaAni(this);
				fadeOutMask.toMask(0xFF000000);
				this.addChild(fadeOutMask);
				fadeOutMask.setX(0).setY(0);
				fadeOutMask.setAlpha(0f);
				AniAlpha spriteImpl_fadeOutMask = new AniAlpha(0.000000f, 1.000000f, 500);
				fadeOutMask.play(spriteImpl_fadeOutMask);
			}
			ifCount++;
		} else if (ifCount == 23 && elapse >= 5250) {
			{
				// Pins the mask at alpha 1 before close() ends the cutscene.
				fadeOutMask.setAlpha(1f);
			}
			close();
			// ifCount becomes 24, which no branch tests, so later calls to updateDrama do nothing.
			ifCount++;
		}
		
	}
	
}
