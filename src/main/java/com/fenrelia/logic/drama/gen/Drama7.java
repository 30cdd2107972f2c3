/*
 * Plays a scripted battle cutscene: each call of updateDrama receives the elapsed dramaTime, and
 * the counter ifCount picks the one step whose start time must be reached next. Each step creates
 * or changes DramaAni children such as backgrounds, fighter sprites, portraits, dialogue and
 * narration text, and black masks. Steps also start frame, fade or move animations, switch
 * background music, or call waitForClick. The sprites are kept in fields between calls, so a step
 * can only use a sprite that an earlier step created, and the final step calls close.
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

// 按时间轴逐步推进的剧情动画，每次调用最多执行一个步骤
public final class Drama7 extends DramaBase {
	/**
	 * Every shown field is read by a later step, so this annotation covers nothing that the shown
	 * code leaves unread.
	 */
	@SuppressWarnings("unused")
	@Override
	public void updateDrama(long dramaTime) {
		// Each case runs only once dramaTime reaches its threshold and then bumps ifCount by one,
		// so a single call runs at most one step. If time jumps far ahead, for example from 0 to
		// 5000, the steps still run one per call in their fixed order instead of being skipped.
		// With no default branch, once ifCount passes the last case every later call does nothing.
		switch (ifCount) {
		case 0:
			if (dramaTime >= 0) {
				// The first step builds the whole starting scene in one call: a dimmed backdrop at
				// alpha 0.4, two copies of the same battle background, both fighters, and a black
				// cover.
				fadedBackground = new DramaAni(this);
				fadedBackground.toImage("res/img10/zzbcq90003.png");
				addChild(fadedBackground);
				fadedBackground.setX(0).setY(0);
				fadedBackground.setAlpha(0.4f);
				{  // 播放音频
					SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
				}
				topBackground = new DramaAni(this);
				topBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(topBackground);
				topBackground.setX(0).setY(0);
				bottomBackground = new DramaAni(this);
				bottomBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				// The lower half is the same image flipped vertically and placed at y 382 under
				// the unflipped top copy.
				bottomBackground.flipY();
				addChild(bottomBackground);
				bottomBackground.setX(0).setY(382);
				roleSprite = new DramaAni(this);
				addChild(roleSprite);
				roleSprite.setX(250).setY(302);
				{
					// The role's frame set comes from getRoleBattleJta with the flag false, and
					// AniFrame gets the same flag, unlike the enemy blocks below, which pass true
					// to both.
					Jta roleSpriteJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
					roleSpriteJta.bindAction(0);
					AniFrame roleSpriteAni = new AniFrame(roleSprite, roleSpriteJta, false);
					roleSpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
					roleSprite.play(roleSpriteAni);
				}
				enemySprite = new DramaAni(this);
				addChild(enemySprite);
				enemySprite.setX(585).setY(302);
				{
					Jta enemySpriteJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					enemySpriteJta.bindAction(0);
					AniFrame enemySpriteAni = new AniFrame(enemySprite, enemySpriteJta, true);
					enemySpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
					enemySprite.play(enemySpriteAni);
				}
				blackFade = new DramaAni(this);
				// The black cover starts fully opaque and fades from 1 to 0 over 1083, so the
				// scene is revealed from black.
				blackFade.toMask(0xFF000000);
				addChild(blackFade);
				blackFade.setX(0).setY(0);
				blackFade.setAlpha(1.0f);
				{  // 播放渐变透明动画
					blackFade.play(new AniAlpha(1.0f, 0.0f, 1083));
				}
				ifCount++;
			}
			break;
		case 1:
			if (dramaTime >= 1083) {
				// The fade started at time 0 lasts 1083, so at 0 + 1083 = 1083 the alpha is pinned
				// to its end value of 0. The same fade-then-pin pattern recurs throughout the
				// timeline.
				blackFade.setAlpha(0.0f);
				ifCount++;
			}
			break;
		case 2:
			if (dramaTime >= 1250) {
				// chenPortrait, nameText and dialogText are created once here and reused by every
				// later dialogue step. If this step were moved later, those steps would
				// dereference null fields.
				chenPortrait = new DramaAni(this);
				chenPortrait.toImage("res/img10/zzbnp100201.png");
				addChild(chenPortrait);
				chenPortrait.setX(0).setY(241);
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197).setY(395);
				// The speaker name uses the same colour as the click prompt, and the spoken line
				// is drawn in a separate white text sprite below it.
				nameText.setTextColor(0xFFFFF000);
				nameText.setText("陈横");
				dialogText = new DramaAni(this);
				dialogText.toText();
				addChild(dialogText);
				dialogText.setX(225).setY(422);
				dialogText.setTextColor(0xFFFFFFFF);
				dialogText.setText("为什么？为什么你什么都要跟我抢！");
				ifCount++;
			}
			break;
		case 3:
			if (dramaTime >= 1417) {
				promptText = new DramaAni(this);
				promptText.toText();
				addChild(promptText);
				promptText.setX(600).setY(460);
				promptText.setTextColor(0xFFFFF000);
				promptText.setText("点击继续");
				promptText.setTextSize(15);
				// promptText is only created in this step, and later dialogue steps only toggle
				// its visibility.
				waitForClick();
				ifCount++;
			}
			break;
		case 4:
			if (dramaTime >= 1500) {
				// rolePortrait sits at the same spot (0, 241) as chenPortrait, so the dialogue
				// switches speaker by hiding one portrait and showing the other while reusing the
				// same two text sprites.
				rolePortrait = new DramaAni(this);
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
				chenPortrait.setVisible(false);
				nameText.setText(getRoleName());
				dialogText.setText("我不懂你在说什么？");
				ifCount++;
			}
			break;
		case 5:
			if (dramaTime >= 1667) {
				waitForClick();
				ifCount++;
			}
			break;
		case 6:
			if (dramaTime >= 1750) {
				rolePortrait.setVisible(false);
				chenPortrait.setVisible(true);
				nameText.setText("陈横");
				dialogText.setText("告诉你，我从来都不会输，属于我的东西，谁也得不到！");
				ifCount++;
			}
			break;
		case 7:
			if (dramaTime >= 1917) {
				waitForClick();
				ifCount++;
			}
			break;
		case 8:
			if (dramaTime >= 2000) {
				// Hides all four dialogue sprites without removing them, so case 20 can bring them
				// back with setVisible(true).
				chenPortrait.setVisible(false);
				nameText.setVisible(false);
				dialogText.setVisible(false);
				promptText.setVisible(false);
				ifCount++;
			}
			break;
		case 9:
			if (dramaTime >= 2167) {
				{
					// Reloads the enemy texture file with action 2 and starts a new frame
					// animation on the existing enemySprite instead of creating a new sprite.
					Jta enemySpriteJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					enemySpriteJta.bindAction(2);
					AniFrame enemySpriteAni = new AniFrame(enemySprite, enemySpriteJta, true);
					enemySprite.play(enemySpriteAni);
				}
				ifCount++;
			}
			break;
		case 10:
			if (dramaTime >= 2333) {
				enemySprite.setAlpha(1.0f);
				{  // 播放渐变透明动画
					// This fade-out ends at 2333 + 334 = 2667, the time case 12 pins the alpha to
					// 0.
					enemySprite.play(new AniAlpha(1.0f, 0.0f, 334));
				}
				ifCount++;
			}
			break;
		case 11:
			if (dramaTime >= 2583) {
				// Three copies of the enemy are stacked at the enemy's position (585, 302) at
				// growing scales of 1.2, 1.4 and 1.6. Each fades in over 334 and the previous copy
				// fades out, so the figure appears to swell in stages.
				echoSpriteOne = new DramaAni(this);
				addChild(echoSpriteOne);
				echoSpriteOne.setX(585).setY(302);
				echoSpriteOne.scaleX(1.2f, 0).scaleY(1.2f, 0);
				{
					Jta echoSpriteOneJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					echoSpriteOneJta.bindAction(0);
					AniFrame echoSpriteOneAni = new AniFrame(echoSpriteOne, echoSpriteOneJta, true);
					echoSpriteOneAni.setPlayMode(Ani.PlayMode.REPEAT);
					echoSpriteOne.play(echoSpriteOneAni);
				}
				echoSpriteOne.setAlpha(0.0f);
				{  // 播放渐变透明动画
					// The fade-in runs to 2583 + 334 = 2917, which is exactly when case 14 starts
					// fading this copy out again.
					echoSpriteOne.play(new AniAlpha(0.0f, 1.0f, 334));
				}
				ifCount++;
			}
			break;
		case 12:
			if (dramaTime >= 2667) {
				enemySprite.setAlpha(0.0f);
				ifCount++;
			}
			break;
		case 13:
			if (dramaTime >= 2833) {
				echoSpriteTwo = new DramaAni(this);
				addChild(echoSpriteTwo);
				echoSpriteTwo.setX(585).setY(302);
				echoSpriteTwo.scaleX(1.4f, 0).scaleY(1.4f, 0);
				{
					Jta echoSpriteTwoJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					echoSpriteTwoJta.bindAction(0);
					AniFrame echoSpriteTwoAni = new AniFrame(echoSpriteTwo, echoSpriteTwoJta, true);
					echoSpriteTwoAni.setPlayMode(Ani.PlayMode.REPEAT);
					echoSpriteTwo.play(echoSpriteTwoAni);
				}
				echoSpriteTwo.setAlpha(0.0f);
				{  // 播放渐变透明动画
					echoSpriteTwo.play(new AniAlpha(0.0f, 1.0f, 334));
				}
				ifCount++;
			}
			break;
		case 14:
			if (dramaTime >= 2917) {
				echoSpriteOne.setAlpha(1.0f);
				{  // 播放渐变透明动画
					// The fade-out runs to 2917 + 333 = 3250, where case 17 pins the alpha to 0.
					echoSpriteOne.play(new AniAlpha(1.0f, 0.0f, 333));
				}
				ifCount++;
			}
			break;
		case 15:
			if (dramaTime >= 3083) {
				echoSpriteThree = new DramaAni(this);
				addChild(echoSpriteThree);
				echoSpriteThree.setX(585).setY(302);
				echoSpriteThree.scaleX(1.6f, 0).scaleY(1.6f, 0);
				{
					Jta echoSpriteThreeJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					echoSpriteThreeJta.bindAction(0);
					AniFrame echoSpriteThreeAni = new AniFrame(echoSpriteThree, echoSpriteThreeJta, true);
					echoSpriteThreeAni.setPlayMode(Ani.PlayMode.REPEAT);
					echoSpriteThree.play(echoSpriteThreeAni);
				}
				echoSpriteThree.setAlpha(0.0f);
				{  // 播放渐变透明动画
					echoSpriteThree.play(new AniAlpha(0.0f, 1.0f, 334));
				}
				ifCount++;
			}
			break;
		case 16:
			if (dramaTime >= 3167) {
				echoSpriteTwo.setAlpha(1.0f);
				{  // 播放渐变透明动画
					// The fade-out runs to 3167 + 333 = 3500, where case 19 pins this copy's alpha
					// to 0.
					echoSpriteTwo.play(new AniAlpha(1.0f, 0.0f, 333));
				}
				ifCount++;
			}
			break;
		case 17:
			if (dramaTime >= 3250) {
				echoSpriteOne.setAlpha(0.0f);
				ifCount++;
			}
			break;
		case 18:
			if (dramaTime >= 3417) {
				// The fade-in of the largest copy started at 3083 and lasts 334, so it ends here
				// at 3417 and only this copy stays visible.
				echoSpriteThree.setAlpha(1.0f);
				ifCount++;
			}
			break;
		case 19:
			if (dramaTime >= 3500) {
				echoSpriteTwo.setAlpha(0.0f);
				ifCount++;
			}
			break;
		case 20:
			if (dramaTime >= 3750) {
				// Brings back the hidden dialogue sprites. nameText still shows the name set in
				// case 6, so only the spoken line changes here.
				chenPortrait.setVisible(true);
				nameText.setVisible(true);
				dialogText.setVisible(true);
				dialogText.setText("我要把你碾碎！");
				ifCount++;
			}
			break;
		case 21:
			if (dramaTime >= 3833) {
				promptText.setVisible(true);
				ifCount++;
			}
			break;
		case 22:
			if (dramaTime >= 3917) {
				waitForClick();
				ifCount++;
			}
			break;
		case 23:
			if (dramaTime >= 4000) {
				chenPortrait.setVisible(false);
				nameText.setVisible(false);
				dialogText.setVisible(false);
				promptText.setVisible(false);
				ifCount++;
			}
			break;
		case 24:
			if (dramaTime >= 4167) {
				{
					// The largest copy switches to action 2 and is reset to (585, 302) before the
					// move, so the offset of (-335, 0) over 416 ends at x 250. That is where case
					// 29 pins it at 4167 + 416 = 4583.
					Jta echoSpriteThreeJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					echoSpriteThreeJta.bindAction(2);
					AniFrame echoSpriteThreeAni = new AniFrame(echoSpriteThree, echoSpriteThreeJta, true);
					echoSpriteThreeAni.setPlayMode(Ani.PlayMode.REPEAT);
					echoSpriteThree.play(echoSpriteThreeAni);
				}
				echoSpriteThree.setX(585).setY(302);
				{  // 播放移动动画
					echoSpriteThree.play(new AniMove(-335, 0, 416));
				}
				ifCount++;
			}
			break;
		case 25:
			if (dramaTime >= 4250) {
				// An effect animation is played once on the role's spot (250, 302); unlike the
				// fighter animations, no REPEAT mode is set.
				effectSprite = new DramaAni(this);
				addChild(effectSprite);
				effectSprite.setX(250).setY(302);
				{
					Jta effectSpriteJta = getTextureLoader().loadJta("res/ani0/jq1001.jta", false);
					effectSpriteJta.bindAction(0);
					AniFrame effectSpriteAni = new AniFrame(effectSprite, effectSpriteJta, false);
					effectSprite.play(effectSpriteAni);
				}
				// A half-transparent 1.6-scale enemy copy moves from x 585 by -335 over 333 to
				// reach x 250 at 4250 + 333 = 4583. Case 29 pins it there alongside
				// echoSpriteThree.
				flyingSprite = new DramaAni(this);
				addChild(flyingSprite);
				flyingSprite.setX(585).setY(302);
				{  // 播放移动动画
					flyingSprite.play(new AniMove(-335, 0, 333));
				}
				flyingSprite.scaleX(1.6f, 0).scaleY(1.6f, 0);
				flyingSprite.setAlpha(0.5f);
				{
					Jta flyingSpriteJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					flyingSpriteJta.bindAction(2);
					AniFrame flyingSpriteAni = new AniFrame(flyingSprite, flyingSpriteJta, true);
					flyingSpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
					flyingSprite.play(flyingSpriteAni);
				}
				ifCount++;
			}
			break;
		case 26:
			if (dramaTime >= 4333) {
				// The role's left-side sprite is hidden, and the next step adds a new role sprite
				// on the right at (540, 350) whose texture and frame animation get the flag true.
				roleSprite.setVisible(false);
				ifCount++;
			}
			break;
		case 27:
			if (dramaTime >= 4417) {
				roleSpriteRight = new DramaAni(this);
				addChild(roleSpriteRight);
				roleSpriteRight.setX(540).setY(350);
				{
					Jta roleSpriteRightJta = getTextureLoader().loadJta(getRoleBattleJta(), true);
					roleSpriteRightJta.bindAction(0);
					AniFrame roleSpriteRightAni = new AniFrame(roleSpriteRight, roleSpriteRightJta, true);
					roleSpriteRightAni.setPlayMode(Ani.PlayMode.REPEAT);
					roleSpriteRight.play(roleSpriteRightAni);
				}
				effectSpriteRight = new DramaAni(this);
				addChild(effectSpriteRight);
				effectSpriteRight.setX(540).setY(350);
				{
					Jta effectSpriteRightJta = getTextureLoader().loadJta("res/ani0/jq1001.jta", true);
					effectSpriteRightJta.bindAction(0);
					AniFrame effectSpriteRightAni = new AniFrame(effectSpriteRight, effectSpriteRightJta, true);
					effectSpriteRight.play(effectSpriteRightAni);
				}
				ifCount++;
			}
			break;
		case 28:
			if (dramaTime >= 4500) {
				effectSprite.setVisible(false);
				ifCount++;
			}
			break;
		case 29:
			if (dramaTime >= 4583) {
				echoSpriteThree.setX(250).setY(302);
				flyingSprite.setX(250).setY(302);
				ifCount++;
			}
			break;
		case 30:
			if (dramaTime >= 4667) {
				// Hides the right-side effect and the largest enemy copy. flyingSprite stays
				// visible at (250, 302) until case 31.
				effectSpriteRight.setVisible(false);
				echoSpriteThree.setVisible(false);
				ifCount++;
			}
			break;
		case 31:
			if (dramaTime >= 5000) {
				flyingSprite.setVisible(false);
				// A second flying copy starts at (250, 302) and moves by (290, 48) over 333,
				// ending at (540, 350). Case 35 pins it there at 5000 + 333 = 5333. Unlike the
				// earlier copies it is loaded with the flag false.
				flyingSpriteTwo = new DramaAni(this);
				addChild(flyingSpriteTwo);
				flyingSpriteTwo.setX(250).setY(302);
				{  // 播放移动动画
					flyingSpriteTwo.play(new AniMove(290, 48, 333));
				}
				flyingSpriteTwo.scaleX(1.6f, 0).scaleY(1.6f, 0);
				flyingSpriteTwo.setAlpha(1.0f);
				{
					Jta flyingSpriteTwoJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", false);
					flyingSpriteTwoJta.bindAction(2);
					AniFrame flyingSpriteTwoAni = new AniFrame(flyingSpriteTwo, flyingSpriteTwoJta, false);
					flyingSpriteTwoAni.setPlayMode(Ani.PlayMode.REPEAT);
					flyingSpriteTwo.play(flyingSpriteTwoAni);
				}
				ifCount++;
			}
			break;
		case 32:
			if (dramaTime >= 5083) {
				// A half-transparent trailing copy makes the same move 83 later and lasts 334, so
				// it arrives at 5083 + 334 = 5417, the time case 36 pins it to (540, 350).
				flyingSpriteThree = new DramaAni(this);
				addChild(flyingSpriteThree);
				flyingSpriteThree.setX(250).setY(302);
				{  // 播放移动动画
					flyingSpriteThree.play(new AniMove(290, 48, 334));
				}
				flyingSpriteThree.scaleX(1.6f, 0).scaleY(1.6f, 0);
				flyingSpriteThree.setAlpha(0.5f);
				{
					Jta flyingSpriteThreeJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", false);
					flyingSpriteThreeJta.bindAction(2);
					AniFrame flyingSpriteThreeAni = new AniFrame(flyingSpriteThree, flyingSpriteThreeJta, false);
					flyingSpriteThreeAni.setPlayMode(Ani.PlayMode.REPEAT);
					flyingSpriteThree.play(flyingSpriteThreeAni);
				}
				ifCount++;
			}
			break;
		case 33:
			if (dramaTime >= 5167) {
				roleSpriteRight.setVisible(false);
				// Two one-shot effect sprites are started 83 apart on the right-side spot and
				// hidden again in cases 36 and 37.
				lateEffectSprite = new DramaAni(this);
				addChild(lateEffectSprite);
				lateEffectSprite.setX(540).setY(350);
				{
					Jta lateEffectSpriteJta = getTextureLoader().loadJta("res/ani0/jq1001.jta", true);
					lateEffectSpriteJta.bindAction(0);
					AniFrame lateEffectSpriteAni = new AniFrame(lateEffectSprite, lateEffectSpriteJta, true);
					lateEffectSprite.play(lateEffectSpriteAni);
				}
				ifCount++;
			}
			break;
		case 34:
			if (dramaTime >= 5250) {
				lateEffectSpriteTwo = new DramaAni(this);
				addChild(lateEffectSpriteTwo);
				lateEffectSpriteTwo.setX(540).setY(350);
				{
					Jta lateEffectSpriteTwoJta = getTextureLoader().loadJta("res/ani0/jq1001.jta", true);
					lateEffectSpriteTwoJta.bindAction(0);
					AniFrame lateEffectSpriteTwoAni = new AniFrame(lateEffectSpriteTwo, lateEffectSpriteTwoJta, true);
					lateEffectSpriteTwo.play(lateEffectSpriteTwoAni);
				}
				ifCount++;
			}
			break;
		case 35:
			if (dramaTime >= 5333) {
				// heroSprite is a fresh role sprite at (230, 280) and is what moves in case 46.
				// roleSprite and roleSpriteRight stay hidden from here on.
				heroSprite = new DramaAni(this);
				addChild(heroSprite);
				heroSprite.setX(230).setY(280);
				{
					Jta heroSpriteJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
					heroSpriteJta.bindAction(0);
					AniFrame heroSpriteAni = new AniFrame(heroSprite, heroSpriteJta, false);
					heroSpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
					heroSprite.play(heroSpriteAni);
				}
				flyingSpriteTwo.setX(540).setY(350);
				ifCount++;
			}
			break;
		case 36:
			if (dramaTime >= 5417) {
				lateEffectSprite.setVisible(false);
				flyingSpriteThree.setX(540).setY(350);
				ifCount++;
			}
			break;
		case 37:
			if (dramaTime >= 5500) {
				lateEffectSpriteTwo.setVisible(false);
				flyingSpriteTwo.setVisible(false);
				flyingSpriteThree.setVisible(false);
				ifCount++;
			}
			break;
		case 38:
			if (dramaTime >= 5583) {
				// Loads the same texture file as enemySprite, at action 0 and scale 1.6, and
				// places it on the right-side spot (540, 350).
				heroCopySprite = new DramaAni(this);
				addChild(heroCopySprite);
				heroCopySprite.setX(540).setY(350);
				{
					Jta heroCopySpriteJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					heroCopySpriteJta.bindAction(0);
					AniFrame heroCopySpriteAni = new AniFrame(heroCopySprite, heroCopySpriteJta, true);
					heroCopySpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
					heroCopySprite.play(heroCopySpriteAni);
				}
				heroCopySprite.scaleX(1.6f, 0).scaleY(1.6f, 0);
				ifCount++;
			}
			break;
		case 39:
			if (dramaTime >= 5667) {
				// The role's portrait and name are restored together, because case 23 hid every
				// dialogue sprite and nameText last showed the other speaker.
				rolePortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText(getRoleName());
				dialogText.setVisible(true);
				dialogText.setText("下手如此毒辣，你是想置我于死地吗？！");
				promptText.setVisible(true);
				ifCount++;
			}
			break;
		case 40:
			if (dramaTime >= 5833) {
				waitForClick();
				ifCount++;
			}
			break;
		case 41:
			if (dramaTime >= 5917) {
				rolePortrait.setVisible(false);
				chenPortrait.setVisible(true);
				nameText.setText("陈横");
				dialogText.setText("没有了你，我便是第一！啊啊啊啊！");
				ifCount++;
			}
			break;
		case 42:
			if (dramaTime >= 6083) {
				waitForClick();
				ifCount++;
			}
			break;
		case 43:
			if (dramaTime >= 6167) {
				rolePortrait.setVisible(true);
				chenPortrait.setVisible(false);
				nameText.setText(getRoleName());
				dialogText.setText("不要逼我出手！");
				ifCount++;
			}
			break;
		case 44:
			if (dramaTime >= 6333) {
				waitForClick();
				ifCount++;
			}
			break;
		case 45:
			if (dramaTime >= 6417) {
				rolePortrait.setVisible(false);
				nameText.setVisible(false);
				dialogText.setVisible(false);
				promptText.setVisible(false);
				ifCount++;
			}
			break;
		case 46:
			if (dramaTime >= 6583) {
				{
					// Both fighters switch to action 2 and are reset to their start points before
					// moving toward each other. The role goes from (230, 280) by (170, 22) and the
					// copy from (540, 350) by (-140, -48). Both end at (400, 302) after 667, which
					// case 49 pins at 6583 + 667 = 7250.
					Jta heroSpriteJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
					heroSpriteJta.bindAction(2);
					AniFrame heroSpriteAni = new AniFrame(heroSprite, heroSpriteJta, false);
					heroSpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
					heroSprite.play(heroSpriteAni);
				}
				heroSprite.setX(230).setY(280);
				{  // 播放移动动画
					heroSprite.play(new AniMove(170, 22, 667));
				}
				{
					Jta heroCopySpriteJta = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
					heroCopySpriteJta.bindAction(2);
					AniFrame heroCopySpriteAni = new AniFrame(heroCopySprite, heroCopySpriteJta, true);
					heroCopySpriteAni.setPlayMode(Ani.PlayMode.REPEAT);
					heroCopySprite.play(heroCopySpriteAni);
				}
				heroCopySprite.setX(540).setY(350);
				{  // 播放移动动画
					heroCopySprite.play(new AniMove(-140, -48, 667));
				}
				// A new black mask is used instead of blackFade, which still exists at alpha 0. It
				// fades in over 417 and is pinned fully opaque at 6583 + 417 = 7000 in case 47.
				fadeMask = new DramaAni(this);
				fadeMask.toMask(0xFF000000);
				addChild(fadeMask);
				fadeMask.setX(0).setY(0);
				fadeMask.setAlpha(0.0f);
				{  // 播放渐变透明动画
					fadeMask.play(new AniAlpha(0.0f, 1.0f, 417));
				}
				ifCount++;
			}
			break;
		case 47:
			if (dramaTime >= 7000) {
				fadeMask.setAlpha(1.0f);
				ifCount++;
			}
			break;
		case 48:
			if (dramaTime >= 7167) {
				// The narration is created only after the mask is opaque and fades in over 166,
				// reaching full alpha at 7167 + 166 = 7333 in case 50.
				narrationText = new DramaAni(this);
				narrationText.toText();
				addChild(narrationText);
				narrationText.setX(150).setY(240);
				narrationText.setTextColor(0xFFFFFFFF);
				narrationText.setText("忽然一道耀眼的白光伴随着一阵惊雷巨响在你身体中爆发出来。");
				narrationText.setAlpha(0.0f);
				{  // 播放渐变透明动画
					narrationText.play(new AniAlpha(0.0f, 1.0f, 166));
				}
				ifCount++;
			}
			break;
		case 49:
			if (dramaTime >= 7250) {
				heroSprite.setX(400).setY(302);
				heroCopySprite.setX(400).setY(302);
				ifCount++;
			}
			break;
		case 50:
			if (dramaTime >= 7333) {
				narrationText.setAlpha(1.0f);
				ifCount++;
			}
			break;
		case 51:
			if (dramaTime >= 9083) {
				// A second prompt with the same position, colour and size as promptText is created
				// for the narration part. Cases 57 and 62 reuse it.
				continuePromptText = new DramaAni(this);
				continuePromptText.toText();
				addChild(continuePromptText);
				continuePromptText.setX(600).setY(460);
				continuePromptText.setTextColor(0xFFFFF000);
				continuePromptText.setText("点击继续");
				continuePromptText.setTextSize(15);
				waitForClick();
				ifCount++;
			}
			break;
		case 52:
			if (dramaTime >= 9167) {
				narrationText.setAlpha(1.0f);
				{  // 播放渐变透明动画
					// The fade-out ends at 9167 + 166 = 9333, where case 53 pins the alpha to 0
					// before swapping the text.
					narrationText.play(new AniAlpha(1.0f, 0.0f, 166));
				}
				continuePromptText.setVisible(false);
				ifCount++;
			}
			break;
		case 53:
			if (dramaTime >= 9333) {
				narrationText.setAlpha(0.0f);
				// The text is changed while fully transparent and is moved from x 150 by -112 over
				// 84, ending at x 38. Case 54 pins it there at 9333 + 84 = 9417 and then fades it
				// in over 166.
				narrationText.setX(150).setY(240);
				{  // 播放移动动画
					narrationText.play(new AniMove(-112, 0, 84));
				}
				narrationText.setText("白光过去，你毫发无损，而陈横已经晕倒在数十米开外，身上铠甲几乎已经被烧焦。");
				ifCount++;
			}
			break;
		case 54:
			if (dramaTime >= 9417) {
				narrationText.setX(38).setY(240);
				narrationText.setAlpha(0.0f);
				{  // 播放渐变透明动画
					narrationText.play(new AniAlpha(0.0f, 1.0f, 166));
				}
				ifCount++;
			}
			break;
		case 55:
			if (dramaTime >= 9583) {
				narrationText.setAlpha(1.0f);
				ifCount++;
			}
			break;
		case 56:
			if (dramaTime >= 9917) {
				{  // 播放音频
					// The battle music started in the first step is replaced by another track
					// partway through the narration.
					SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
				}
				ifCount++;
			}
			break;
		case 57:
			if (dramaTime >= 11167) {
				continuePromptText.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 58:
			if (dramaTime >= 11250) {
				narrationText.setAlpha(1.0f);
				{  // 播放渐变透明动画
					// The fade-out runs to 11250 + 167 = 11417, where case 59 pins the alpha to 0
					// and changes the text while it cannot be seen.
					narrationText.play(new AniAlpha(1.0f, 0.0f, 167));
				}
				continuePromptText.setVisible(false);
				ifCount++;
			}
			break;
		case 59:
			if (dramaTime >= 11417) {
				narrationText.setAlpha(0.0f);
				narrationText.setText("听见声响的师兄弟陆陆续续赶过来，看着晕倒的陈横和还在发呆的你，议论纷纷。");
				ifCount++;
			}
			break;
		case 60:
			if (dramaTime >= 11500) {
				narrationText.setAlpha(0.0f);
				{  // 播放渐变透明动画
					// The fade-in runs to 11500 + 167 = 11667, where case 61 pins the alpha to 1.
					narrationText.play(new AniAlpha(0.0f, 1.0f, 167));
				}
				ifCount++;
			}
			break;
		case 61:
			if (dramaTime >= 11667) {
				narrationText.setAlpha(1.0f);
				ifCount++;
			}
			break;
		case 62:
			if (dramaTime >= 12500) {
				narrationText.setAlpha(1.0f);
				{  // 播放渐变透明动画
					// The last narration fade-out starts together with the prompt and
					// waitForClick, and it runs to 12500 + 167 = 12667.
					narrationText.play(new AniAlpha(1.0f, 0.0f, 167));
				}
				continuePromptText.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 63:
			if (dramaTime >= 12583) {
				continuePromptText.setVisible(false);
				ifCount++;
			}
			break;
		case 64:
			if (dramaTime >= 12667) {
				narrationText.setAlpha(0.0f);
				// At 12667 the final fade has ended, so the alpha is pinned to 0 before close.
				// ifCount then moves past the last case, so later calls do nothing.
				close();
				ifCount++;
			}
			break;
		}
	}
	/**
	 * Each field stays null until the step that creates it has run, and it is then reused by later
	 * steps. Reordering steps or thresholds so a use comes before its creation would throw on the
	 * first call of that step.
	 */
	private DramaAni blackFade;
	private DramaAni bottomBackground;
	/**
	 * Shares the position (0, 241) with rolePortrait; only one of the two is visible during
	 * dialogue.
	 */
	private DramaAni chenPortrait;
	private DramaAni continuePromptText;
	private DramaAni dialogText;
	private DramaAni echoSpriteOne;
	private DramaAni echoSpriteThree;
	private DramaAni echoSpriteTwo;
	private DramaAni effectSprite;
	private DramaAni effectSpriteRight;
	private DramaAni enemySprite;
	private DramaAni fadeMask;
	private DramaAni fadedBackground;
	private DramaAni flyingSprite;
	private DramaAni flyingSpriteThree;
	private DramaAni flyingSpriteTwo;
	private DramaAni heroCopySprite;
	private DramaAni heroSprite;
	private DramaAni lateEffectSprite;
	private DramaAni lateEffectSpriteTwo;
	private DramaAni nameText;
	/**
	 * Holds all three narration lines in turn, changing its text while its alpha is 0.
	 */
	private DramaAni narrationText;
	private DramaAni promptText;
	private DramaAni rolePortrait;
	private DramaAni roleSprite;
	private DramaAni roleSpriteRight;
	private DramaAni topBackground;
}
