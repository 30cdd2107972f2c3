/*
 * Drives a longer rivalry cutscene through nineteen timed steps, one per updateDrama call, using
 * the inherited counter ifCount together with the elapsed dramaTime. The first step sets up the
 * backdrop, flipped border tiles, the role's looping animation, a single effect loop and a fade-in
 * mask. The dialogue then alternates between the enemy and the role, toggling two portraits at the
 * same spot and changing shared text sprites, with a waitForClick step after each line. It ends
 * with a 500-long fade-out and close. Fields are created lazily by the steps, so later steps
 * depend on earlier ones having run.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama106 extends DramaBase {
	/** 背景底图 */
	private DramaAni background;
	/** 地图底边界 */
	private DramaAni bottomTile;
	/** 主角动画 */
	private DramaAni roleBattleAni;
	/** 右侧动画 */
	private DramaAni rightEffect;
	/** 开场渐显遮罩 */
	private DramaAni fadeInMask;
	/** 主角立绘 */
	private DramaAni rolePortrait;
	/** 敌人立绘 */
	private DramaAni enemyPortrait;
	/** 说话人 */
	private DramaAni speakerText;
	/** 说话内容第一行 */
	private DramaAni lineText;
	/** 地图顶边界 */
	private DramaAni topTile;
	/** 说话内容第二行 */
	private DramaAni secondLineText;
	/** 点击继续提示 */
	private DramaAni continueText;
	/** 结尾渐隐遮罩 */
	private DramaAni fadeOutMask;
	/**
	 * Thresholds rise with the step number, and each branch both checks its step and advances the
	 * counter. A call therefore never runs more than one step. If time is already 3000 when the
	 * counter is 4, step 4 runs now and step 16 only runs twelve calls later.
	 */
	@Override
	public void updateDrama(long dramaTime) {
		// Held in a local so that every condition in the chain compares against the same value,
		// read before any branch increments it.
		final int step = ifCount;
		// Only one effect animation is set up here, at (585, 302). Like every animation in this
		// step, it binds action 0 and loops in REPEAT mode.
		if ((step == 0) && (dramaTime >= 0)) {
			this.background = new DramaAni(this);
			this.background.toImage("res/img10/zzbcq90003.png");
			this.addChild(this.background);
			this.background.setX(0).setY(0);
			this.background.setAlpha(1);
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			this.topTile = new DramaAni(this);
			this.topTile.toImage("res/img00/battle_nr_bj_ditu.png");
			this.addChild(this.topTile);
			this.topTile.setX(0).setY(0);
			this.bottomTile = new DramaAni(this);
			this.bottomTile.toImage("res/img00/battle_nr_bj_ditu.png");
			this.bottomTile.flipY();
			this.addChild(this.bottomTile);
			this.bottomTile.setX(0).setY(382);
			this.roleBattleAni = new DramaAni(this);
			this.addChild(this.roleBattleAni);
			this.roleBattleAni.setX(250).setY(302);
			final Jta jta_roleBattleAni = getTextureLoader().loadJta(getRoleBattleJta(), false);
			jta_roleBattleAni.bindAction(0);
			final AniFrame ani_roleBattleAni = new AniFrame(this.roleBattleAni, jta_roleBattleAni, false);
			ani_roleBattleAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.roleBattleAni.play(ani_roleBattleAni);
			this.rightEffect = new DramaAni(this);
			this.addChild(this.rightEffect);
			this.rightEffect.setX(585).setY(302);
			final Jta jta_rightEffect = getTextureLoader().loadJta("res/ani0/dgw107800.jta", true);
			jta_rightEffect.bindAction(0);
			final AniFrame ani_rightEffect = new AniFrame(this.rightEffect, jta_rightEffect, true);
			ani_rightEffect.setPlayMode(Ani.PlayMode.REPEAT);
			this.rightEffect.play(ani_rightEffect);
			this.fadeInMask = new DramaAni(this);
			this.fadeInMask.toMask(0xFF000000);
			this.addChild(this.fadeInMask);
			this.fadeInMask.setX(0).setY(0);
			this.fadeInMask.setAlpha(1);
			// The mask fades from alpha 1 to 0 over 1083. Step 1 fires at the same time and fixes
			// the alpha at 0.
			this.fadeInMask.play(new AniAlpha(1.000000f, 0.000000f, 1083));
			++ifCount;
		} else if ((step == 1) && (dramaTime >= 1083)) {
			this.fadeInMask.setAlpha(0);
			++ifCount;
		} else if ((step == 2) && (dramaTime >= 1250)) {
			// The enemy opens the dialogue, so enemyPortrait and the shared text sprites are
			// created here. rolePortrait is not created until step 4.
			this.enemyPortrait = new DramaAni(this);
			this.enemyPortrait.toImage("res/img10/zzbnp100201.png");
			this.addChild(this.enemyPortrait);
			this.enemyPortrait.setX(0).setY(241);
			this.speakerText = new DramaAni(this);
			this.speakerText.toText();
			this.addChild(this.speakerText);
			this.speakerText.setX(197).setY(395);
			this.speakerText.setTextColor(0xFFFFF000);
			this.speakerText.setText("陈横");
			this.lineText = new DramaAni(this);
			this.lineText.toText();
			this.addChild(this.lineText);
			this.lineText.setX(225).setY(422);
			this.lineText.setTextColor(0xFFFFFFFF);
			this.lineText.setText("上次修仙大会上的一箭之仇，我今天要让你双倍偿还！");
			++ifCount;
		} else if ((step == 3) && (dramaTime >= 1417)) {
			this.continueText = new DramaAni(this);
			this.continueText.toText();
			this.addChild(this.continueText);
			this.continueText.setX(600).setY(460);
			this.continueText.setTextColor(0xFFFFF000);
			this.continueText.setText("点击继续");
			this.continueText.setTextSize(15);
			// The continue prompt is created only in this step and stays visible until the scene
			// closes.
			waitForClick();
			++ifCount;
		} else if ((step == 4) && (dramaTime >= 1500)) {
			// From here on, both portraits exist at (0, 241), and each dialogue step shows exactly
			// one of them.
			this.rolePortrait = new DramaAni(this);
			this.rolePortrait.toImage(getRolePortrait());
			this.addChild(this.rolePortrait);
			this.rolePortrait.setX(0).setY(241);
			this.enemyPortrait.setVisible(false);
			this.speakerText.setText(getRoleName());
			this.lineText.setText("陈横，你要干嘛！");
			++ifCount;
		} else if ((step == 5) && (dramaTime >= 1667)) {
			waitForClick();
			++ifCount;
		} else if ((step == 6) && (dramaTime >= 1750)) {
			this.rolePortrait.setVisible(false);
			this.enemyPortrait.setVisible(true);
			this.speakerText.setText("陈横");
			this.lineText.setText("现在就剩下你和我，在这里灭了你谁都不知道。");
			++ifCount;
		} else if ((step == 7) && (dramaTime >= 1917)) {
			waitForClick();
			++ifCount;
		} else if ((step == 8) && (dramaTime >= 2000)) {
			this.enemyPortrait.setVisible(false);
			this.enemyPortrait.setVisible(true);
			this.speakerText.setText("陈横");
			this.lineText.setText("从小到大，我从来没输过，不杀掉你，我心有不甘！");
			++ifCount;
		} else if ((step == 9) && (dramaTime >= 2167)) {
			waitForClick();
			++ifCount;
		} else if ((step == 10) && (dramaTime >= 2250)) {
			this.rolePortrait.setVisible(true);
			this.enemyPortrait.setVisible(false);
			this.speakerText.setText(getRoleName());
			this.lineText.setText("不要逼我动手。");
			++ifCount;
		} else if ((step == 11) && (dramaTime >= 2417)) {
			waitForClick();
			++ifCount;
		} else if ((step == 12) && (dramaTime >= 2500)) {
			this.rolePortrait.setVisible(false);
			this.enemyPortrait.setVisible(true);
			this.speakerText.setText("陈横");
			this.lineText.setText("哼，你以为我还是当初的我吗？这些日子，我日夜苦练，就为");
			// The second row, at y 450 below the first at 422, appears only for this two-part
			// line. Step 14 hides it again.
			this.secondLineText = new DramaAni(this);
			this.secondLineText.toText();
			this.addChild(this.secondLineText);
			this.secondLineText.setX(225).setY(450);
			this.secondLineText.setTextColor(0xFFFFFFFF);
			this.secondLineText.setText("跟你决一死战！接招吧！");
			++ifCount;
		} else if ((step == 13) && (dramaTime >= 2667)) {
			waitForClick();
			++ifCount;
		} else if ((step == 14) && (dramaTime >= 2750)) {
			this.rolePortrait.setVisible(true);
			this.enemyPortrait.setVisible(false);
			this.speakerText.setText(getRoleName());
			this.lineText.setText("……");
			this.secondLineText.setVisible(false);
			++ifCount;
		} else if ((step == 15) && (dramaTime >= 2917)) {
			waitForClick();
			++ifCount;
		} else if ((step == 16) && (dramaTime >= 3000)) {
			this.rolePortrait.setVisible(false);
			this.fadeOutMask = new DramaAni(this);
			this.fadeOutMask.toMask(0xFF000000);
			this.addChild(this.fadeOutMask);
			this.fadeOutMask.setX(0).setY(0);
			this.fadeOutMask.setAlpha(0);
			// Starting at 3000 with length 500, the fade should finish at 3500, the threshold of
			// step 17.
			this.fadeOutMask.play(new AniAlpha(0.000000f, 1.000000f, 500));
			++ifCount;
		} else if ((step == 17) && (dramaTime >= 3500)) {
			this.fadeOutMask.setAlpha(1);
			++ifCount;
		} else if ((step == 18) && (dramaTime >= 3667)) {
			// After close the counter becomes 19, which no branch matches, so further calls change
			// nothing.
			close();
			++ifCount;
		}
	}
}
