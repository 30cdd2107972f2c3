/*
 * Plays a scripted cutscene as a time-driven sequence of numbered steps: each call to updateDrama
 * gets the elapsed drama time and runs at most one step, chosen by the inherited ifCount counter,
 * once that time reaches the step's threshold. Each step ends by incrementing ifCount, so steps
 * run in order and each runs once. Later steps can therefore rely on DramaAni fields created by
 * earlier ones. The scene shakes an image over background layers and stacks looping .jta frame
 * animations. It then fades masks and text through click-gated dialogue and finally calls close().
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
 * The only state is the DramaAni fields below plus the inherited ifCount. A field is assigned by
 * the step that first needs it, so it stays null until that step has run.
 */
public final class Drama3 extends DramaBase {

	/**
	 * The branches form one else-if chain keyed on ifCount, so a single call advances at most one
	 * step even if dramaTime has passed several thresholds. For example, a first call with
	 * dramaTime 500 runs only step 0, and steps 1 to 6 then run one per later call. After step 90,
	 * ifCount is 91, no branch matches, and further calls do nothing.
	 */
	@Override
	public void updateDrama(long dramaTime) {
		// Step 0 runs on the first call with non-negative time. It creates the opening nodes in
		// this order: mask, shaking image, both background halves, the role's looping battle
		// animation, and the looping dgw animation.
		if (ifCount == 0 && dramaTime >= 0) {
			// 设置遮罩
			maskTop = new DramaAni(this);
			maskTop.toMask(0xFF000000);
			addChild(maskTop);
			maskTop.setX(0).setY(0);
			
			// 震动的图片
			shakingCreatureImage = new DramaAni(this);
			shakingCreatureImage.toImage("res/img10/zzbcq90011.png");
			addChild(shakingCreatureImage);
			shakingCreatureImage.setX(0).setY(0);
			
			// 背景顶部图片
			battleBgTop = new DramaAni(this);
			battleBgTop.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(battleBgTop);
			battleBgTop.setX(0).setY(0);
			
			// 背景底部图片
			battleBgBottom = new DramaAni(this);
			battleBgBottom.toImage("res/img00/battle_nr_bj_ditu.png");
			// The bottom half reuses the top half's texture, mirrored by flipY and placed at y
			// 382.
			battleBgBottom.flipY();
			addChild(battleBgBottom);
			battleBgBottom.setX(0).setY(382);
			
			// 角色战斗动画
			roleBattleAnim = new DramaAni(this);
			addChild(roleBattleAnim);
			roleBattleAnim.setX(185).setY(333);
			// getRoleBattleJta() decides the resource, so this is the only opening animation whose
			// file depends on the role. Step 75 makes the same call again for roleBattleSprite.
			Jta roleBattleAnimJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			// Action 0 is bound before the AniFrame is built, and REPEAT keeps the frames looping.
			roleBattleAnimJta.bindAction(0);
			AniFrame roleBattleAnimFrame = new AniFrame(roleBattleAnim, roleBattleAnimJta, false);
			roleBattleAnimFrame.setPlayMode(Ani.PlayMode.REPEAT);
			roleBattleAnim.play(roleBattleAnimFrame);
			
			dgwAuraAnim = new DramaAni(this);
			addChild(dgwAuraAnim);
			dgwAuraAnim.setX(585).setY(302);
			// In each loadJta/AniFrame pair in this method, the boolean passed to loadJta matches
			// the one passed to AniFrame.
			Jta dgwAuraAnimJta = getTextureLoader().loadJta("res/ani0/dgw109500.jta", true);
			dgwAuraAnimJta.bindAction(0);
			AniFrame dgwAuraAnimFrame = new AniFrame(dgwAuraAnim, dgwAuraAnimJta, true);
			dgwAuraAnimFrame.setPlayMode(Ani.PlayMode.REPEAT);
			dgwAuraAnim.play(dgwAuraAnimFrame);
			
			ifCount++;
		} else if (ifCount == 1 && dramaTime >= 83) {
			// 震动
			shakingCreatureImage.setX(0).setY(0);
			// Steps 1 to 33 come 83 or 84 time units apart (1000 / 12 ≈ 83.3), and the AniMove
			// durations match that spacing. Each step snaps the image to a position, then plays an
			// AniMove. Each snap equals the previous snap plus the previous AniMove arguments,
			// e.g. (0,0) + (-4,4) = (-4,4) in step 2. The ten offsets of steps 1 to 10 repeat from
			// steps 11 and 21.
			shakingCreatureImage.play(new AniMove(-4,4,84));
			ifCount++;
		} else if (ifCount == 2 && dramaTime >= 167) {
			// 震动
			shakingCreatureImage.setX(-4).setY(4);
			shakingCreatureImage.play(new AniMove(6,-7,83));
			ifCount++;
		} else if (ifCount == 3 && dramaTime >= 250) {
			// 震动
			shakingCreatureImage.setX(2).setY(-3);
			shakingCreatureImage.play(new AniMove(-5,6,83));
			ifCount++;
		} else if (ifCount == 4 && dramaTime >= 333) {
			// 震动
			shakingCreatureImage.setX(-3).setY(3);
			shakingCreatureImage.play(new AniMove(4,-5,84));
			ifCount++;
		} else if (ifCount == 5 && dramaTime >= 417) {
			// 震动
			shakingCreatureImage.setX(1).setY(-2);
			shakingCreatureImage.play(new AniMove(-1,2,83));
			ifCount++;
		} else if (ifCount == 6 && dramaTime >= 500) {
			// 震动
			shakingCreatureImage.setX(0).setY(0);
			shakingCreatureImage.play(new AniMove(-3,3,83));
			ifCount++;
		} else if (ifCount == 7 && dramaTime >= 583) {
			// 震动
			shakingCreatureImage.setX(-3).setY(3);
			shakingCreatureImage.play(new AniMove(5,-5,84));
			ifCount++;
		} else if (ifCount == 8 && dramaTime >= 667) {
			// 震动
			shakingCreatureImage.setX(2).setY(-2);
			shakingCreatureImage.play(new AniMove(-4,4,83));
			ifCount++;
		} else if (ifCount == 9 && dramaTime >= 750) {
			// 震动
			shakingCreatureImage.setX(-2).setY(2);
			// This step snaps to (-2,2) and plays no AniMove, as do steps 19 and 29. The following
			// step snaps to the same (-2,2), so the image rests for one interval.
			ifCount++;
		} else if (ifCount == 10 && dramaTime >= 833) {
			// 震动
			shakingCreatureImage.setX(-2).setY(2);
			shakingCreatureImage.play(new AniMove(2,-2,84));
			ifCount++;
		} else if (ifCount == 11 && dramaTime >= 917) {
			// 震动
			shakingCreatureImage.setX(0).setY(0);
			shakingCreatureImage.play(new AniMove(-4,4,83));
			ifCount++;
		} else if (ifCount == 12 && dramaTime >= 1000) {
			// 震动
			shakingCreatureImage.setX(-4).setY(4);
			shakingCreatureImage.play(new AniMove(6,-7,83));
			
			// 切换为动作3
			Jta dgwAuraAnimJta = getTextureLoader().loadJta("res/ani0/dgw109500.jta", true);
			dgwAuraAnimJta.bindAction(3);
			AniFrame dgwAuraAnimFrame = new AniFrame(dgwAuraAnim, dgwAuraAnimJta, true);
			dgwAuraAnimFrame.setPlayMode(Ani.PlayMode.REPEAT);
			dgwAuraAnim.play(dgwAuraAnimFrame);
			
			// The tjn layers appear in steps 12, 17, 19, 22 and 30 at fixed points between x 485
			// and 685. Each layer is its own DramaAni, even when two of them load the same file.
			tjnAuraFront = new DramaAni(this);
			addChild(tjnAuraFront);
			tjnAuraFront.setX(585).setY(360);
			Jta tjnAuraFrontJta = getTextureLoader().loadJta("res/ani0/tjn301101.jta", true);
			tjnAuraFrontJta.bindAction(0);
			AniFrame tjnAuraFrontFrame = new AniFrame(tjnAuraFront, tjnAuraFrontJta, true);
			tjnAuraFrontFrame.setPlayMode(Ani.PlayMode.REPEAT);
			tjnAuraFront.play(tjnAuraFrontFrame);
			
			ifCount++;
		} else if (ifCount == 13 && dramaTime >= 1083) {
			// 震动
			shakingCreatureImage.setX(2).setY(-3);
			shakingCreatureImage.play(new AniMove(-5,6,84));
			ifCount++;
		} else if (ifCount == 14 && dramaTime >= 1167) {
			// 震动
			shakingCreatureImage.setX(-3).setY(3);
			shakingCreatureImage.play(new AniMove(4,-5,83));
			ifCount++;
		} else if (ifCount == 15 && dramaTime >= 1250) {
			// 震动
			shakingCreatureImage.setX(1).setY(-2);
			shakingCreatureImage.play(new AniMove(-1,2,83));
			ifCount++;
		} else if (ifCount == 16 && dramaTime >= 1333) {
			// 震动
			shakingCreatureImage.setX(0).setY(0);
			shakingCreatureImage.play(new AniMove(-3,3,84));
			ifCount++;
		} else if (ifCount == 17 && dramaTime >= 1417) {
			// 震动
			shakingCreatureImage.setX(-3).setY(3);
			shakingCreatureImage.play(new AniMove(5,-5,83));
			
			// These three nodes are kept in fields because later steps hide them: tjnAuraFar in
			// step 30, the other two in step 34.
			tjnAuraMidLeft = new DramaAni(this);
			addChild(tjnAuraMidLeft);
			tjnAuraMidLeft.setX(485).setY(320);
			Jta tjnAuraMidLeftJta = getTextureLoader().loadJta("res/ani0/tjn301101.jta", true);
			tjnAuraMidLeftJta.bindAction(0);
			AniFrame tjnAuraMidLeftFrame = new AniFrame(tjnAuraMidLeft, tjnAuraMidLeftJta, true);
			tjnAuraMidLeftFrame.setPlayMode(Ani.PlayMode.REPEAT);
			tjnAuraMidLeft.play(tjnAuraMidLeftFrame);
			
			tjnAuraMidHigh = new DramaAni(this);
			addChild(tjnAuraMidHigh);
			tjnAuraMidHigh.setX(500).setY(200);
			Jta tjnAuraMidHighJta = getTextureLoader().loadJta("res/ani0/tjn401101.jta", true);
			tjnAuraMidHighJta.bindAction(0);
			AniFrame tjnAuraMidHighFrame = new AniFrame(tjnAuraMidHigh, tjnAuraMidHighJta, true);
			tjnAuraMidHighFrame.setPlayMode(Ani.PlayMode.REPEAT);
			tjnAuraMidHigh.play(tjnAuraMidHighFrame);
			
			tjnAuraFar = new DramaAni(this);
			addChild(tjnAuraFar);
			tjnAuraFar.setX(610).setY(210);
			Jta tjnAuraFarJta = getTextureLoader().loadJta("res/ani0/tjn100001.jta", true);
			tjnAuraFarJta.bindAction(0);
			AniFrame tjnAuraFarFrame = new AniFrame(tjnAuraFar, tjnAuraFarJta, true);
			tjnAuraFarFrame.setPlayMode(Ani.PlayMode.REPEAT);
			tjnAuraFar.play(tjnAuraFarFrame);
			
			ifCount++;
		} else if (ifCount == 18 && dramaTime >= 1500) {
			// 震动
			shakingCreatureImage.setX(2).setY(-2);
			shakingCreatureImage.play(new AniMove(-4,4,83));
			ifCount++;
		} else if (ifCount == 19 && dramaTime >= 1583) {
			// 震动
			shakingCreatureImage.setX(-2).setY(2);
			
			tjnAuraRight = new DramaAni(this);
			addChild(tjnAuraRight);
			tjnAuraRight.setX(685).setY(310);
			Jta tjnAuraRightJta = getTextureLoader().loadJta("res/ani0/tjn301101.jta", true);
			tjnAuraRightJta.bindAction(0);
			AniFrame tjnAuraRightFrame = new AniFrame(tjnAuraRight, tjnAuraRightJta, true);
			tjnAuraRightFrame.setPlayMode(Ani.PlayMode.REPEAT);
			tjnAuraRight.play(tjnAuraRightFrame);
			
			tjnAuraHigh = new DramaAni(this);
			addChild(tjnAuraHigh);
			tjnAuraHigh.setX(670).setY(200);
			Jta tjnAuraHighJta = getTextureLoader().loadJta("res/ani0/tjn401101.jta", true);
			tjnAuraHighJta.bindAction(0);
			AniFrame tjnAuraHighFrame = new AniFrame(tjnAuraHigh, tjnAuraHighJta, true);
			tjnAuraHighFrame.setPlayMode(Ani.PlayMode.REPEAT);
			tjnAuraHigh.play(tjnAuraHighFrame);
			
			ifCount++;
		} else if (ifCount == 20 && dramaTime >= 1667) {
			// 震动
			shakingCreatureImage.setX(-2).setY(2);
			shakingCreatureImage.play(new AniMove(2,-2,83));
			ifCount++;
		} else if (ifCount == 21 && dramaTime >= 1750) {
			// 震动
			shakingCreatureImage.setX(0).setY(0);
			shakingCreatureImage.play(new AniMove(-4,4,83));
			ifCount++;
		} else if (ifCount == 22 && dramaTime >= 1833) {
			// 震动
			shakingCreatureImage.setX(-4).setY(4);
			shakingCreatureImage.play(new AniMove(6,-7,84));
			
			tjnAuraSideB = new DramaAni(this);
			addChild(tjnAuraSideB);
			tjnAuraSideB.setX(630).setY(280);
			// tjnAuraSideB lasts only until step 30 hides it, eight steps later.
			Jta tjnAuraSideBJta = getTextureLoader().loadJta("res/ani0/tjn102102.jta", false);
			tjnAuraSideBJta.bindAction(0);
			AniFrame tjnAuraSideBFrame = new AniFrame(tjnAuraSideB, tjnAuraSideBJta, false);
			tjnAuraSideBFrame.setPlayMode(Ani.PlayMode.REPEAT);
			tjnAuraSideB.play(tjnAuraSideBFrame);
			
			ifCount++;
		} else if (ifCount == 23 && dramaTime >= 1917) {
			// 震动
			shakingCreatureImage.setX(2).setY(-3);
			shakingCreatureImage.play(new AniMove(-5,6,83));
			ifCount++;
		} else if (ifCount == 24 && dramaTime >= 2000) {
			// 震动
			shakingCreatureImage.setX(-3).setY(3);
			shakingCreatureImage.play(new AniMove(4,-5,83));
			ifCount++;
		} else if (ifCount == 25 && dramaTime >= 2083) {
			// 震动
			shakingCreatureImage.setX(1).setY(-2);
			shakingCreatureImage.play(new AniMove(-1,2,84));
			ifCount++;
		} else if (ifCount == 26 && dramaTime >= 2167) {
			// 震动
			shakingCreatureImage.setX(0).setY(0);
			shakingCreatureImage.play(new AniMove(-3,3,83));
			ifCount++;
		} else if (ifCount == 27 && dramaTime >= 2250) {
			// 震动
			shakingCreatureImage.setX(-3).setY(3);
			shakingCreatureImage.play(new AniMove(5,-5,83));
			ifCount++;
		} else if (ifCount == 28 && dramaTime >= 2333) {
			// 震动
			shakingCreatureImage.setX(2).setY(-2);
			shakingCreatureImage.play(new AniMove(-4,4,84));
			ifCount++;
		} else if (ifCount == 29 && dramaTime >= 2417) {
			// 震动
			shakingCreatureImage.setX(-2).setY(2);
			ifCount++;
		} else if (ifCount == 30 && dramaTime >= 2500) {
			// 震动
			shakingCreatureImage.setX(-2).setY(2);
			shakingCreatureImage.play(new AniMove(2,-2,83));
			
			// These nodes were created in steps 17 and 22, which ifCount order guarantees have
			// run. Step 34 does not list them again because they are already hidden.
			tjnAuraFar.setVisible(false);
			tjnAuraSideB.setVisible(false);
			
			tjnAuraLow = new DramaAni(this);
			addChild(tjnAuraLow);
			tjnAuraLow.setX(585).setY(250);
			Jta tjnAuraLowJta = getTextureLoader().loadJta("res/ani0/tjn200101.jta", false);
			tjnAuraLowJta.bindAction(0);
			AniFrame tjnAuraLowFrame = new AniFrame(tjnAuraLow, tjnAuraLowJta, false);
			tjnAuraLowFrame.setPlayMode(Ani.PlayMode.REPEAT);
			tjnAuraLow.play(tjnAuraLowFrame);
			
			// 遮罩淡入
			fadeMaskMiddle = new DramaAni(this);
			fadeMaskMiddle.toMask(0xFF000000);
			addChild(fadeMaskMiddle);
			fadeMaskMiddle.setX(0).setY(0);
			fadeMaskMiddle.setAlpha(0);
			fadeMaskMiddle.play(new AniAlpha(0,1,833));
			
			ifCount++;
		} else if (ifCount == 31 && dramaTime >= 2583) {
			// 震动
			shakingCreatureImage.setX(0).setY(0);
			shakingCreatureImage.play(new AniMove(-4,4,84));
			ifCount++;
		} else if (ifCount == 32 && dramaTime >= 2667) {
			// 震动
			shakingCreatureImage.setX(-4).setY(4);
			shakingCreatureImage.play(new AniMove(4,-4,83));
			ifCount++;
		} else if (ifCount == 33 && dramaTime >= 2750) {
			// 停止震动
			shakingCreatureImage.setX(0).setY(0);
			ifCount++;
		} else if (ifCount == 34 && dramaTime >= 3333) {
			// 图片淡出
			shakingCreatureImage.setAlpha(1);
			shakingCreatureImage.play(new AniAlpha(1,0,84));
			
			// 隐藏场景动画
			roleBattleAnim.setVisible(false);
			dgwAuraAnim.setVisible(false);
			tjnAuraFront.setVisible(false);
			tjnAuraMidLeft.setVisible(false);
			tjnAuraRight.setVisible(false);
			tjnAuraHigh.setVisible(false);
			tjnAuraMidHigh.setVisible(false);
			tjnAuraLow.setVisible(false);
			// Pins the middle mask at full opacity, since its fade from step 30 ends at this same
			// time.
			fadeMaskMiddle.setAlpha(1);
			
			// 旁白文字
			narrationTextFirst = new DramaAni(this);
			narrationTextFirst.toText();
			addChild(narrationTextFirst);
			narrationTextFirst.setX(150).setY(220);
			narrationTextFirst.setTextColor(0xFFFFFFFF);
			narrationTextFirst.setText("突然，随着一声惊天的巨响，巨兽体内发出一阵耀眼的强光");
			narrationTextFirst.setAlpha(0);
			narrationTextFirst.play(new AniAlpha(0,1,667));
			
			ifCount++;
		} else if (ifCount == 35 && dramaTime >= 3417) {
			// 图片隐藏
			shakingCreatureImage.setAlpha(0);
			ifCount++;
		} else if (ifCount == 36 && dramaTime >= 4000) {
			// 文字出现
			narrationTextFirst.setAlpha(1);
			ifCount++;
		} else if (ifCount == 37 && dramaTime >= 4167) {
			// 点击继续
			clickContinuePrompt = new DramaAni(this);
			clickContinuePrompt.toText();
			addChild(clickContinuePrompt);
			clickContinuePrompt.setX(600).setY(460);
			clickContinuePrompt.setTextColor(0xFFFFF000);
			clickContinuePrompt.setText("点击继续");
			clickContinuePrompt.setTextSize(15);
			waitForClick();
			ifCount++;
		} else if (ifCount == 38 && dramaTime >= 4250) {
			// 隐藏文字
			narrationTextFirst.setVisible(false);
			clickContinuePrompt.setVisible(false);
			ifCount++;
		} else if (ifCount == 39 && dramaTime >= 4333) {
			// 显示文字
			narrationTextFirst.setVisible(true);
			narrationTextFirst.setText("一股巨大的能量在巨兽体内爆发，把你震晕了过去。");
			clickContinuePrompt.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 40 && dramaTime >= 4417) {
			// 隐藏中场遮罩和文字
			fadeMaskMiddle.setAlpha(1);
			fadeMaskMiddle.play(new AniAlpha(1,0,250));
			narrationTextFirst.setVisible(false);
			clickContinuePrompt.setVisible(false);
			ifCount++;
		} else if (ifCount == 41 && dramaTime >= 4583) {
			// 动画淡入
			dgwAuraFadeIn = new DramaAni(this);
			addChild(dgwAuraFadeIn);
			dgwAuraFadeIn.setX(585).setY(302);
			Jta dgwAuraFadeInJta = getTextureLoader().loadJta("res/ani0/dgw109500.jta", true);
			dgwAuraFadeInJta.bindAction(0);
			AniFrame dgwAuraFadeInFrame = new AniFrame(dgwAuraFadeIn, dgwAuraFadeInJta, true);
			dgwAuraFadeInFrame.setPlayMode(Ani.PlayMode.REPEAT);
			dgwAuraFadeIn.play(dgwAuraFadeInFrame);
			// The node receives two separate play calls, the looping AniFrame and then the
			// AniAlpha. Alpha is reset to 0 between them so the fade starts from invisible.
			dgwAuraFadeIn.setAlpha(0);
			dgwAuraFadeIn.play(new AniAlpha(0,1,417));
			
			ifCount++;
		} else if (ifCount == 42 && dramaTime >= 4667) {
			// 遮罩隐藏
			fadeMaskMiddle.setAlpha(0);
			ifCount++;
		} else if (ifCount == 43 && dramaTime >= 5000) {
			// 动画完全显示
			dgwAuraFadeIn.setAlpha(1);
			ifCount++;
		} else if (ifCount == 44 && dramaTime >= 5333) {
			// 播放背景音乐
			SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
			ifCount++;
		} else if (ifCount == 45 && dramaTime >= 5500) {
			// 动画淡出
			dgwAuraFadeIn.setAlpha(1);
			dgwAuraFadeIn.play(new AniAlpha(1,0,333));
			ifCount++;
		} else if (ifCount == 46 && dramaTime >= 5583) {
			// 创建缩小的动画并淡入
			dgwAuraScaledMid = new DramaAni(this);
			addChild(dgwAuraScaledMid);
			dgwAuraScaledMid.setX(585).setY(302);
			// Sets the scale to 0.85 before the frame animation plays. The copy created in step 47
			// uses 0.7.
			dgwAuraScaledMid.scaleX(0.85f, 0).scaleY(0.85f, 0);
			Jta dgwAuraScaledMidJta = getTextureLoader().loadJta("res/ani0/dgw109500.jta", true);
			dgwAuraScaledMidJta.bindAction(0);
			AniFrame dgwAuraScaledMidFrame = new AniFrame(dgwAuraScaledMid, dgwAuraScaledMidJta, true);
			dgwAuraScaledMidFrame.setPlayMode(Ani.PlayMode.REPEAT);
			dgwAuraScaledMid.play(dgwAuraScaledMidFrame);
			dgwAuraScaledMid.setAlpha(0);
			dgwAuraScaledMid.play(new AniAlpha(0,1,334));
			ifCount++;
		} else if (ifCount == 47 && dramaTime >= 5833) {
			// 隐藏淡出的动画
			dgwAuraFadeIn.setAlpha(0);
			dgwAuraFadeIn.setVisible(false);
			
			// 创建更小的动画并淡入
			dgwAuraScaledSmall = new DramaAni(this);
			addChild(dgwAuraScaledSmall);
			dgwAuraScaledSmall.setX(585).setY(302);
			dgwAuraScaledSmall.scaleX(0.7f, 0).scaleY(0.7f, 0);
			Jta dgwAuraScaledSmallJta = getTextureLoader().loadJta("res/ani0/dgw109500.jta", true);
			dgwAuraScaledSmallJta.bindAction(0);
			AniFrame dgwAuraScaledSmallFrame = new AniFrame(dgwAuraScaledSmall, dgwAuraScaledSmallJta, true);
			dgwAuraScaledSmallFrame.setPlayMode(Ani.PlayMode.REPEAT);
			dgwAuraScaledSmall.play(dgwAuraScaledSmallFrame);
			dgwAuraScaledSmall.setAlpha(0);
			dgwAuraScaledSmall.play(new AniAlpha(0,1,334));
			
			ifCount++;
		} else if (ifCount == 48 && dramaTime >= 5917) {
			// 缩小的动画淡出
			dgwAuraScaledMid.setAlpha(1);
			dgwAuraScaledMid.play(new AniAlpha(1,0,333));
			ifCount++;
		} else if (ifCount == 49 && dramaTime >= 6083) {
			// 创建缩放的光效并淡入
			jqGlowScaled = new DramaAni(this);
			addChild(jqGlowScaled);
			jqGlowScaled.setX(585).setY(302);
			Jta jqGlowScaledJta = getTextureLoader().loadJta("res/ani0/jq1002.jta", true);
			jqGlowScaledJta.bindAction(0);
			AniFrame jqGlowScaledFrame = new AniFrame(jqGlowScaled, jqGlowScaledJta, true);
			jqGlowScaledFrame.setPlayMode(Ani.PlayMode.REPEAT);
			jqGlowScaled.play(jqGlowScaledFrame);
			jqGlowScaled.scaleX(0.8f, 0).scaleY(0.8f, 0);
			jqGlowScaled.setAlpha(0);
			jqGlowScaled.play(new AniAlpha(0,1,334));
			ifCount++;
		} else if (ifCount == 50 && dramaTime >= 6167) {
			// 更小的动画淡出
			dgwAuraScaledSmall.setAlpha(1);
			dgwAuraScaledSmall.play(new AniAlpha(1,0,333));
			ifCount++;
		} else if (ifCount == 51 && dramaTime >= 6250) {
			// 缩小的动画完全隐藏
			dgwAuraScaledMid.setAlpha(0);
			ifCount++;
		} else if (ifCount == 52 && dramaTime >= 6417) {
			// 缩放的光效淡出
			jqGlowScaled.setAlpha(1);
			jqGlowScaled.play(new AniAlpha(1,0,333));
			
			// 强光层淡入
			jqGlowStrong = new DramaAni(this);
			addChild(jqGlowStrong);
			jqGlowStrong.setX(585).setY(302);
			Jta jqGlowStrongJta = getTextureLoader().loadJta("res/ani0/jq1002.jta", true);
			jqGlowStrongJta.bindAction(0);
			AniFrame jqGlowStrongFrame = new AniFrame(jqGlowStrong, jqGlowStrongJta, true);
			jqGlowStrongFrame.setPlayMode(Ani.PlayMode.REPEAT);
			jqGlowStrong.play(jqGlowStrongFrame);
			jqGlowStrong.setAlpha(0);
			jqGlowStrong.play(new AniAlpha(0,0.8f,583));
			
			// 弱光层淡入
			jqGlowWeak = new DramaAni(this);
			addChild(jqGlowWeak);
			jqGlowWeak.setX(585).setY(306);
			Jta jqGlowWeakJta = getTextureLoader().loadJta("res/ani0/jq1002.jta", true);
			jqGlowWeakJta.bindAction(0);
			AniFrame jqGlowWeakFrame = new AniFrame(jqGlowWeak, jqGlowWeakJta, true);
			jqGlowWeakFrame.setPlayMode(Ani.PlayMode.REPEAT);
			jqGlowWeak.play(jqGlowWeakFrame);
			jqGlowWeak.setAlpha(0);
			jqGlowWeak.play(new AniAlpha(0,0.2f,583));
			
			ifCount++;
		} else if (ifCount == 53 && dramaTime >= 6500) {
			// 更小的动画隐藏
			dgwAuraScaledSmall.setAlpha(0);
			ifCount++;
		} else if (ifCount == 54 && dramaTime >= 6750) {
			// 缩放的光效隐藏
			jqGlowScaled.setAlpha(0);
			ifCount++;
		} else if (ifCount == 55 && dramaTime >= 7000) {
			// 光层显示
			jqGlowStrong.setAlpha(0.8f);
			jqGlowWeak.setAlpha(0.2f);
			ifCount++;
		} else if (ifCount == 56 && dramaTime >= 7083) {
			// 显示左侧头像和对话
			leftPortraitMonster = new DramaAni(this);
			leftPortraitMonster.toImage("res/img10/zzbnp100251.png");
			addChild(leftPortraitMonster);
			leftPortraitMonster.setX(0).setY(241);
			
			speakerNameText = new DramaAni(this);
			speakerNameText.toText();
			addChild(speakerNameText);
			speakerNameText.setX(197).setY(395);
			speakerNameText.setTextColor(0xFFFFF000);
			speakerNameText.setText("？？？");
			
			dialogueText = new DramaAni(this);
			dialogueText.toText();
			addChild(dialogueText);
			dialogueText.setX(225).setY(422);
			dialogueText.setTextColor(0xFFFFFFFF);
			dialogueText.setText("很好，灵根之体，总好过这无知的野兽。");
			
			ifCount++;
		} else if (ifCount == 57 && dramaTime >= 7167) {
			// 点击继续
			clickContinuePrompt.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 58 && dramaTime >= 7250) {
			// 隐藏
			clickContinuePrompt.setVisible(false);
			leftPortraitMonster.setVisible(false);
			speakerNameText.setVisible(false);
			dialogueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 59 && dramaTime >= 7333) {
			// 显示对话
			clickContinuePrompt.setVisible(true);
			leftPortraitMonster.setVisible(true);
			speakerNameText.setVisible(true);
			dialogueText.setVisible(true);
			// Step 58 hid these nodes, so the new line appears only as they are shown again.
			dialogueText.setText("虽然这一切对他有些不公平。");
			ifCount++;
		} else if (ifCount == 60 && dramaTime >= 7417) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 61 && dramaTime >= 7500) {
			// 隐藏
			clickContinuePrompt.setVisible(false);
			leftPortraitMonster.setVisible(false);
			speakerNameText.setVisible(false);
			dialogueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 62 && dramaTime >= 7750) {
			// 光层淡出
			jqGlowStrong.setAlpha(0.8f);
			// Fades both glow copies from their targets to 0 over 417 units. Step 63 pins them at
			// 0 at 7750 + 417 = 8167.
			jqGlowStrong.play(new AniAlpha(0.8f,0,417));
			jqGlowWeak.setAlpha(0.2f);
			jqGlowWeak.play(new AniAlpha(0.2f,0,417));
			ifCount++;
		} else if (ifCount == 63 && dramaTime >= 8167) {
			// 光层隐藏
			jqGlowStrong.setAlpha(0);
			jqGlowWeak.setAlpha(0);
			ifCount++;
		} else if (ifCount == 64 && dramaTime >= 8500) {
			// 显示旁白
			creatureDialogText = new DramaAni(this);
			creatureDialogText.toText();
			addChild(creatureDialogText);
			creatureDialogText.setX(320).setY(220);
			creatureDialogText.setTextColor(0xFFFFFFFF);
			creatureDialogText.setText("神秘人寄身于你体内……");
			clickContinuePrompt.setVisible(true);
			ifCount++;
		} else if (ifCount == 65 && dramaTime >= 8583) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 66 && dramaTime >= 8667) {
			// 隐藏
			creatureDialogText.setVisible(false);
			clickContinuePrompt.setVisible(false);
			ifCount++;
		} else if (ifCount == 67 && dramaTime >= 8750) {
			// 显示对话
			creatureDialogText.setVisible(true);
			creatureDialogText.setText("过了许久……");
			clickContinuePrompt.setVisible(true);
			ifCount++;
		} else if (ifCount == 68 && dramaTime >= 8833) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 69 && dramaTime >= 8917) {
			// 隐藏
			creatureDialogText.setVisible(false);
			clickContinuePrompt.setVisible(false);
			ifCount++;
		} else if (ifCount == 70 && dramaTime >= 9000) {
			// 显示韩小妹头像
			clickContinuePrompt.setVisible(true);
			// leftPortraitHanXiaomei is created here and shown again in steps 73, 77 and 81. Both
			// of its lines are built from getRoleName(), so the text follows the current role.
			leftPortraitHanXiaomei = new DramaAni(this);
			leftPortraitHanXiaomei.toImage("res/img10/zzbnp100421.png");
			addChild(leftPortraitHanXiaomei);
			leftPortraitHanXiaomei.setX(0).setY(241);
			speakerNameText.setVisible(true);
			speakerNameText.setText("韩小妹");
			dialogueText.setVisible(true);
			dialogueText.setText(getRoleName() + "！");
			ifCount++;
		} else if (ifCount == 71 && dramaTime >= 9167) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 72 && dramaTime >= 9250) {
			// 隐藏
			clickContinuePrompt.setVisible(false);
			leftPortraitHanXiaomei.setVisible(false);
			speakerNameText.setVisible(false);
			dialogueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 73 && dramaTime >= 9333) {
			// 显示对话
			clickContinuePrompt.setVisible(true);
			leftPortraitHanXiaomei.setVisible(true);
			speakerNameText.setVisible(true);
			dialogueText.setVisible(true);
			dialogueText.setText(getRoleName() + "！");
			ifCount++;
		} else if (ifCount == 74 && dramaTime >= 9500) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 75 && dramaTime >= 9583) {
			// 图片淡入
			shakingCreatureImage.setAlpha(0);
			shakingCreatureImage.play(new AniAlpha(0,1,1250));
			
			// 隐藏对话
			clickContinuePrompt.setVisible(false);
			leftPortraitHanXiaomei.setVisible(false);
			speakerNameText.setVisible(false);
			dialogueText.setVisible(false);
			
			// 角色战斗动画淡入
			roleBattleSprite = new DramaAni(this);
			addChild(roleBattleSprite);
			// roleBattleSprite is placed at (222, 302), not at the (185, 333) used by
			// roleBattleAnim in step 0.
			roleBattleSprite.setX(222).setY(302);
			Jta roleBattleSpriteJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleBattleSpriteJta.bindAction(0);
			AniFrame roleBattleSpriteFrame = new AniFrame(roleBattleSprite, roleBattleSpriteJta, false);
			roleBattleSpriteFrame.setPlayMode(Ani.PlayMode.REPEAT);
			roleBattleSprite.play(roleBattleSpriteFrame);
			roleBattleSprite.setAlpha(0);
			roleBattleSprite.play(new AniAlpha(0,1,1250));
			
			dgwAuraLate = new DramaAni(this);
			addChild(dgwAuraLate);
			dgwAuraLate.setX(585).setY(302);
			Jta dgwAuraLateJta = getTextureLoader().loadJta("res/ani0/dgw110800.jta", true);
			dgwAuraLateJta.bindAction(0);
			AniFrame dgwAuraLateFrame = new AniFrame(dgwAuraLate, dgwAuraLateJta, true);
			dgwAuraLateFrame.setPlayMode(Ani.PlayMode.REPEAT);
			dgwAuraLate.play(dgwAuraLateFrame);
			dgwAuraLate.setAlpha(0);
			dgwAuraLate.play(new AniAlpha(0,1,1250));
			
			ifCount++;
		} else if (ifCount == 76 && dramaTime >= 10833) {
			// 完成显示
			shakingCreatureImage.setAlpha(1);
			roleBattleSprite.setAlpha(1);
			dgwAuraLate.setAlpha(1);
			ifCount++;
		} else if (ifCount == 77 && dramaTime >= 11000) {
			// 显示对话和头像
			clickContinuePrompt.setVisible(true);
			leftPortraitHanXiaomei.setVisible(true);
			speakerNameText.setVisible(true);
			speakerNameText.setText("韩小妹");
			dialogueText.setVisible(true);
			dialogueText.setText("你终于醒了！");
			ifCount++;
		} else if (ifCount == 78 && dramaTime >= 11083) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 79 && dramaTime >= 11167) {
			// 隐藏韩小妹，显示角色头像
			leftPortraitHanXiaomei.setVisible(false);
			// leftPortraitRole takes its image from getRolePortrait(). Steps 81 and 83 switch
			// between it and leftPortraitHanXiaomei by visibility alone.
			leftPortraitRole = new DramaAni(this);
			leftPortraitRole.toImage(getRolePortrait());
			addChild(leftPortraitRole);
			leftPortraitRole.setX(0).setY(241);
			speakerNameText.setText(getRoleName());
			dialogueText.setText("发生了什么事情？");
			ifCount++;
		} else if (ifCount == 80 && dramaTime >= 11250) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 81 && dramaTime >= 11333) {
			// 切换回韩小妹
			leftPortraitHanXiaomei.setVisible(true);
			leftPortraitRole.setVisible(false);
			speakerNameText.setText("韩小妹");
			dialogueText.setText("你杀死了妖兽了，好厉害啊，以后我跟你学艺好不好？");
			ifCount++;
		} else if (ifCount == 82 && dramaTime >= 11417) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 83 && dramaTime >= 11500) {
			// 切换回主角
			leftPortraitHanXiaomei.setVisible(false);
			leftPortraitRole.setVisible(true);
			speakerNameText.setText(getRoleName());
			dialogueText.setText("额，好吧！");
			ifCount++;
		} else if (ifCount == 84 && dramaTime >= 11583) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 85 && dramaTime >= 11667) {
			// 隐藏对话
			clickContinuePrompt.setVisible(false);
			leftPortraitRole.setVisible(false);
			speakerNameText.setVisible(false);
			dialogueText.setVisible(false);
			
			// 遮罩淡入
			fadeMaskFinal = new DramaAni(this);
			fadeMaskFinal.toMask(0xFF000000);
			addChild(fadeMaskFinal);
			fadeMaskFinal.setX(0).setY(0);
			fadeMaskFinal.setAlpha(0);
			fadeMaskFinal.play(new AniAlpha(0,1,1500));
			
			// 背景顶部
			battleBgTopFinal = new DramaAni(this);
			battleBgTopFinal.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(battleBgTopFinal);
			battleBgTopFinal.setX(0).setY(0);
			battleBgTopFinal.setAlpha(0);
			battleBgTopFinal.play(new AniAlpha(0,1,1500));
			
			// 背景底部
			battleBgBottomFinal = new DramaAni(this);
			battleBgBottomFinal.toImage("res/img00/battle_nr_bj_ditu.png");
			battleBgBottomFinal.flipY();
			addChild(battleBgBottomFinal);
			battleBgBottomFinal.setX(0).setY(382);
			battleBgBottomFinal.setAlpha(0);
			battleBgBottomFinal.play(new AniAlpha(0,1,1500));
			
			ifCount++;
		} else if (ifCount == 86 && dramaTime >= 13000) {
			// 韩小妹最终图片
			hanXiaomeiFinalImage = new DramaAni(this);
			// Shows the same image as leftPortraitHanXiaomei, as a new node at (304, 81). It fades
			// in over 167 units, ending at exactly 13167.
			hanXiaomeiFinalImage.toImage("res/img10/zzbnp100421.png");
			addChild(hanXiaomeiFinalImage);
			hanXiaomeiFinalImage.setX(304).setY(81);
			hanXiaomeiFinalImage.setAlpha(0);
			hanXiaomeiFinalImage.play(new AniAlpha(0,1,167));
			ifCount++;
		} else if (ifCount == 87 && dramaTime >= 13167) {
			// 完成显示
			fadeMaskFinal.setAlpha(1);
			battleBgTopFinal.setAlpha(1);
			battleBgBottomFinal.setAlpha(1);
			
			// 加入队伍提示
			joinTeamText = new DramaAni(this);
			joinTeamText.toText();
			addChild(joinTeamText);
			joinTeamText.setX(329).setY(338);
			joinTeamText.setTextColor(0xFFFFF000);
			joinTeamText.setTextSize(15);
			joinTeamText.setText("韩小妹加入了队伍");
			
			hanXiaomeiFinalImage.setAlpha(1);
			ifCount++;
		} else if (ifCount == 88 && dramaTime >= 13250) {
			// 点击继续
			waitForClick();
			ifCount++;
		} else if (ifCount == 89 && dramaTime >= 13333) {
			// 隐藏提示，图片淡出
			joinTeamText.setVisible(false);
			hanXiaomeiFinalImage.setAlpha(1);
			// The 167-unit fade-out ends at 13500, where step 90 pins alpha at 0.
			hanXiaomeiFinalImage.play(new AniAlpha(1,0,167));
			ifCount++;
		} else if (ifCount == 90 && dramaTime >= 13500) {
			// 场景结束
			close();
			hanXiaomeiFinalImage.setAlpha(0);
			ifCount++;
		}
	}


	// 遮罩
	private DramaAni maskTop;
	
	// 震动的图片
	private DramaAni shakingCreatureImage;
	
	// 背景图片
	private DramaAni battleBgTop;
	/**
	 * Created in step 0 from the same image as battleBgTop, mirrored.
	 */
	private DramaAni battleBgBottom;
	
	// 角色战斗动画
	private DramaAni roleBattleAnim;
	/**
	 * Created in step 75, after roleBattleAnim was hidden in step 34.
	 */
	private DramaAni roleBattleSprite;
	
	// dgw 动画
	private DramaAni dgwAuraAnim;
	/**
	 * Created in step 41 and hidden in step 47.
	 */
	private DramaAni dgwAuraFadeIn;
	private DramaAni dgwAuraScaledMid;
	private DramaAni dgwAuraScaledSmall;
	/**
	 * The only dgw node loaded from dgw110800.jta, created in step 75.
	 */
	private DramaAni dgwAuraLate;
	
	// tjn 动画
	private DramaAni tjnAuraFront;
	private DramaAni tjnAuraMidLeft;
	private DramaAni tjnAuraRight;
	private DramaAni tjnAuraHigh;
	private DramaAni tjnAuraMidHigh;
	private DramaAni tjnAuraLow;
	/**
	 * Hidden in step 30 together with tjnAuraSideB, rather than in step 34.
	 */
	private DramaAni tjnAuraFar;
	private DramaAni tjnAuraSideB;
	
	// jq 光效
	private DramaAni jqGlowStrong;  // 强
	private DramaAni jqGlowWeak;    // 弱
	/**
	 * Created in step 49 and pinned at alpha 0 in step 54.
	 */
	private DramaAni jqGlowScaled; // 缩放版
	
	// 遮罩和黑屏
	private DramaAni fadeMaskMiddle;
	
	// 文字
	private DramaAni narrationTextFirst;
	/**
	 * Used for narration from step 64 onward.
	 */
	private DramaAni creatureDialogText;
	private DramaAni speakerNameText;
	private DramaAni dialogueText;
	private DramaAni clickContinuePrompt;
	
	// 角色头像
	private DramaAni leftPortraitMonster;
	private DramaAni leftPortraitHanXiaomei;
	private DramaAni leftPortraitRole;
	
	// 最终场景
	private DramaAni battleBgTopFinal;
	private DramaAni battleBgBottomFinal;
	/**
	 * Created in step 85 and still at alpha 1 when close() is called.
	 */
	private DramaAni fadeMaskFinal;
	private DramaAni hanXiaomeiFinalImage;
	private DramaAni joinTeamText;

}
