/*
 * Plays a timed dialogue cutscene over a battle backdrop, advanced by repeated calls to
 * updateDrama with the elapsed drama time. The inherited counter ifCount picks one step per call,
 * and that step runs only once dramaTime has reached its threshold, then bumps the counter. Step 0
 * builds the backdrop, the looping battle animations and a fade-in mask. Later steps swap text,
 * portraits and visibility on sprites made earlier, with waitForClick between lines, and finish
 * with a fade-out and close. Steps must run in order, since later ones use fields that stay null
 * until their creating step has run.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama104 extends DramaBase {
	/** 背景底图 */
	private DramaAni background;
	/** 地图底边界 */
	private DramaAni bottomTile;
	/** 主角动画 */
	private DramaAni roleBattleAni;
	/** 右侧动画 */
	private DramaAni leftEffect;
	/** 右侧动画 */
	private DramaAni rightEffect;
	/** 开场渐显遮罩 */
	private DramaAni fadeInMask;
	/** 主角立绘 */
	private DramaAni rolePortrait;
	/** 对话立绘 */
	private DramaAni leftPortrait;
	/** 对话立绘 */
	private DramaAni rightPortrait;
	/** 说话人 */
	private DramaAni speakerText;
	/** 说话内容第一行 */
	private DramaAni lineText;
	/** 说话内容第二行 */
	private DramaAni secondLineText;
	/** 地图顶边界 */
	private DramaAni topTile;
	/** 点击继续提示 */
	private DramaAni continueText;
	/** 结尾渐隐遮罩 */
	private DramaAni fadeOutMask;
	/**
	 * Every branch is an else-if keyed on the step, so at most one step runs per call even when
	 * dramaTime has jumped past several thresholds. For example, a first call at time 2000 runs
	 * only step 0, and steps 1, 2 and 3 follow on the next three calls.
	 */
	@Override
	public void updateDrama(long dramaTime) {
		// The counter is read once, so the increment at the end of a branch only takes effect on
		// the next call.
		final int step = ifCount;
		// Any first call with a non-negative time builds the whole scene. Each animation binds
		// action 0 on its Jta before an AniFrame in REPEAT mode plays it, and the same boolean is
		// passed to loadJta and to AniFrame.
		if ((step == 0) && (dramaTime >= 0)) {
			this.background = new DramaAni(this);
			this.background.toImage("res/img10/zzbcq90013.png");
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
			this.leftEffect = new DramaAni(this);
			this.addChild(this.leftEffect);
			this.leftEffect.setX(585).setY(302);
			final Jta jta_leftEffect = getTextureLoader().loadJta("res/ani0/dgw104400.jta", true);
			jta_leftEffect.bindAction(0);
			final AniFrame ani_leftEffect = new AniFrame(this.leftEffect, jta_leftEffect, true);
			ani_leftEffect.setPlayMode(Ani.PlayMode.REPEAT);
			this.leftEffect.play(ani_leftEffect);
			this.rightEffect = new DramaAni(this);
			this.addChild(this.rightEffect);
			this.rightEffect.setX(615).setY(370);
			final Jta jta_rightEffect = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
			jta_rightEffect.bindAction(0);
			final AniFrame ani_rightEffect = new AniFrame(this.rightEffect, jta_rightEffect, true);
			ani_rightEffect.setPlayMode(Ani.PlayMode.REPEAT);
			this.rightEffect.play(ani_rightEffect);
			this.fadeInMask = new DramaAni(this);
			this.fadeInMask.toMask(0xFF000000);
			this.addChild(this.fadeInMask);
			this.fadeInMask.setX(0).setY(0);
			this.fadeInMask.setAlpha(1);
			// The mask starts at alpha 1 and fades to 0 over 1083, the same value as the threshold
			// of step 1.
			this.fadeInMask.play(new AniAlpha(1.000000f, 0.000000f, 1083));
			++ifCount;
		} else if ((step == 1) && (dramaTime >= 1083)) {
			// By 1083 the fade should be over, so alpha is pinned to 0 whatever value the
			// animation last set.
			this.fadeInMask.setAlpha(0);
			++ifCount;
		} else if ((step == 2) && (dramaTime >= 1250)) {
			// The speaker and first-line text sprites are created here and reused by every later
			// dialogue step, which only changes their text.
			this.leftPortrait = new DramaAni(this);
			this.leftPortrait.toImage("res/img10/zzbnp100321.png");
			this.addChild(this.leftPortrait);
			this.leftPortrait.setX(0).setY(241);
			this.speakerText = new DramaAni(this);
			this.speakerText.toText();
			this.addChild(this.speakerText);
			this.speakerText.setX(197).setY(395);
			this.speakerText.setTextColor(0xFFFFF000);
			this.speakerText.setText("天霸门高手");
			this.lineText = new DramaAni(this);
			this.lineText.toText();
			this.addChild(this.lineText);
			this.lineText.setX(225).setY(422);
			this.lineText.setTextColor(0xFFFFFFFF);
			this.lineText.setText("掌门小心啊，这人功夫好生厉害，似乎修炼了什么妖法。");
			++ifCount;
		} else if ((step == 3) && (dramaTime >= 1417)) {
			this.continueText = new DramaAni(this);
			this.continueText.toText();
			this.addChild(this.continueText);
			this.continueText.setX(600).setY(460);
			this.continueText.setTextColor(0xFFFFF000);
			this.continueText.setText("点击继续");
			this.continueText.setTextSize(15);
			// continueText is created only here and is never hidden, so later pauses just call
			// waitForClick again.
			waitForClick();
			++ifCount;
		} else if ((step == 4) && (dramaTime >= 1500)) {
			this.leftPortrait.setVisible(false);
			this.rightPortrait = new DramaAni(this);
			this.rightPortrait.toImage("res/img10/zzbnp100071.png");
			this.addChild(this.rightPortrait);
			this.rightPortrait.setX(0).setY(241);
			this.speakerText.setText("欧阳掌门");
			this.lineText.setText("哼，这毛头小子，本掌门可没放在眼里。");
			++ifCount;
		} else if ((step == 5) && (dramaTime >= 1667)) {
			waitForClick();
			++ifCount;
		} else if ((step == 6) && (dramaTime >= 1750)) {
			this.rolePortrait = new DramaAni(this);
			this.rolePortrait.toImage(getRolePortrait());
			this.addChild(this.rolePortrait);
			this.rolePortrait.setX(0).setY(241);
			this.rightPortrait.setVisible(false);
			this.speakerText.setText(getRoleName());
			this.lineText.setText("欧阳老儿，你为了保住掌门之位，什么坏事都做尽了，");
			// The second line sits at y 450, 28 below the first line at 422, and carries the rest
			// of a long sentence. Step 8 hides it.
			this.secondLineText = new DramaAni(this);
			this.secondLineText.toText();
			this.addChild(this.secondLineText);
			this.secondLineText.setX(225).setY(450);
			this.secondLineText.setTextColor(0xFFFFFFFF);
			this.secondLineText.setText("今天我就要让你明白！");
			++ifCount;
		} else if ((step == 7) && (dramaTime >= 1917)) {
			waitForClick();
			++ifCount;
		} else if ((step == 8) && (dramaTime >= 2000)) {
			this.rolePortrait.setVisible(false);
			this.rightPortrait.setVisible(true);
			this.speakerText.setText("欧阳掌门");
			this.lineText.setText("不知天高地厚的小子，接招！");
			this.secondLineText.setVisible(false);
			++ifCount;
		} else if ((step == 9) && (dramaTime >= 2167)) {
			waitForClick();
			++ifCount;
		} else if ((step == 10) && (dramaTime >= 2250)) {
			this.rightPortrait.setVisible(false);
			this.fadeOutMask = new DramaAni(this);
			this.fadeOutMask.toMask(0xFF000000);
			this.addChild(this.fadeOutMask);
			this.fadeOutMask.setX(0).setY(0);
			this.fadeOutMask.setAlpha(0);
			// The fade-out starts at 2250 and lasts 500, so it should end at 2750, the threshold
			// of step 11.
			this.fadeOutMask.play(new AniAlpha(0.000000f, 1.000000f, 500));
			++ifCount;
		} else if ((step == 11) && (dramaTime >= 2750)) {
			this.fadeOutMask.setAlpha(1);
			++ifCount;
		} else if ((step == 12) && (dramaTime >= 2917)) {
			// After close the counter becomes 13, which matches no branch, so any further calls do
			// nothing.
			close();
			++ifCount;
		}
	}
}
