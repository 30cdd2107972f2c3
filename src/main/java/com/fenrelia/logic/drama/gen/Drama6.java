/*
 * Plays a scripted cutscene as a fixed timeline of 55 steps, driven by one accumulated time value
 * in milliseconds. updateDrama picks the current step from the inherited ifCount counter. A step
 * runs only once the time reaches its threshold, and then the counter advances. Steps build
 * DramaAni nodes (masks, images, text and frame animations) and keep them in fields, and later
 * steps show, hide, move, fade or retext those same nodes, so the steps rely on running in their
 * fixed order. The timeline fades out an opening mask and title, runs a dialogue through shared
 * portrait and text nodes with waitForClick calls between lines, plays a short attack sequence,
 * shows a recruit notice and ends with close().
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

/**
 * ifCount, addChild, getTextureLoader, waitForClick, close and the getRole* helpers are not
 * declared here, so they come from DramaBase or its ancestors.
 */
public final class Drama6 extends DramaBase {

	/**
	 * At most one step runs per call, because each case ends in break. If the time has jumped past
	 * several thresholds, the backlog is worked off one step per call. For example, a call at 3000
	 * ms with ifCount at 4 runs only step 4, and steps 5 to 7 (2417, 2583 and 2917 ms) need three
	 * more calls.
	 */
	@Override
	public void updateDrama(long f_animCumulateTimeMs) {
		// Each step runs once, in order, as soon as the drama time reaches its threshold.
		int drama = ifCount;
		// Thresholds rise from 0 to 10000 ms in case order. Moving a step changes when its node
		// exists for the steps that dereference it.
		switch (drama) {
		case 0 :
			// Any non-negative time passes, so this runs on the first call. It creates the nodes
			// that later steps use without null checks, so it has to come first.
			if (f_animCumulateTimeMs >= 0) {
				/*0*/
				backgroundMask = new DramaAni(this);
				backgroundMask.toMask(0xff000000);
				addChild(backgroundMask);
				backgroundMask.setX(0).setY(0);

				/*1*/
				backgroundImage = new DramaAni(this);
				backgroundImage.toImage("res/img10/zzbcq90003.png");
				addChild(backgroundImage);
				backgroundImage.setX(0).setY(0);
				// Added after the mask with alpha 0.4, so the mask colour shows through the image.
				backgroundImage.setAlpha((float)0.4);

				/*2*/
				battleGroundTop = new DramaAni(this);
				battleGroundTop.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(battleGroundTop);
				battleGroundTop.setX(0).setY(0);

				/*3*/
				battleGroundBottom = new DramaAni(this);
				battleGroundBottom.toImage("res/img00/battle_nr_bj_ditu.png");
				// The bottom copy of the same ground image is flipped vertically and placed at y
				// 382, mirroring the top copy at y 0.
				battleGroundBottom.flipY();
				addChild(battleGroundBottom);
				battleGroundBottom.setX(0).setY(382);

				/*4*/
				roleSprite = new DramaAni(this);
				addChild(roleSprite);
				roleSprite.setX(350).setY(302);
				// The role's battle file comes from getRoleBattleJta() and is loaded again for the
				// afterimages at step 36 and for the attack at step 40. The false flag matches the
				// AniFrame flag below, as for the actors at x 200 and 350; the actor and effect at
				// x 585 pass true to both.
				Jta roleSpriteJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				roleSpriteJta.bindAction(0);
				AniFrame roleSpriteFrame = new AniFrame(roleSprite, roleSpriteJta, false);
				// REPEAT keeps action 0 looping. The AniFrames at steps 40 and 41 leave the mode
				// at its default instead.
				roleSpriteFrame.setPlayMode(Ani.PlayMode.REPEAT);
				roleSprite.play(roleSpriteFrame);

				/*5*/
				fadeMask = new DramaAni(this);
				fadeMask.toMask(0xff000000);
				addChild(fadeMask);
				fadeMask.setX(0).setY(0);
				// Starts fully opaque; step 1 fades it to 0.
				fadeMask.setAlpha(1);

				/*6*/
				titleText = new DramaAni(this);
				titleText.toText();
				addChild(titleText);
				titleText.setX(341).setY(230);
				titleText.setTextColor(0xFFFFFFFF);
				titleText.setText("飞虹山天牢");
				ifCount++;
			}
			break;
		case 1 :
			if (f_animCumulateTimeMs >= 1250) {
				/*0*/
				fadeMask.setAlpha(1);
				// Both fades run from 1 to 0 over 917 ms, ending at 1250 + 917 = 2167 ms, which is
				// the threshold of step 3.
				fadeMask.play(new AniAlpha(1f, 0f, 917));

				/*1*/
				titleText.setAlpha(1);
				titleText.play(new AniAlpha(1f, 0f, 917));
				ifCount++;
			}
			break;
		case 2 :
			if (f_animCumulateTimeMs >= 1417) {
				/*0*/
				clickHintText = new DramaAni(this);
				clickHintText.toText();
				addChild(clickHintText);
				clickHintText.setX(600).setY(460);
				clickHintText.setTextColor(0xFFFFF000);
				clickHintText.setText("点击继续");
				clickHintText.setTextSize(15);
				ifCount++;
			}
			break;
		case 3 :
			// Sets both alphas to 0, the end value of the fades started at step 1, at the moment
			// those fades are due to finish.
			if (f_animCumulateTimeMs >= 2167) {
				/*0*/
				fadeMask.setAlpha(0);

				/*1*/
				titleText.setAlpha(0);
				ifCount++;
			}
			break;
		case 4 :
			if (f_animCumulateTimeMs >= 2333) {
				/*0*/
				rightActorSprite = new DramaAni(this);
				addChild(rightActorSprite);
				rightActorSprite.setX(585).setY(302);
				Jta rightActorJta = getTextureLoader().loadJta("res/ani0/dgw105000.jta", true);
				rightActorJta.bindAction(0);
				AniFrame rightActorFrame = new AniFrame(rightActorSprite, rightActorJta, true);
				rightActorFrame.setPlayMode(Ani.PlayMode.REPEAT);
				rightActorSprite.play(rightActorFrame);
				// Created hidden. It appears at step 6 (2583 ms), 166 ms after the effect at the
				// same position starts at step 5.
				rightActorSprite.setVisible(false);
				ifCount++;
			}
			break;
		case 5 :
			if (f_animCumulateTimeMs >= 2417) {
				/*0*/
				rightActorEffect = new DramaAni(this);
				addChild(rightActorEffect);
				rightActorEffect.setX(585).setY(302);
				Jta rightEffectJta = getTextureLoader().loadJta("res/ani0/jq1001.jta", true);
				rightEffectJta.bindAction(0);
				AniFrame rightEffectFrame = new AniFrame(rightActorEffect, rightEffectJta, true);
				// The effect gets no REPEAT mode, unlike the actor. Step 7 hides it at 2917 ms,
				// 500 ms after it starts.
				rightActorEffect.play(rightEffectFrame);
				ifCount++;
			}
			break;
		case 6 :
			if (f_animCumulateTimeMs >= 2583) {
				/*0*/
				rightActorSprite.setVisible(true);
				ifCount++;
			}
			break;
		case 7 :
			if (f_animCumulateTimeMs >= 2917) {
				/*0*/
				rightActorEffect.setVisible(false);
				ifCount++;
			}
			break;
		case 8 :
			if (f_animCumulateTimeMs >= 3333) {
				/*0*/
				npcPortrait = new DramaAni(this);
				// The portrait, speaker name and dialogue nodes made here serve every later line:
				// each speaker change swaps which portrait is visible and rewrites the two texts
				// rather than creating nodes. rolePortrait (step 10) and secondNpcPortrait (step
				// 26) use the same position, 0,241.
				npcPortrait.toImage("res/img10/zzbnp100481.png");
				addChild(npcPortrait);
				npcPortrait.setX(0).setY(241);

				/*1*/
				speakerNameText = new DramaAni(this);
				speakerNameText.toText();
				addChild(speakerNameText);
				speakerNameText.setX(197).setY(395);
				speakerNameText.setTextColor(0xFFFFF000);
				speakerNameText.setText("王长青");

				/*2*/
				dialogText = new DramaAni(this);
				dialogText.toText();
				addChild(dialogText);
				dialogText.setX(225).setY(422);
				dialogText.setTextColor(0xFFFFFFFF);
				// The getRoleName() result is prefixed to this line and is also written as the
				// speaker name whenever the role speaks.
				dialogText.setText(getRoleName() + ",天天守着天牢不好受吧？");
				ifCount++;
			}
			break;
		case 9 :
			if (f_animCumulateTimeMs >= 3500) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 10 :
			if (f_animCumulateTimeMs >= 3583) {
				/*0*/
				rolePortrait = new DramaAni(this);
				// The image path comes from getRolePortrait(). The portrait is visible from
				// creation until step 12 first hides it.
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);

				/*1*/
				npcPortrait.setVisible(false);

				/*2*/
				speakerNameText.setText(getRoleName());

				/*3*/
				dialogText.setText("哼！你来干什么？");
				ifCount++;
			}
			break;
		case 11 :
			if (f_animCumulateTimeMs >= 3750) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 12 :
			// At each speaker change rolePortrait and npcPortrait are toggled in opposite
			// directions, as they are again at steps 14, 16, 18, 20 and 44.
			if (f_animCumulateTimeMs >= 3833) {
				/*0*/
				rolePortrait.setVisible(false);

				/*1*/
				npcPortrait.setVisible(true);

				/*2*/
				speakerNameText.setText("王长青");

				/*3*/
				dialogText.setText("想离开这里吗？回到飞虹山，回去你师兄弟身边，继续练功。");
				ifCount++;
			}
			break;
		case 13 :
			if (f_animCumulateTimeMs >= 4000) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 14 :
			if (f_animCumulateTimeMs >= 4083) {
				/*0*/
				rolePortrait.setVisible(true);

				/*1*/
				npcPortrait.setVisible(false);

				/*2*/
				speakerNameText.setText(getRoleName());

				/*3*/
				dialogText.setText("……");
				ifCount++;
			}
			break;
		case 15 :
			if (f_animCumulateTimeMs >= 4250) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 16 :
			if (f_animCumulateTimeMs >= 4333) {
				/*0*/
				rolePortrait.setVisible(false);

				/*1*/
				npcPortrait.setVisible(true);

				/*2*/
				speakerNameText.setText("王长青");

				/*3*/
				dialogText.setText("哈哈哈，年轻人，多历练些日子吧！罗大明呢？");
				ifCount++;
			}
			break;
		case 17 :
			if (f_animCumulateTimeMs >= 4500) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 18 :
			if (f_animCumulateTimeMs >= 4583) {
				/*0*/
				rolePortrait.setVisible(true);

				/*1*/
				npcPortrait.setVisible(false);

				/*2*/
				speakerNameText.setText(getRoleName());

				/*3*/
				dialogText.setText("你找他干嘛？");
				ifCount++;
			}
			break;
		case 19 :
			if (f_animCumulateTimeMs >= 4750) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 20 :
			if (f_animCumulateTimeMs >= 4833) {
				/*0*/
				rolePortrait.setVisible(false);

				/*1*/
				npcPortrait.setVisible(true);

				/*2*/
				speakerNameText.setText("王长青");

				/*3*/
				dialogText.setText("血色试炼就要开始了，我们需要他出来帮忙。");
				ifCount++;
			}
			break;
		case 21 :
			if (f_animCumulateTimeMs >= 5000) {
				/*0*/
				leftActorSprite = new DramaAni(this);
				addChild(leftActorSprite);
				leftActorSprite.setX(200).setY(302);
				Jta leftActorJta = getTextureLoader().loadJta("res/ani0/dgw107300.jta", false);
				leftActorJta.bindAction(0);
				AniFrame leftActorFrame = new AniFrame(leftActorSprite, leftActorJta, false);
				leftActorFrame.setPlayMode(Ani.PlayMode.REPEAT);
				leftActorSprite.play(leftActorFrame);
				// Created hidden, like the right actor. It appears at step 24 (5333 ms), after the
				// effect at the same spot starts at step 23 (5167 ms). This step also calls
				// waitForClick.
				leftActorSprite.setVisible(false);

				/*1*/
				waitForClick();
				ifCount++;
			}
			break;
		case 22 :
			// Hides every dialogue node while the left actor's entrance plays. Steps 26 and 27
			// show the nodes again and reuse speakerNameText and dialogText with new text.
			if (f_animCumulateTimeMs >= 5083) {
				/*0*/
				npcPortrait.setVisible(false);

				/*1*/
				speakerNameText.setVisible(false);

				/*2*/
				dialogText.setVisible(false);

				/*3*/
				clickHintText.setVisible(false);
				ifCount++;
			}
			break;
		case 23 :
			if (f_animCumulateTimeMs >= 5167) {
				/*0*/
				leftActorEffect = new DramaAni(this);
				addChild(leftActorEffect);
				leftActorEffect.setX(200).setY(302);
				// Same effect file as the right actor's at step 5, but with false in both flags,
				// matching the actor at x 200.
				Jta leftEffectJta = getTextureLoader().loadJta("res/ani0/jq1001.jta", false);
				leftEffectJta.bindAction(0);
				AniFrame leftEffectFrame = new AniFrame(leftActorEffect, leftEffectJta, false);
				leftActorEffect.play(leftEffectFrame);
				ifCount++;
			}
			break;
		case 24 :
			if (f_animCumulateTimeMs >= 5333) {
				/*0*/
				leftActorSprite.setVisible(true);
				ifCount++;
			}
			break;
		case 25 :
			if (f_animCumulateTimeMs >= 5583) {
				/*0*/
				leftActorEffect.setVisible(false);
				ifCount++;
			}
			break;
		case 26 :
			// Switches the background music. Step 49 switches it again near the end.
			if (f_animCumulateTimeMs >= 5833) {
				/*0*/
				SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

				/*1*/
				secondNpcPortrait = new DramaAni(this);
				// Same image file as recruitPortrait at step 48, but placed in the dialogue slot
				// at 0,241.
				secondNpcPortrait.toImage("res/img10/zzbnp100101.png");
				addChild(secondNpcPortrait);
				secondNpcPortrait.setX(0).setY(241);

				/*2*/
				speakerNameText.setVisible(true);

				/*3*/
				speakerNameText.setText("罗大明");

				/*4*/
				dialogText.setVisible(true);

				/*5*/
				dialogText.setText("哈哈哈，帮忙？你是想把我送去当祭品吧？");
				ifCount++;
			}
			break;
		case 27 :
			if (f_animCumulateTimeMs >= 5917) {
				/*0*/
				clickHintText.setVisible(true);
				ifCount++;
			}
			break;
		case 28 :
			if (f_animCumulateTimeMs >= 6000) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 29 :
			if (f_animCumulateTimeMs >= 6083) {
				/*0*/
				secondNpcPortrait.setVisible(false);

				/*1*/
				npcPortrait.setVisible(true);

				/*2*/
				speakerNameText.setText("王长青");

				/*3*/
				dialogText.setText("罗大明！快跟我走！");
				ifCount++;
			}
			break;
		case 30 :
			if (f_animCumulateTimeMs >= 6250) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 31 :
			if (f_animCumulateTimeMs >= 6333) {
				/*0*/
				rolePortrait.setVisible(true);

				/*1*/
				npcPortrait.setVisible(false);

				/*2*/
				speakerNameText.setText(getRoleName());

				/*3*/
				dialogText.setText("为了催生药草，就将犯人送给禁地守卫当祭品吗？");
				ifCount++;
			}
			break;
		case 32 :
			if (f_animCumulateTimeMs >= 6500) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 33 :
			if (f_animCumulateTimeMs >= 6583) {
				/*0*/
				dialogText.setText("你们实在太阴险了！");
				ifCount++;
			}
			break;
		case 34 :
			if (f_animCumulateTimeMs >= 6750) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 35 :
			if (f_animCumulateTimeMs >= 6833) {
				/*0*/
				rolePortrait.setVisible(false);

				/*1*/
				speakerNameText.setVisible(false);

				/*2*/
				dialogText.setVisible(false);

				/*3*/
				clickHintText.setVisible(false);
				ifCount++;
			}
			break;
		case 36 :
			if (f_animCumulateTimeMs >= 7000) {
				/*0*/
				afterimageFront = new DramaAni(this);
				addChild(afterimageFront);
				afterimageFront.setX(350).setY(302);
				// Both afterimages start at roleSprite's position, 350,302, and load the same role
				// battle file. Each gets an AniMove and then a looping AniFrame through a second
				// play call, with alphas of 0.7 and 0.3.
				afterimageFront.play(new AniMove(4, 0, 83));
				afterimageFront.setAlpha((float)0.7);
				Jta afterimageFrontJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				afterimageFrontJta.bindAction(0);
				AniFrame afterimageFrontFrame = new AniFrame(afterimageFront, afterimageFrontJta, false);
				afterimageFrontFrame.setPlayMode(Ani.PlayMode.REPEAT);
				afterimageFront.play(afterimageFrontFrame);

				/*1*/
				afterimageBack = new DramaAni(this);
				addChild(afterimageBack);
				afterimageBack.setX(350).setY(302);
				afterimageBack.play(new AniMove(-8, 0, 83));
				afterimageBack.setAlpha((float)0.3);
				Jta afterimageBackJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				afterimageBackJta.bindAction(0);
				AniFrame afterimageBackFrame = new AniFrame(afterimageBack, afterimageBackJta, false);
				afterimageBackFrame.setPlayMode(Ani.PlayMode.REPEAT);
				afterimageBack.play(afterimageBackFrame);
				ifCount++;
			}
			break;
		case 37 :
			if (f_animCumulateTimeMs >= 7083) {
				/*0*/
				roleSprite.setVisible(false);

				/*1*/
				afterimageFront.setX(354).setY(302);
				afterimageFront.play(new AniMove(-8, 0, 84));
				/*2*/
				afterimageBack.setX(342).setY(302);
				// The new offsets, -8 and 14 over 84 ms, lead from 354 and 342 to 346 and 356.
				// Step 38 sets exactly those values at 7083 + 84 = 7167.
				afterimageBack.play(new AniMove(14, 0, 84));
				ifCount++;
			}
			break;
		case 38 :
			if (f_animCumulateTimeMs >= 7167) {
				/*0*/
				roleAttackSprite = new DramaAni(this);
				addChild(roleAttackSprite);
				// Created empty at x 530, left of the right actor at 585. Nothing is played on it
				// until step 40.
				roleAttackSprite.setX(530).setY(302);

				/*1*/
				afterimageFront.setX(346).setY(302);

				/*2*/
				afterimageBack.setX(356).setY(302);
				ifCount++;
			}
			break;
		case 39 :
			// The afterimages are hidden 250 ms after they appear, before the attack animation
			// starts at step 40.
			if (f_animCumulateTimeMs >= 7250) {
				/*0*/
				afterimageFront.setVisible(false);

				/*1*/
				afterimageBack.setVisible(false);
				ifCount++;
			}
			break;
		case 40 :
			if (f_animCumulateTimeMs >= 7333) {
				/*0*/
				Jta roleAttackJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				// Binds index 2 of the role battle file rather than the index 0 looped by
				// roleSprite, and sets no play mode.
				roleAttackJta.bindAction(2);
				AniFrame roleAttackFrame = new AniFrame(roleAttackSprite, roleAttackJta, false);
				roleAttackSprite.play(roleAttackFrame);
				ifCount++;
			}
			break;
		case 41 :
			if (f_animCumulateTimeMs >= 7750) {
				/*0*/
				Jta rightActorJta = getTextureLoader().loadJta("res/ani0/dgw105000.jta", true);
				// Reloads the right actor's file with index 3 and plays a new AniFrame on the same
				// rightActorSprite node that has shown index 0 since step 4.
				rightActorJta.bindAction(3);
				AniFrame rightActorFrame = new AniFrame(rightActorSprite, rightActorJta, true);
				rightActorSprite.play(rightActorFrame);
				ifCount++;
			}
			break;
		case 42 :
			// Restores the dialogue nodes hidden at step 35, with npcPortrait as the speaker.
			if (f_animCumulateTimeMs >= 8000) {
				/*0*/
				npcPortrait.setVisible(true);

				/*1*/
				speakerNameText.setVisible(true);

				/*2*/
				speakerNameText.setText("王长青");

				/*3*/
				dialogText.setVisible(true);

				/*4*/
				dialogText.setText("你们会后悔的！你们休想活着走出天牢！");
				ifCount++;
			}
			break;
		case 43 :
			if (f_animCumulateTimeMs >= 8167) {
				/*0*/
				clickHintText.setVisible(true);

				/*1*/
				waitForClick();
				ifCount++;
			}
			break;
		case 44 :
			if (f_animCumulateTimeMs >= 8250) {
				/*0*/
				rolePortrait.setVisible(true);

				/*1*/
				npcPortrait.setVisible(false);

				/*2*/
				speakerNameText.setText(getRoleName());

				/*3*/
				dialogText.setText("快滚吧！有我在，你们休想动前辈一根汗毛！");
				ifCount++;
			}
			break;
		case 45 :
			if (f_animCumulateTimeMs >= 8417) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 46 :
			if (f_animCumulateTimeMs >= 8500) {
				/*0*/
				rightActorSprite.setAlpha(1);
				// Fades the right actor from 1 to 0 over 333 ms, ending at 8500 + 333 = 8833,
				// where step 47 sets alpha 0 directly.
				rightActorSprite.play(new AniAlpha(1f, 0f, 333));

				/*1*/
				rolePortrait.setVisible(false);

				/*2*/
				speakerNameText.setVisible(false);

				/*3*/
				dialogText.setVisible(false);

				/*4*/
				clickHintText.setVisible(false);
				ifCount++;
			}
			break;
		case 47 :
			if (f_animCumulateTimeMs >= 8833) {
				/*0*/
				rightActorSprite.setAlpha(0);

				/*1*/
				endingMask = new DramaAni(this);
				endingMask.toMask(0xff000000);
				addChild(endingMask);
				endingMask.setX(0).setY(0);
				endingMask.setAlpha((float)0.0);
				// The three ending nodes start at alpha 0 and fade to 1 over 334 ms, ending at
				// 8833 + 334 = 9167. Step 50 has that threshold and sets all three to 1.
				endingMask.play(new AniAlpha(0f, 1f, 334));

				/*2*/
				endingGroundTop = new DramaAni(this);
				endingGroundTop.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(endingGroundTop);
				endingGroundTop.setX(0).setY(0);
				endingGroundTop.setAlpha((float)0.0);
				endingGroundTop.play(new AniAlpha(0f, 1f, 334));

				/*3*/
				endingGroundBottom = new DramaAni(this);
				endingGroundBottom.toImage("res/img00/battle_nr_bj_ditu.png");
				// Repeats the opening ground layout: a top copy at y 0 and a flipped copy at y
				// 382.
				endingGroundBottom.flipY();
				addChild(endingGroundBottom);
				endingGroundBottom.setX(0).setY(382);
				endingGroundBottom.setAlpha((float)0.0);
				endingGroundBottom.play(new AniAlpha(0f, 1f, 334));
				ifCount++;
			}
			break;
		case 48 :
			if (f_animCumulateTimeMs >= 9000) {
				/*0*/
				recruitPortrait = new DramaAni(this);
				recruitPortrait.toImage("res/img10/zzbnp100101.png");
				addChild(recruitPortrait);
				recruitPortrait.setX(304).setY(81);
				recruitPortrait.setAlpha((float)0.0);
				// Fades in over 167 ms, finishing at 9000 + 167 = 9167; step 50 also sets this
				// alpha to 1.
				recruitPortrait.play(new AniAlpha(0f, 1f, 167));
				ifCount++;
			}
			break;
		case 49 :
			// 9160 is only 7 ms before step 50's threshold. Since one step runs per call, step 50
			// still needs another call after this one.
			if (f_animCumulateTimeMs >= 9160) {
				/*0*/
				SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
				ifCount++;
			}
			break;
		case 50 :
			if (f_animCumulateTimeMs >= 9167) {
				/*0*/
				endingMask.setAlpha(1);

				/*1*/
				endingGroundTop.setAlpha(1);

				/*2*/
				endingGroundBottom.setAlpha(1);

				/*3*/
				recruitText = new DramaAni(this);
				recruitText.toText();
				addChild(recruitText);
				recruitText.setX(315).setY(350);
				recruitText.setTextColor(0xFFFFF000);
				recruitText.setTextSize(15);
				recruitText.setText("罗大明可在洞府中招募");

				/*4*/
				requirementText = new DramaAni(this);
				requirementText.toText();
				addChild(requirementText);
				// requirementText sits at y 325, above recruitText at y 350, with text sizes 13
				// and 15.
				requirementText.setX(335).setY(325);
				requirementText.setTextColor(0xFFFFFFFF);
				requirementText.setTextSize(13);
				requirementText.setText("需求声望：30000");

				/*5*/
				recruitPortrait.setAlpha(1);
				ifCount++;
			}
			break;
		case 51 :
			if (f_animCumulateTimeMs >= 9250) {
				/*0*/
				waitForClick();
				ifCount++;
			}
			break;
		case 52 :
			if (f_animCumulateTimeMs >= 9333) {
				/*0*/
				recruitText.setVisible(false);

				/*1*/
				requirementText.setVisible(false);

				/*2*/
				recruitPortrait.setAlpha(1);
				// Fades out over 334 ms, ending at 9333 + 334 = 9667, the threshold where step 53
				// sets alpha 0.
				recruitPortrait.play(new AniAlpha(1f, 0f, 334));
				ifCount++;
			}
			break;
		case 53 :
			if (f_animCumulateTimeMs >= 9667) {
				/*0*/
				recruitPortrait.setAlpha(0);
				ifCount++;
			}
			break;
		case 54 :
			// After close(), ifCount becomes 55, which matches no case, so later calls do nothing.
			if (f_animCumulateTimeMs >= 10000) {
				/*0*/
				close();
				ifCount++;
			}
			break;
		}
	}

	/**
	 * Each field is assigned only by the step that creates its node and is read by later steps. A
	 * field stays null until its step has run, so any step that uses it must come after that one.
	 */
	private DramaAni battleGroundBottom;
	private DramaAni npcPortrait;
	private DramaAni backgroundMask;
	private DramaAni fadeMask;
	private DramaAni battleGroundTop;
	private DramaAni rightActorEffect;
	private DramaAni recruitPortrait;
	private DramaAni afterimageBack;
	private DramaAni rolePortrait;
	private DramaAni dialogText;
	private DramaAni requirementText;
	private DramaAni endingGroundTop;
	private DramaAni leftActorEffect;
	private DramaAni leftActorSprite;
	private DramaAni roleAttackSprite;
	private DramaAni rightActorSprite;
	private DramaAni speakerNameText;
	private DramaAni secondNpcPortrait;
	private DramaAni endingMask;
	private DramaAni afterimageFront;
	private DramaAni recruitText;
	private DramaAni roleSprite;
	private DramaAni backgroundImage;
	private DramaAni endingGroundBottom;
	private DramaAni clickHintText;
	private DramaAni titleText;
}
