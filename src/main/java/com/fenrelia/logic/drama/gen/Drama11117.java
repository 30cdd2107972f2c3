/*
 * Plays a timed dialogue scene between the player's role and a speaker shown by a fixed portrait.
 * updateDrama uses the inherited ifCount as a step index and runs one step per call once dramaTime
 * reaches that step's threshold. Step 0 builds the backdrop, a looping effect, the role sprite and
 * a half-transparent right-side sprite, then fades in from black. Speaking steps each show one
 * portrait and the shared texts, then call waitForClick; the step after each one hides them again.
 * Near the end the right sprite fades away, and the scene closes after a fade to black.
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
 * 剧情对话
 */
public final class Drama11117 extends DramaBase {

	private DramaAni background;
	private DramaAni reflectionBackground;
	/**
	 * This is the second dialogue row at y 450, 28 below dialogueText. It is created in step 6 and
	 * reused in step 10 for lines split across two rows; steps 7 and 11 hide it, so single-row
	 * steps leave it hidden.
	 */
	private DramaAni dialogueTextContinued;
	private DramaAni continueHint;
	private DramaAni effectSprite;
	private DramaAni fadeMask;
	private DramaAni roleSprite;
	private DramaAni rightSprite;
	private DramaAni blackMask;
	private DramaAni rolePortrait;
	private DramaAni enemyPortrait;
	private DramaAni nameText;
	private DramaAni sceneBackground;
	private DramaAni dialogueText;

	@Override
	public void updateDrama(long dramaTime) {
		// ifCount picks the step. A step that has not reached its dramaTime threshold leaves
		// ifCount unchanged, so the same case is checked again on the next call.
		switch (ifCount) {
		case 0:
			if (dramaTime >= 0) {
				background = new DramaAni(this);
				background.toImage("res/img10/zzbcq90008.png");
				addChild(background);
				background.setX(0).setY(0);
				background.setAlpha(1);
				// 播放背景音乐
				SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
				sceneBackground = new DramaAni(this);
				sceneBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(sceneBackground);
				sceneBackground.setX(0).setY(0);
				reflectionBackground = new DramaAni(this);
				reflectionBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				reflectionBackground.flipY();
				addChild(reflectionBackground);
				reflectionBackground.setX(0).setY(382);
				effectSprite = new DramaAni(this);
				addChild(effectSprite);
				effectSprite.setX(180).setY(250);
				Jta effectJta = getTextureLoader().loadJta("res/ani0/djs120501.jta", false);
				effectJta.bindAction(0);
				AniFrame effectAni = new AniFrame(effectSprite, effectJta, false);
				effectAni.setPlayMode(Ani.PlayMode.REPEAT);
				effectSprite.play(effectAni);
				roleSprite = new DramaAni(this);
				addChild(roleSprite);
				roleSprite.setX(250).setY(302);
				Jta rolePVEJta = getTextureLoader().loadJta(getRoleBattleJta(),
						false);
				rolePVEJta.bindAction(0);
				AniFrame rolePVEAni = new AniFrame(roleSprite, rolePVEJta, false);
				rolePVEAni.setPlayMode(Ani.PlayMode.REPEAT);
				roleSprite.play(rolePVEAni);
				rightSprite = new DramaAni(this);
				addChild(rightSprite);
				rightSprite.setX(580).setY(302);
				Jta rightPVEJta = getTextureLoader().loadJta("res/ani0/jq1002.jta", true);
				rightPVEJta.bindAction(0);
				AniFrame rightPVEAni = new AniFrame(rightSprite, rightPVEJta, true);
				rightPVEAni.setPlayMode(Ani.PlayMode.REPEAT);
				rightSprite.play(rightPVEAni);
				// The right sprite is drawn at alpha 0.6 from the start. Each speaking step from 2
				// through 10 sets 0.6 again before it shows its texts.
				rightSprite.setAlpha(0.6f);
				blackMask = new DramaAni(this);
				blackMask.toMask(0xff000000);
				addChild(blackMask);
				blackMask.setX(0).setY(0);
				blackMask.setAlpha(1);
				// The mask fades from alpha 1 to 0 over 1083; step 1 waits for 1083 and then sets
				// alpha to exactly 0.
				blackMask.play(new AniAlpha(1, 0, 1083));
				ifCount++;
			}
			break;
		case 1:
			if (dramaTime >= 1083) {
				blackMask.setAlpha(0);
				ifCount++;
			}
			break;
		case 2:
			if (dramaTime >= 1333) {
				rightSprite.setAlpha(0.6f);
				enemyPortrait = new DramaAni(this);
				enemyPortrait.toImage("res/img10/zzbnp100251.png");
				addChild(enemyPortrait);
				enemyPortrait.setX(0).setY(241);
				enemyPortrait.setVisible(true);
				// The name, dialogue and hint texts are created only here. Every later speaking
				// step reuses them and changes only their visibility and text, so those steps need
				// this one to have run first.
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197).setY(395);
				nameText.setTextColor(0xfffff000);
				nameText.setText("韩立分神");
				dialogueText = new DramaAni(this);
				dialogueText.toText();
				addChild(dialogueText);
				dialogueText.setX(225).setY(422);
				dialogueText.setTextColor(0xffffffff);
				dialogueText.setText("……");
				continueHint = new DramaAni(this);
				continueHint.toText();
				addChild(continueHint);
				continueHint.setX(600).setY(460);
				continueHint.setTextColor(0xfffff000);
				continueHint.setText("点击继续");
				continueHint.setTextSize(15);
				waitForClick();
				ifCount++;
			}
			break;
		case 3:
			if (dramaTime >= 1583) {
				enemyPortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 4:
			if (dramaTime >= 1667) {
				rightSprite.setAlpha(0.6f);
				// The player's portrait is created once here and shown again in steps 8 and 12,
				// just as the speaker's portrait from step 2 is shown again in steps 6 and 10.
				rolePortrait = new DramaAni(this);
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
				rolePortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText(getRoleName());
				dialogueText.setVisible(true);
				dialogueText.setText("你就是韩立！");
				continueHint.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 5:
			if (dramaTime >= 1917) {
				rolePortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 6:
			if (dramaTime >= 2000) {
				rightSprite.setAlpha(0.6f);
				enemyPortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText("韩立分神");
				dialogueText.setVisible(true);
				// The sentence is split by hand between dialogueText and dialogueTextContinued.
				// The split point is fixed in the strings and not computed from text width.
				dialogueText.setText("是……我现在非常虚弱，化为实体已经消耗了我太多能");
				dialogueTextContinued = new DramaAni(this);
				dialogueTextContinued.toText();
				addChild(dialogueTextContinued);
				dialogueTextContinued.setX(225).setY(450);
				dialogueTextContinued.setTextColor(0xffffffff);
				dialogueTextContinued.setText("量。");
				continueHint.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 7:
			if (dramaTime >= 2250) {
				enemyPortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				dialogueTextContinued.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 8:
			if (dramaTime >= 2333) {
				rightSprite.setAlpha(0.6f);
				rolePortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText(getRoleName());
				dialogueText.setVisible(true);
				dialogueText.setText("为什么我体内会有你的分神？");
				continueHint.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 9:
			if (dramaTime >= 2583) {
				rolePortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 10:
			if (dramaTime >= 2667) {
				rightSprite.setAlpha(0.6f);
				// This plays a 250-long fade of the right sprite from 0.6 to 0. Step 11 runs at
				// 2917 (2667 + 250) and sets alpha to 0, so the sprite stays hidden for the
				// remaining steps.
				rightSprite.play(new AniAlpha(0.6f, 0, 250));
				enemyPortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText("韩立分神");
				dialogueText.setVisible(true);
				dialogueText.setText("…收集……更多分神……我太虚弱了…我必须进入你的体");
				dialogueTextContinued.setVisible(true);
				dialogueTextContinued.setText("内休息…");
				continueHint.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 11:
			if (dramaTime >= 2917) {
				rightSprite.setAlpha(0);
				enemyPortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				dialogueTextContinued.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 12:
			if (dramaTime >= 3000) {
				rolePortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText(getRoleName());
				dialogueText.setVisible(true);
				dialogueText.setText("等等…我还没问完呢！");
				continueHint.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 13:
			if (dramaTime >= 3250) {
				rolePortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 14:
			if (dramaTime >= 3417) {
				fadeMask = new DramaAni(this);
				fadeMask.toMask(0xff000000);
				addChild(fadeMask);
				fadeMask.setX(0).setY(0);
				fadeMask.setAlpha(0);
				// The fade starts at 3417 and lasts 500, so the mask reaches full opacity at 3917,
				// the final step's threshold.
				fadeMask.play(new AniAlpha(0, 1, 500));
				ifCount++;
			}
			break;
		case 15:
			if (dramaTime >= 3917) {
				fadeMask.setAlpha(1);
				// After close, ifCount moves past the last case, so further calls match nothing.
				close();
				ifCount++;
			}
			break;
		}
	}
}
