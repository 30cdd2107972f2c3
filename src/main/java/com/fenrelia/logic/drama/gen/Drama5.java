/*
 * Plays a scripted cutscene as 68 timed steps, where step N is the branch taken when ifIdx is N (0
 * through 67). updateDrama runs at most one step per call: a step runs only when the inherited
 * ifCount matches its index and elapsed has reached its threshold. Each step builds or changes
 * sprites, text, masks and music, then increments ifCount. Sprites made in early steps are kept in
 * fields and changed by later steps, so the steps must run in order. The scene ends by fading in a
 * black mask, switching the background music and calling close.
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
 * Relies on DramaBase for addChild, getTextureLoader, the getRole* lookups, waitForClick, close
 * and the ifCount step counter; sprites live in fields because later steps change sprites that
 * earlier steps created.
 */
public final class Drama5 extends DramaBase {

	/**
	 * 背景图片  img10/zzbcq90006.png
	 */
	private DramaAni 背景图片;

	/**
	 * 背景图片副本 img10/zzbcq90006.png，先隐藏，之后渐显
	 */
	private DramaAni 反转的背景图片;

	/**
	 * 白色遮罩，先隐藏，之后渐显
	 */
	private DramaAni 游戏界面mask;

	/**
	 * brobg img00/battle_nr_bj_ditu.png
	 */
	private DramaAni brobg;

	/**
	 * 上下翻转的 img00/battle_nr_bj_ditu.png
	 */
	private DramaAni 反转的brobg;

	/**
	 * ani0/dgw108100.jta
	 */
	private DramaAni 甲乙丙转BOSS待机;

	/**
	 * 主角战斗动画
	 */
	private DramaAni 主角待机;

	/**
	 * ani0/dgw101900.jta
	 */
	private DramaAni leftBOSS11;

	/**
	 * 开场黑色遮罩
	 */
	private DramaAni 开场黑色遮罩;

	/**
	 * otherRole shows a portrait image beside the dialogue; it is made in step 2, hidden in step
	 * 6, shown in step 22 and hidden for good in step 26.
	 */
	private DramaAni otherRole;
	/**
	 * role holds the speaker-name text and other the dialogue line; both are made once in step 2,
	 * and later steps only change their text and visibility.
	 */
	private DramaAni role;
	private DramaAni other;
	/**
	 * effect is the yellow, size-15 continue prompt used through step 25; effect2 (orange) and
	 * effect3 show the same text in later steps.
	 */
	private DramaAni effect;
	/**
	 * Made in step 8, hidden in step 10, then shown and replayed in step 29 and hidden again in
	 * step 30.
	 */
	private DramaAni 老怪技能效果1_1;
	private DramaAni 技能效果;
	private DramaAni 老怪技能效果1_3;
	private DramaAni 老怪技能效果3_3;
	private DramaAni rolePortrait;
	/**
	 * 主角待机1 and 主角待机2 are translucent copies (alpha 0.7 and 0.3) of the role's battle sprite,
	 * moved sideways in steps 17 to 19 and hidden in step 20.
	 */
	private DramaAni 主角待机1;
	private DramaAni 主角待机2;
	/**
	 * The five 休乃嘉的技能的光效 sprites are placed hidden in step 21 and get their frame animation only
	 * in steps 32 to 34.
	 */
	private DramaAni 休乃嘉的技能的光效3_3;
	private DramaAni 休乃嘉的技能的光效1_3;
	private DramaAni 休乃嘉的技能的光效3_3_1;
	private DramaAni 休乃嘉的技能的光效1_3_1;
	private DramaAni 休乃嘉的技能的光效3_3_2;
	/**
	 * 文字效果_模型前_1 and 文字效果_模型前 are the black narration lines of steps 38 and 40, shown while
	 * 游戏界面mask is faded in.
	 */
	private DramaAni 文字效果_模型前_1;
	private DramaAni effect2;
	private DramaAni 文字效果_模型前;
	/**
	 * The three 甲乙丙转BOSS的怪物流星流派_技能 sprites fade in together in step 43 toward alphas 0.8, 0.2 and
	 * 1.0, the values step 44 pins.
	 */
	private DramaAni 甲乙丙转BOSS的怪物流星流派_技能_1;
	private DramaAni 甲乙丙转BOSS的怪物流星流派_技能_2;
	private DramaAni 甲乙丙转BOSS的怪物流星流派_技能_3;
	/**
	 * otherRole1 loads the same portrait file as otherRole; otherRole2 loads a different portrait
	 * for the speaker named ？？？ in step 46.
	 */
	private DramaAni otherRole1;
	private DramaAni effect3;
	private DramaAni otherRole2;
	/**
	 * leftBOSS12 is a half-transparent copy of the boss sprite at the same spot, shaken by the
	 * chained AniMove calls of steps 49 to 54.
	 */
	private DramaAni leftBOSS12;
	private DramaAni 荡漾1_1;
	/**
	 * 腾地BOSS and 腾地主角 replace the faded-out 甲乙丙转BOSS待机 and 主角待机 in step 58, at the same positions
	 * (225,302) and (300,302).
	 */
	private DramaAni 腾地BOSS;
	private DramaAni 腾地主角;
	/**
	 * narration and title are the two closing white text lines of steps 60 and 63.
	 */
	private DramaAni narration;
	private DramaAni title;

	/**
	 * 渐隐的黑色遮罩
	 */
	private DramaAni 渐隐的黑色遮罩;

	/**
	 * The elapsed value is compared against each step's threshold, and the thresholds rise from 0
	 * to 16667. Because each call runs only one branch, a large jump in elapsed makes the overdue
	 * steps run one per call rather than all at once.
	 */
	@Override
	public void updateDrama(long elapsed) {
		// 每次最多执行一步，到达该步的时间后才前进到下一步
		int ifIdx = ifCount;
		// Step 0 has threshold 0, so it runs on the first call with a non-negative elapsed and
		// builds every sprite the opening needs.
		if (ifIdx == 0 && elapsed >= 0l) {
			背景图片 = new DramaAni(this);
			背景图片.toImage("res/img10/zzbcq90006.png");
			addChild(背景图片);
			背景图片.setX(0).setY(0);
			// The fight track starts here; steps 37 and 66 switch to other tracks through the same
			// bgmPlay call.
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

			反转的背景图片 = new DramaAni(this);
			反转的背景图片.toImage("res/img10/zzbcq90006.png");
			addChild(反转的背景图片);
			反转的背景图片.setX(0).setY(0);
			// Kept hidden until step 27, which shows it and fades it in together with 游戏界面mask.
			反转的背景图片.setVisible(false);

			游戏界面mask = new DramaAni(this);
			// Opaque white mask (0xffffffff); like the background copy, it stays hidden until step
			// 27.
			游戏界面mask.toMask(0xffffffff);
			addChild(游戏界面mask);
			游戏界面mask.setX(0).setY(0);
			游戏界面mask.setVisible(false);

			brobg = new DramaAni(this);
			brobg.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(brobg);
			brobg.setX(0).setY(0);

			反转的brobg = new DramaAni(this);
			反转的brobg.toImage("res/img00/battle_nr_bj_ditu.png");
			// The flipped copy is placed at y 382, while the unflipped brobg stays at y 0.
			反转的brobg.flipY();
			addChild(反转的brobg);
			反转的brobg.setX(0).setY(382);

			甲乙丙转BOSS待机 = new DramaAni(this);
			addChild(甲乙丙转BOSS待机);
			甲乙丙转BOSS待机.setX(225).setY(302);
			// Every AniFrame in this scene is built with the same boolean that its loadJta call
			// used; this file uses false and dgw101900.jta uses true.
			Jta 甲乙丙转BOSS待机_jta = getTextureLoader().loadJta("res/ani0/dgw108100.jta",false);
			// bindAction selects an action of the loaded Jta before the AniFrame is built from it;
			// REPEAT keeps that action looping until a later step binds another action.
			甲乙丙转BOSS待机_jta.bindAction(0);
			AniFrame 甲乙丙转BOSS待机_jta_aniFrame = new AniFrame(甲乙丙转BOSS待机,甲乙丙转BOSS待机_jta,false);
			甲乙丙转BOSS待机_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			甲乙丙转BOSS待机.play(甲乙丙转BOSS待机_jta_aniFrame);

			主角待机 = new DramaAni(this);
			addChild(主角待机);
			主角待机.setX(198).setY(351);
			// The texture path comes from getRoleBattleJta rather than a fixed file; steps 17, 34
			// and 58 load it the same way.
			Jta 主角待机_jta = getTextureLoader().loadJta(getRoleBattleJta(),false);
			主角待机_jta.bindAction(0);
			AniFrame 主角待机_jta_aniFrame = new AniFrame(主角待机,主角待机_jta,false);
			主角待机_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			主角待机.play(主角待机_jta_aniFrame);

			leftBOSS11 = new DramaAni(this);
			addChild(leftBOSS11);
			leftBOSS11.setX(585).setY(302);
			Jta leftBOSS11_jta = getTextureLoader().loadJta("res/ani0/dgw101900.jta",true);
			leftBOSS11_jta.bindAction(0);
			AniFrame leftBOSS11_jta_aniFrame = new AniFrame(leftBOSS11,leftBOSS11_jta,true);
			leftBOSS11_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			leftBOSS11.play(leftBOSS11_jta_aniFrame);

			开场黑色遮罩 = new DramaAni(this);
			开场黑色遮罩.toMask(0xff000000);
			addChild(开场黑色遮罩);
			开场黑色遮罩.setX(0).setY(0);
			// The mask starts opaque and fades to 0 over 917, the same gap as to step 1, which
			// then sets alpha 0 outright so the end value does not depend on the fade's timing.
			开场黑色遮罩.setAlpha(1.0f);
			开场黑色遮罩.play(new AniAlpha(1.0f, 0.0f, 917));
			ifCount++;
		} else if (ifIdx == 1 && elapsed >= 917l) {
			开场黑色遮罩.setAlpha(0.0f);
			ifCount++;
		} else if (ifIdx == 2 && elapsed >= 1000l) {
			// Steps 2 and 3 build the dialogue pieces that steps 4 to 65 reuse; if these steps are
			// skipped, the later setText and setVisible calls hit null fields.
			otherRole = new DramaAni(this);
			otherRole.toImage("res/img10/zzbnp100441.png");
			addChild(otherRole);
			otherRole.setX(0).setY(241);

			role = new DramaAni(this);
			role.toText();
			addChild(role);
			role.setX(197).setY(395);
			role.setTextColor(0xfffff000);
			role.setText("金角上人");

			other = new DramaAni(this);
			other.toText();
			addChild(other);
			other.setX(225).setY(422);
			other.setTextColor(0xffffffff);
			other.setText("哼，凡人，以为这样就能伤得了老夫吗？");
			ifCount++;
		} else if (ifIdx == 3 && elapsed >= 1417l) {
			effect = new DramaAni(this);
			effect.toText();
			addChild(effect);
			effect.setX(600).setY(460);
			effect.setTextColor(0xfffff000);
			effect.setText("点击继续");
			effect.setTextSize(15);
			// waitForClick is a base-class call; ifCount still advances in this same call, and the
			// next step still waits for its own elapsed threshold.
			waitForClick();
			ifCount++;
		} else if (ifIdx == 4 && elapsed >= 1500l) {
			// Only the line text changes; the name text and portrait from step 2 stay as they are.
			other.setText("看招！");
			effect.setVisible(false);
			ifCount++;
		} else if (ifIdx == 5 && elapsed >= 1917l) {
			effect.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifIdx == 6 && elapsed >= 2000l) {
			otherRole.setVisible(false);
			role.setVisible(false);
			other.setVisible(false);
			effect.setVisible(false);
			ifCount++;
		} else if (ifIdx == 7 && elapsed >= 2333l) {
			// The boss reloads its file and binds action 2 with no play mode set, unlike the
			// REPEAT loop of step 0; step 26 repeats this same switch.
			Jta leftBOSS11_jta = getTextureLoader().loadJta("res/ani0/dgw101900.jta",true);
			leftBOSS11_jta.bindAction(2);
			AniFrame leftBOSS11_jta_aniFrame = new AniFrame(leftBOSS11,leftBOSS11_jta,true);
			leftBOSS11.play(leftBOSS11_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 8 && elapsed >= 2833l) {
			老怪技能效果1_1 = new DramaAni(this);
			addChild(老怪技能效果1_1);
			老怪技能效果1_1.setX(500).setY(302);
			// The effect sprites of steps 8 to 13 are doubled on both axes and play without
			// REPEAT; steps 10, 12, 14 and 15 hide them one by one.
			老怪技能效果1_1.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 老怪技能效果1_1_jta = getTextureLoader().loadJta("res/ani0/tjn622101.jta",false);
			老怪技能效果1_1_jta.bindAction(0);
			AniFrame 老怪技能效果1_1_jta_aniFrame = new AniFrame(老怪技能效果1_1,老怪技能效果1_1_jta,false);
			老怪技能效果1_1.play(老怪技能效果1_1_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 9 && elapsed >= 3333l) {
			技能效果 = new DramaAni(this);
			addChild(技能效果);
			技能效果.setX(400).setY(302);
			技能效果.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 技能效果_jta = getTextureLoader().loadJta("res/ani0/tjn101101.jta",true);
			技能效果_jta.bindAction(0);
			AniFrame 技能效果_jta_aniFrame = new AniFrame(技能效果,技能效果_jta,true);
			技能效果.play(技能效果_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 10 && elapsed >= 3417l) {
			老怪技能效果1_1.setVisible(false);
			ifCount++;
		} else if (ifIdx == 11 && elapsed >= 3917l) {
			老怪技能效果1_3 = new DramaAni(this);
			addChild(老怪技能效果1_3);
			老怪技能效果1_3.setX(100).setY(250);
			老怪技能效果1_3.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 老怪技能效果1_3_jta = getTextureLoader().loadJta("res/ani0/tjn101101.jta",true);
			老怪技能效果1_3_jta.bindAction(0);
			AniFrame 老怪技能效果1_3_jta_aniFrame = new AniFrame(老怪技能效果1_3,老怪技能效果1_3_jta,true);
			老怪技能效果1_3.play(老怪技能效果1_3_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 12 && elapsed >= 4167l) {
			技能效果.setVisible(false);
			ifCount++;
		} else if (ifIdx == 13 && elapsed >= 4333l) {
			老怪技能效果3_3 = new DramaAni(this);
			addChild(老怪技能效果3_3);
			老怪技能效果3_3.setX(300).setY(370);
			老怪技能效果3_3.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 老怪技能效果3_3_jta = getTextureLoader().loadJta("res/ani0/tjn101101.jta",true);
			老怪技能效果3_3_jta.bindAction(0);
			AniFrame 老怪技能效果3_3_jta_aniFrame = new AniFrame(老怪技能效果3_3,老怪技能效果3_3_jta,true);
			老怪技能效果3_3.play(老怪技能效果3_3_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 14 && elapsed >= 4583l) {
			老怪技能效果1_3.setVisible(false);
			ifCount++;
		} else if (ifIdx == 15 && elapsed >= 5000l) {
			老怪技能效果3_3.setVisible(false);

			// rolePortrait uses getRolePortrait's image at otherRole's spot (0,241), and the name
			// text switches to getRoleName for this line.
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);

			role.setVisible(true);
			role.setText(getRoleName());
			other.setVisible(true);
			other.setText("小心飞剑！！！");
			effect.setVisible(true);
			ifCount++;
		} else if (ifIdx == 16 && elapsed >= 5417l) {
			waitForClick();
			ifCount++;
		} else if (ifIdx == 17 && elapsed >= 5500l) {
			// 主角待机 is reset to (198,351), the spot the two copies below start from.
			主角待机.setX(198).setY(351);

			主角待机1 = new DramaAni(this);
			addChild(主角待机1);
			主角待机1.setX(198).setY(351);
			// The copies move by +4 and -8 while drawn at 0.7 and 0.3 alpha; steps 18 and 19
			// continue this sideways jitter.
			主角待机1.play(new AniMove(4, 0, 83));
			主角待机1.setAlpha(0.7f);
			Jta 主角待机1_jta = getTextureLoader().loadJta(getRoleBattleJta(),false);
			主角待机1_jta.bindAction(0);
			AniFrame 主角待机1_jta_aniFrame = new AniFrame(主角待机1,主角待机1_jta,false);
			主角待机1_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			主角待机1.play(主角待机1_jta_aniFrame);

			主角待机2 = new DramaAni(this);
			addChild(主角待机2);
			主角待机2.setX(198).setY(351);
			主角待机2.play(new AniMove(-8, 0, 83));
			主角待机2.setAlpha(0.3f);
			Jta 主角待机2_jta = getTextureLoader().loadJta(getRoleBattleJta(),false);
			主角待机2_jta.bindAction(0);
			AniFrame 主角待机2_jta_aniFrame = new AniFrame(主角待机2,主角待机2_jta,false);
			主角待机2_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			主角待机2.play(主角待机2_jta_aniFrame);

			rolePortrait.setVisible(false);
			role.setVisible(false);
			other.setVisible(false);
			effect.setVisible(false);
			ifCount++;
		} else if (ifIdx == 18 && elapsed >= 5583l) {
			// Each copy restarts where its previous offset lands (198+4=202, 198-8=190) and moves
			// the other way; 202-8=194 and 190+16=206 are the x values step 19 sets.
			主角待机1.setX(202).setY(351);
			主角待机1.play(new AniMove(-8, 0, 84));
			主角待机2.setX(190).setY(351);
			主角待机2.play(new AniMove(16, 0, 84));
			ifCount++;
		} else if (ifIdx == 19 && elapsed >= 5667l) {
			主角待机1.setX(194).setY(351);
			主角待机2.setX(206).setY(351);
			ifCount++;
		} else if (ifIdx == 20 && elapsed >= 5750l) {
			// Hidden while it moves by (102,-49) from (198,351), which lands at (300,302), the
			// spot step 22 sets when it reappears.
			主角待机.setVisible(false);
			主角待机.setX(198).setY(351);
			主角待机.play(new AniMove(102, -49, 167));
			主角待机1.setVisible(false);
			主角待机2.setVisible(false);
			ifCount++;
		} else if (ifIdx == 21 && elapsed >= 5833l) {
			休乃嘉的技能的光效3_3 = new DramaAni(this);
			addChild(休乃嘉的技能的光效3_3);
			休乃嘉的技能的光效3_3.setX(338).setY(320);
			// All five light sprites are placed but hidden; they get no frame animation until
			// steps 32 to 34.
			休乃嘉的技能的光效3_3.setVisible(false);

			休乃嘉的技能的光效1_3 = new DramaAni(this);
			addChild(休乃嘉的技能的光效1_3);
			休乃嘉的技能的光效1_3.setX(308).setY(100);
			休乃嘉的技能的光效1_3.setVisible(false);

			休乃嘉的技能的光效3_3_1 = new DramaAni(this);
			addChild(休乃嘉的技能的光效3_3_1);
			休乃嘉的技能的光效3_3_1.setX(208).setY(150);
			休乃嘉的技能的光效3_3_1.setVisible(false);

			休乃嘉的技能的光效1_3_1 = new DramaAni(this);
			addChild(休乃嘉的技能的光效1_3_1);
			休乃嘉的技能的光效1_3_1.setX(250).setY(220);
			休乃嘉的技能的光效1_3_1.setVisible(false);

			休乃嘉的技能的光效3_3_2 = new DramaAni(this);
			addChild(休乃嘉的技能的光效3_3_2);
			休乃嘉的技能的光效3_3_2.setX(150).setY(370);
			休乃嘉的技能的光效3_3_2.setVisible(false);
			ifCount++;
		} else if (ifIdx == 22 && elapsed >= 5917l) {
			主角待机.setVisible(true);
			主角待机.setX(300).setY(302);
			// Fades in over 83, which ends at step 23's threshold (5917+83=6000), where alpha is
			// pinned to 1.
			主角待机.setAlpha(0.0f);
			主角待机.play(new AniAlpha(0.0f, 1.0f, 83));

			otherRole.setVisible(true);
			role.setVisible(true);
			role.setText("金角上人");
			other.setVisible(true);
			other.setText("幼稚！去死吧！！");
			ifCount++;
		} else if (ifIdx == 23 && elapsed >= 6000l) {
			主角待机.setAlpha(1.0f);
			ifCount++;
		} else if (ifIdx == 24 && elapsed >= 6250l) {
			effect.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifIdx == 25 && elapsed >= 6333l) {
			other.setVisible(false);
			effect.setVisible(false);
			ifCount++;
		} else if (ifIdx == 26 && elapsed >= 6417l) {
			Jta leftBOSS11_jta = getTextureLoader().loadJta("res/ani0/dgw101900.jta",true);
			leftBOSS11_jta.bindAction(2);
			AniFrame leftBOSS11_jta_aniFrame = new AniFrame(leftBOSS11,leftBOSS11_jta,true);
			leftBOSS11.play(leftBOSS11_jta_aniFrame);

			otherRole.setVisible(false);
			role.setVisible(false);
			ifCount++;
		} else if (ifIdx == 27 && elapsed >= 6500l) {
			// The background copy and the white mask fade to 0.75 over 1417, reaching it at step
			// 35 (6500+1417=7917); the effect fades below last 583 and are pinned to 0 at step 30
			// (6500+583=7083).
			反转的背景图片.setVisible(true);
			反转的背景图片.setAlpha(0.0f);
			反转的背景图片.play(new AniAlpha(0.0f, 0.75f, 1417));

			游戏界面mask.setVisible(true);
			游戏界面mask.setAlpha(0.0f);
			游戏界面mask.play(new AniAlpha(0.0f, 0.75f, 1417));

			老怪技能效果1_1.setAlpha(1.0f);
			老怪技能效果1_1.play(new AniAlpha(1.0f, 0.0f, 583));

			休乃嘉的技能的光效3_3.setAlpha(1.0f);
			休乃嘉的技能的光效3_3.play(new AniAlpha(1.0f, 0.0f, 583));

			休乃嘉的技能的光效1_3.setAlpha(1.0f);
			休乃嘉的技能的光效1_3.play(new AniAlpha(1.0f, 0.0f, 583));

			休乃嘉的技能的光效3_3_1.setAlpha(1.0f);
			休乃嘉的技能的光效3_3_1.play(new AniAlpha(1.0f, 0.0f, 583));
			ifCount++;
		} else if (ifIdx == 28 && elapsed >= 6750l) {
			甲乙丙转BOSS待机.setAlpha(1.0f);
			// Both fighters and the boss fade out over 500; step 31 at 7250 (6750+500) pins their
			// alpha to 0.
			甲乙丙转BOSS待机.play(new AniAlpha(1.0f, 0.0f, 500));

			主角待机.setAlpha(1.0f);
			主角待机.play(new AniAlpha(1.0f, 0.0f, 500));

			leftBOSS11.setAlpha(1.0f);
			leftBOSS11.play(new AniAlpha(1.0f, 0.0f, 500));
			ifCount++;
		} else if (ifIdx == 29 && elapsed >= 6917l) {
			// Shown again and replayed with the same file and action as in step 8.
			老怪技能效果1_1.setVisible(true);
			Jta 老怪技能效果1_1_jta = getTextureLoader().loadJta("res/ani0/tjn622101.jta",false);
			老怪技能效果1_1_jta.bindAction(0);
			AniFrame 老怪技能效果1_1_jta_aniFrame = new AniFrame(老怪技能效果1_1,老怪技能效果1_1_jta,false);
			老怪技能效果1_1.play(老怪技能效果1_1_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 30 && elapsed >= 7083l) {
			老怪技能效果1_1.setAlpha(0.0f);
			老怪技能效果1_1.setVisible(false);
			休乃嘉的技能的光效3_3.setAlpha(0.0f);
			休乃嘉的技能的光效3_3.setVisible(false);
			休乃嘉的技能的光效1_3.setAlpha(0.0f);
			休乃嘉的技能的光效1_3.setVisible(false);
			休乃嘉的技能的光效3_3_1.setAlpha(0.0f);
			ifCount++;
		} else if (ifIdx == 31 && elapsed >= 7250l) {
			甲乙丙转BOSS待机.setAlpha(0.0f);
			主角待机.setAlpha(0.0f);
			leftBOSS11.setAlpha(0.0f);
			ifCount++;
		} else if (ifIdx == 32 && elapsed >= 7333l) {
			休乃嘉的技能的光效3_3.setVisible(true);
			休乃嘉的技能的光效3_3.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 休乃嘉的技能的光效3_3_jta = getTextureLoader().loadJta("res/ani0/tjn101101.jta",true);
			休乃嘉的技能的光效3_3_jta.bindAction(0);
			AniFrame 休乃嘉的技能的光效3_3_jta_aniFrame = new AniFrame(休乃嘉的技能的光效3_3,休乃嘉的技能的光效3_3_jta,true);
			休乃嘉的技能的光效3_3.play(休乃嘉的技能的光效3_3_jta_aniFrame);

			休乃嘉的技能的光效1_3.setVisible(true);
			休乃嘉的技能的光效1_3.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 休乃嘉的技能的光效1_3_jta = getTextureLoader().loadJta("res/ani0/tjn101101.jta",true);
			休乃嘉的技能的光效1_3_jta.bindAction(0);
			AniFrame 休乃嘉的技能的光效1_3_jta_aniFrame = new AniFrame(休乃嘉的技能的光效1_3,休乃嘉的技能的光效1_3_jta,true);
			休乃嘉的技能的光效1_3.play(休乃嘉的技能的光效1_3_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 33 && elapsed >= 7417l) {
			休乃嘉的技能的光效1_3_1.setVisible(true);
			休乃嘉的技能的光效1_3_1.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 休乃嘉的技能的光效1_3_1_jta = getTextureLoader().loadJta("res/ani0/tjn101101.jta",true);
			休乃嘉的技能的光效1_3_1_jta.bindAction(0);
			AniFrame 休乃嘉的技能的光效1_3_1_jta_aniFrame = new AniFrame(休乃嘉的技能的光效1_3_1,休乃嘉的技能的光效1_3_1_jta,true);
			休乃嘉的技能的光效1_3_1.play(休乃嘉的技能的光效1_3_1_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 34 && elapsed >= 7500l) {
			// The role sprite switches to action 3 of its texture, with no REPEAT, while its alpha
			// is still 0 from step 31.
			Jta 主角待机_jta = getTextureLoader().loadJta(getRoleBattleJta(),false);
			主角待机_jta.bindAction(3);
			AniFrame 主角待机_jta_aniFrame = new AniFrame(主角待机,主角待机_jta,false);
			主角待机.play(主角待机_jta_aniFrame);

			休乃嘉的技能的光效3_3_1.setVisible(true);
			休乃嘉的技能的光效3_3_1.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 休乃嘉的技能的光效3_3_1_jta = getTextureLoader().loadJta("res/ani0/tjn101101.jta",true);
			休乃嘉的技能的光效3_3_1_jta.bindAction(0);
			AniFrame 休乃嘉的技能的光效3_3_1_jta_aniFrame = new AniFrame(休乃嘉的技能的光效3_3_1,休乃嘉的技能的光效3_3_1_jta,true);
			休乃嘉的技能的光效3_3_1.play(休乃嘉的技能的光效3_3_1_jta_aniFrame);

			休乃嘉的技能的光效3_3_2.setVisible(true);
			休乃嘉的技能的光效3_3_2.scaleX(2.0f, 0).scaleY(2.0f, 0);
			Jta 休乃嘉的技能的光效3_3_2_jta = getTextureLoader().loadJta("res/ani0/tjn101101.jta",true);
			休乃嘉的技能的光效3_3_2_jta.bindAction(0);
			AniFrame 休乃嘉的技能的光效3_3_2_jta_aniFrame = new AniFrame(休乃嘉的技能的光效3_3_2,休乃嘉的技能的光效3_3_2_jta,true);
			休乃嘉的技能的光效3_3_2.play(休乃嘉的技能的光效3_3_2_jta_aniFrame);
			ifCount++;
		} else if (ifIdx == 35 && elapsed >= 7917l) {
			// Pins the two fades begun in step 27 at their 0.75 target.
			反转的背景图片.setAlpha(0.75f);
			游戏界面mask.setAlpha(0.75f);
			休乃嘉的技能的光效3_3_1.setVisible(false);
			ifCount++;
		} else if (ifIdx == 36 && elapsed >= 8000l) {
			休乃嘉的技能的光效1_3_1.setVisible(false);
			ifCount++;
		} else if (ifIdx == 37 && elapsed >= 8083l) {
			// The music changes as the last light sprite is hidden in this same step.
			SoundMgr.bgmPlay("res/sound/bgm_denglu.ogg");
			休乃嘉的技能的光效3_3_2.setVisible(false);
			ifCount++;
		} else if (ifIdx == 38 && elapsed >= 8333l) {
			// Black text shown while the white mask is up; its continue prompt is effect2, created
			// in step 39.
			文字效果_模型前_1 = new DramaAni(this);
			文字效果_模型前_1.toText();
			addChild(文字效果_模型前_1);
			文字效果_模型前_1.setX(190).setY(190);
			文字效果_模型前_1.setTextColor(0xff000000);
			文字效果_模型前_1.setText("忽然一道白光伴随着一阵惊雷巨响在你身体中爆发出来");
			ifCount++;
		} else if (ifIdx == 39 && elapsed >= 8917l) {
			effect2 = new DramaAni(this);
			effect2.toText();
			addChild(effect2);
			effect2.setX(600).setY(460);
			effect2.setTextColor(0xffff7e00);
			effect2.setText("点击继续");
			effect2.setTextSize(15);
			waitForClick();
			ifCount++;
		} else if (ifIdx == 40 && elapsed >= 9000l) {
			文字效果_模型前 = new DramaAni(this);
			文字效果_模型前.toText();
			addChild(文字效果_模型前);
			文字效果_模型前.setX(230).setY(249);
			文字效果_模型前.setTextColor(0xff000000);
			文字效果_模型前.setText("在场所有人一时间都在这强光中失去了视力。");
			ifCount++;
		} else if (ifIdx == 41 && elapsed >= 9583l) {
			effect2.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifIdx == 42 && elapsed >= 9667l) {
			// Clears both narration lines and their prompt before the three sprites of step 43
			// appear.
			文字效果_模型前_1.setVisible(false);
			文字效果_模型前.setVisible(false);
			effect2.setVisible(false);
			ifCount++;
		} else if (ifIdx == 43 && elapsed >= 9750l) {
			// Each of the three sprites starts a looping frame animation, then gets alpha 0 and an
			// AniAlpha toward 0.8, 0.2 or 1.0 over 583; step 44 pins these at 10333 (9750+583).
			甲乙丙转BOSS的怪物流星流派_技能_1 = new DramaAni(this);
			addChild(甲乙丙转BOSS的怪物流星流派_技能_1);
			甲乙丙转BOSS的怪物流星流派_技能_1.setX(300).setY(295);
			Jta 甲乙丙转BOSS的怪物流星流派_技能_1_jta = getTextureLoader().loadJta("res/ani0/jq1002.jta",false);
			甲乙丙转BOSS的怪物流星流派_技能_1_jta.bindAction(0);
			AniFrame 甲乙丙转BOSS的怪物流星流派_技能_1_jta_aniFrame = new AniFrame(甲乙丙转BOSS的怪物流星流派_技能_1,甲乙丙转BOSS的怪物流星流派_技能_1_jta,false);
			甲乙丙转BOSS的怪物流星流派_技能_1_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			甲乙丙转BOSS的怪物流星流派_技能_1.play(甲乙丙转BOSS的怪物流星流派_技能_1_jta_aniFrame);
			甲乙丙转BOSS的怪物流星流派_技能_1.setAlpha(0.0f);
			甲乙丙转BOSS的怪物流星流派_技能_1.play(new AniAlpha(0.0f, 0.8f, 583));

			甲乙丙转BOSS的怪物流星流派_技能_2 = new DramaAni(this);
			addChild(甲乙丙转BOSS的怪物流星流派_技能_2);
			甲乙丙转BOSS的怪物流星流派_技能_2.setX(300).setY(300);
			// This one is scaled to 1.1, aims at a fainter 0.2 alpha and sits 5 lower than _技能_1
			// (300 against 295).
			甲乙丙转BOSS的怪物流星流派_技能_2.scaleX(1.1f, 0).scaleY(1.1f, 0);
			Jta 甲乙丙转BOSS的怪物流星流派_技能_2_jta = getTextureLoader().loadJta("res/ani0/jq1002.jta",false);
			甲乙丙转BOSS的怪物流星流派_技能_2_jta.bindAction(0);
			AniFrame 甲乙丙转BOSS的怪物流星流派_技能_2_jta_aniFrame = new AniFrame(甲乙丙转BOSS的怪物流星流派_技能_2,甲乙丙转BOSS的怪物流星流派_技能_2_jta,false);
			甲乙丙转BOSS的怪物流星流派_技能_2_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			甲乙丙转BOSS的怪物流星流派_技能_2.play(甲乙丙转BOSS的怪物流星流派_技能_2_jta_aniFrame);
			甲乙丙转BOSS的怪物流星流派_技能_2.setAlpha(0.0f);
			甲乙丙转BOSS的怪物流星流派_技能_2.play(new AniAlpha(0.0f, 0.2f, 583));

			甲乙丙转BOSS的怪物流星流派_技能_3 = new DramaAni(this);
			addChild(甲乙丙转BOSS的怪物流星流派_技能_3);
			// _技能_3 uses the boss texture at leftBOSS11's spot (585,302).
			甲乙丙转BOSS的怪物流星流派_技能_3.setX(585).setY(302);
			Jta 甲乙丙转BOSS的怪物流星流派_技能_3_jta = getTextureLoader().loadJta("res/ani0/dgw101900.jta",true);
			甲乙丙转BOSS的怪物流星流派_技能_3_jta.bindAction(0);
			AniFrame 甲乙丙转BOSS的怪物流星流派_技能_3_jta_aniFrame = new AniFrame(甲乙丙转BOSS的怪物流星流派_技能_3,甲乙丙转BOSS的怪物流星流派_技能_3_jta,true);
			甲乙丙转BOSS的怪物流星流派_技能_3_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			甲乙丙转BOSS的怪物流星流派_技能_3.play(甲乙丙转BOSS的怪物流星流派_技能_3_jta_aniFrame);
			甲乙丙转BOSS的怪物流星流派_技能_3.setAlpha(0.0f);
			甲乙丙转BOSS的怪物流星流派_技能_3.play(new AniAlpha(0.0f, 1.0f, 583));
			ifCount++;
		} else if (ifIdx == 44 && elapsed >= 10333l) {
			// otherRole1 is a new sprite with otherRole's image, because otherRole stays hidden
			// from step 26 on.
			otherRole1 = new DramaAni(this);
			otherRole1.toImage("res/img10/zzbnp100441.png");
			addChild(otherRole1);
			otherRole1.setX(0).setY(241);

			role.setVisible(true);
			role.setText("金角上人");
			other.setVisible(true);
			other.setText("你！你！你是谁？");

			甲乙丙转BOSS的怪物流星流派_技能_1.setAlpha(0.8f);
			甲乙丙转BOSS的怪物流星流派_技能_2.setAlpha(0.2f);
			甲乙丙转BOSS的怪物流星流派_技能_3.setAlpha(1.0f);

			effect3 = new DramaAni(this);
			effect3.toText();
			addChild(effect3);
			effect3.setX(600).setY(460);
			effect3.setTextColor(0xfffff000);
			effect3.setText("点击继续");
			effect3.setTextSize(15);
			effect3.setVisible(true);
			ifCount++;
		} else if (ifIdx == 45 && elapsed >= 10500l) {
			waitForClick();
			ifCount++;
		} else if (ifIdx == 46 && elapsed >= 10583l) {
			otherRole2 = new DramaAni(this);
			otherRole2.toImage("res/img10/zzbnp100251.png");
			addChild(otherRole2);
			otherRole2.setX(0).setY(241);

			otherRole1.setVisible(false);
			// The name reads ？？？ and otherRole2's portrait takes otherRole1's place while this
			// line shows.
			role.setText("？？？");
			other.setText("有我在，你休想伤到他一根寒毛！");
			ifCount++;
		} else if (ifIdx == 47 && elapsed >= 10667l) {
			waitForClick();
			ifCount++;
		} else if (ifIdx == 48 && elapsed >= 10750l) {
			other.setVisible(false);
			ifCount++;
		} else if (ifIdx == 49 && elapsed >= 10833l) {
			otherRole2.setVisible(false);
			role.setVisible(false);
			role.setVisible(true);
			role.setText("金角上人");
			other.setVisible(true);
			other.setText("啊！！！");

			// _技能_3 fades from 1 to 0 over 917 while looping action 3; step 55 (10833+917=11750)
			// pins it to 0 together with leftBOSS12 and 荡漾1_1.
			甲乙丙转BOSS的怪物流星流派_技能_3.setAlpha(1.0f);
			甲乙丙转BOSS的怪物流星流派_技能_3.play(new AniAlpha(1.0f, 0.0f, 917));
			Jta 甲乙丙转BOSS的怪物流星流派_技能_3_jta = getTextureLoader().loadJta("res/ani0/dgw101900.jta",true);
			甲乙丙转BOSS的怪物流星流派_技能_3_jta.bindAction(3);
			AniFrame 甲乙丙转BOSS的怪物流星流派_技能_3_jta_aniFrame = new AniFrame(甲乙丙转BOSS的怪物流星流派_技能_3,甲乙丙转BOSS的怪物流星流派_技能_3_jta,true);
			甲乙丙转BOSS的怪物流星流派_技能_3_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			甲乙丙转BOSS的怪物流星流派_技能_3.play(甲乙丙转BOSS的怪物流星流派_技能_3_jta_aniFrame);

			leftBOSS12 = new DramaAni(this);
			addChild(leftBOSS12);
			leftBOSS12.setX(585).setY(302);
			// leftBOSS12 starts at (585,302), and the offset (5,-2) lands at (590,300), where step
			// 50 restarts it.
			leftBOSS12.play(new AniMove(5, -2, 84));
			Jta leftBOSS12_jta = getTextureLoader().loadJta("res/ani0/dgw101900.jta",true);
			leftBOSS12_jta.bindAction(0);
			AniFrame leftBOSS12_jta_aniFrame = new AniFrame(leftBOSS12,leftBOSS12_jta,true);
			leftBOSS12_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			leftBOSS12.play(leftBOSS12_jta_aniFrame);
			leftBOSS12.scaleX(1.0f, 0).scaleY(1.0f, 0);
			leftBOSS12.setAlpha(0.5f);
			leftBOSS12.play(new AniAlpha(0.5f, 0.0f, 917));

			荡漾1_1 = new DramaAni(this);
			addChild(荡漾1_1);
			荡漾1_1.setX(585).setY(260);
			Jta 荡漾1_1_jta = getTextureLoader().loadJta("res/ani0/tjn611101.jta",false);
			荡漾1_1_jta.bindAction(0);
			AniFrame 荡漾1_1_jta_aniFrame = new AniFrame(荡漾1_1,荡漾1_1_jta,false);
			荡漾1_1.play(荡漾1_1_jta_aniFrame);
			荡漾1_1.setAlpha(1.0f);
			荡漾1_1.play(new AniAlpha(1.0f, 0.0f, 917));

			effect3.setVisible(false);
			ifCount++;
		} else if (ifIdx == 50 && elapsed >= 10917l) {
			// Each shake step snaps to where the previous offset landed and then moves again.
			// (590,300)+(-10,4) gives (580,304), then +(5,-4) gives (585,300), +(-5,4) gives
			// (580,304), +(10,-2) gives (590,302) and +(-5,0) gives (585,302), the spot step 55
			// sets.
			leftBOSS12.setX(590).setY(300);
			leftBOSS12.play(new AniMove(-10, 4, 166));
			ifCount++;
		} else if (ifIdx == 51 && elapsed >= 11083l) {
			leftBOSS12.setX(580).setY(304);
			leftBOSS12.play(new AniMove(5, -4, 167));
			ifCount++;
		} else if (ifIdx == 52 && elapsed >= 11250l) {
			leftBOSS12.setX(585).setY(300);
			leftBOSS12.play(new AniMove(-5, 4, 167));
			effect3.setVisible(true);
			ifCount++;
		} else if (ifIdx == 53 && elapsed >= 11417l) {
			leftBOSS12.setX(580).setY(304);
			leftBOSS12.play(new AniMove(10, -2, 166));
			ifCount++;
		} else if (ifIdx == 54 && elapsed >= 11583l) {
			leftBOSS12.setX(590).setY(302);
			leftBOSS12.play(new AniMove(-5, 0, 167));
			ifCount++;
		} else if (ifIdx == 55 && elapsed >= 11750l) {
			otherRole1.setVisible(true);
			甲乙丙转BOSS的怪物流星流派_技能_3.setAlpha(0.0f);
			leftBOSS12.setX(585).setY(302);
			leftBOSS12.setAlpha(0.0f);
			荡漾1_1.setAlpha(0.0f);
			ifCount++;
		} else if (ifIdx == 56 && elapsed >= 11833l) {
			waitForClick();
			ifCount++;
		} else if (ifIdx == 57 && elapsed >= 11917l) {
			otherRole1.setVisible(false);
			role.setVisible(false);
			other.setVisible(false);

			// The two remaining layers fade to 0 over 1416; step 59 at 13333 (11917+1416) pins
			// both to 0.
			甲乙丙转BOSS的怪物流星流派_技能_1.setAlpha(0.8f);
			甲乙丙转BOSS的怪物流星流派_技能_1.play(new AniAlpha(0.8f, 0.0f, 1416));

			甲乙丙转BOSS的怪物流星流派_技能_2.setAlpha(0.2f);
			甲乙丙转BOSS的怪物流星流派_技能_2.play(new AniAlpha(0.2f, 0.0f, 1416));

			effect3.setVisible(false);
			ifCount++;
		} else if (ifIdx == 58 && elapsed >= 12500l) {
			反转的背景图片.setAlpha(0.75f);
			// The background copy and the mask fade out over 1667 while the two new fighters fade
			// in over the same span; step 61 at 14167 (12500+1667) pins all four end values.
			反转的背景图片.play(new AniAlpha(0.75f, 0.0f, 1667));

			游戏界面mask.setAlpha(0.75f);
			游戏界面mask.play(new AniAlpha(0.75f, 0.0f, 1667));

			腾地BOSS = new DramaAni(this);
			addChild(腾地BOSS);
			腾地BOSS.setX(225).setY(302);
			Jta 腾地BOSS_jta = getTextureLoader().loadJta("res/ani0/dgw108100.jta",false);
			腾地BOSS_jta.bindAction(0);
			AniFrame 腾地BOSS_jta_aniFrame = new AniFrame(腾地BOSS,腾地BOSS_jta,false);
			腾地BOSS_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			腾地BOSS.play(腾地BOSS_jta_aniFrame);
			腾地BOSS.setAlpha(0.0f);
			腾地BOSS.play(new AniAlpha(0.0f, 1.0f, 1667));

			腾地主角 = new DramaAni(this);
			addChild(腾地主角);
			腾地主角.setX(300).setY(302);
			Jta 腾地主角_jta = getTextureLoader().loadJta(getRoleBattleJta(),false);
			腾地主角_jta.bindAction(0);
			AniFrame 腾地主角_jta_aniFrame = new AniFrame(腾地主角,腾地主角_jta,false);
			腾地主角_jta_aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			腾地主角.play(腾地主角_jta_aniFrame);
			腾地主角.setAlpha(0.0f);
			腾地主角.play(new AniAlpha(0.0f, 1.0f, 1667));
			ifCount++;
		} else if (ifIdx == 59 && elapsed >= 13333l) {
			甲乙丙转BOSS的怪物流星流派_技能_1.setAlpha(0.0f);
			甲乙丙转BOSS的怪物流星流派_技能_2.setAlpha(0.0f);
			ifCount++;
		} else if (ifIdx == 60 && elapsed >= 14083l) {
			narration = new DramaAni(this);
			narration.toText();
			addChild(narration);
			narration.setX(150).setY(422);
			narration.setTextColor(0xffffffff);
			narration.setText("人们再次睁开眼睛时，金角上人和他的飞剑已经消失了");
			ifCount++;
		} else if (ifIdx == 61 && elapsed >= 14167l) {
			反转的背景图片.setAlpha(0.0f);
			游戏界面mask.setAlpha(0.0f);
			// waitForClick returns here, and the alpha pins below still run in this same call.
			waitForClick();
			腾地BOSS.setAlpha(1.0f);
			腾地主角.setAlpha(1.0f);
			ifCount++;
		} else if (ifIdx == 62 && elapsed >= 14250l) {
			narration.setVisible(false);
			effect3.setVisible(false);
			ifCount++;
		} else if (ifIdx == 63 && elapsed >= 14333l) {
			title = new DramaAni(this);
			title.toText();
			addChild(title);
			title.setX(225).setY(422);
			title.setTextColor(0xffffffff);
			title.setText("刚刚到底发生了什么事，谁也不知道……");
			ifCount++;
		} else if (ifIdx == 64 && elapsed >= 14417l) {
			effect3.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifIdx == 65 && elapsed >= 14500l) {
			title.setVisible(false);
			effect3.setVisible(false);

			// A second black mask starts at alpha 0 and fades to opaque over 2083, ending at step
			// 66 (14500+2083=16583), where alpha is pinned to 1.
			渐隐的黑色遮罩 = new DramaAni(this);
			渐隐的黑色遮罩.toMask(0xff000000);
			addChild(渐隐的黑色遮罩);
			渐隐的黑色遮罩.setX(0).setY(0);
			渐隐的黑色遮罩.setAlpha(0.0f);
			渐隐的黑色遮罩.play(new AniAlpha(0.0f, 1.0f, 2083));
			ifCount++;
		} else if (ifIdx == 66 && elapsed >= 16583l) {
			SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
			渐隐的黑色遮罩.setAlpha(1.0f);
			ifCount++;
		} else if (ifIdx == 67 && elapsed >= 16667l) {
			// close ends the scene; ifCount then becomes 68, so no branch matches on any later
			// call.
			close();
			ifCount++;
		}
	}
}
