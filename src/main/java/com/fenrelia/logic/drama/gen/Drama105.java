/*
 * Runs a scripted confrontation cutscene, one step per updateDrama call, gated on both the
 * inherited step counter ifCount and the elapsed dramaTime. The opening step lays out the
 * backdrop, border tiles, an enemy battle animation, the role's animation and two effect loops,
 * then starts a fade-in. The dialogue steps toggle the role and enemy portraits, which share
 * position (0, 241), and rewrite shared speaker and line text sprites. Steps with no visual change
 * only call waitForClick. The closing steps fade a mask in and call close. Each step relies on
 * sprites created by earlier ones, so the order cannot change.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama105 extends DramaBase {
	/** 背景底图 */
	private DramaAni background;
	/** 地图底边界 */
	private DramaAni bottomTile;
	/** 左侧动画 */
	private DramaAni leftBattleAni;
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
	/** 敌人立绘 */
	private DramaAni enemyPortrait;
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
	 * A step fires at most once: its branch increments ifCount, so the same step value never
	 * matches again. Because only one branch runs per call, a late call does not skip steps. At
	 * time 1500 with the counter at 2, step 2 runs now and steps 3 and 4 run on the next two
	 * calls.
	 */
	@Override
	public void updateDrama(long dramaTime) {
		// Taking a snapshot means the branch chain tests a single step value, even though the
		// chosen branch changes ifCount.
		final int step = ifCount;
		// Unlike the role animation, which gets its file from getRoleBattleJta(), the enemy
		// animation at (198, 250) and both effects load fixed files.
		if ((step == 0) && (dramaTime >= 0)) {
			this.background = new DramaAni(this);
			this.background.toImage("res/img10/zzbcq90006.png");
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
			// The bottom border reuses the top border image, mirrored by flipY and placed at y
			// 382.
			this.bottomTile.flipY();
			this.addChild(this.bottomTile);
			this.bottomTile.setX(0).setY(382);
			this.leftBattleAni = new DramaAni(this);
			this.addChild(this.leftBattleAni);
			this.leftBattleAni.setX(198).setY(250);
			final Jta jta_leftBattleAni = getTextureLoader().loadJta("res/ani0/dgw110800.jta", false);
			jta_leftBattleAni.bindAction(0);
			final AniFrame ani_leftBattleAni = new AniFrame(this.leftBattleAni, jta_leftBattleAni, false);
			ani_leftBattleAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.leftBattleAni.play(ani_leftBattleAni);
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
			final Jta jta_leftEffect = getTextureLoader().loadJta("res/ani0/dgw110400.jta", true);
			jta_leftEffect.bindAction(0);
			final AniFrame ani_leftEffect = new AniFrame(this.leftEffect, jta_leftEffect, true);
			ani_leftEffect.setPlayMode(Ani.PlayMode.REPEAT);
			this.leftEffect.play(ani_leftEffect);
			this.rightEffect = new DramaAni(this);
			this.addChild(this.rightEffect);
			this.rightEffect.setX(605).setY(360);
			final Jta jta_rightEffect = getTextureLoader().loadJta("res/ani0/dgw105900.jta", true);
			jta_rightEffect.bindAction(0);
			final AniFrame ani_rightEffect = new AniFrame(this.rightEffect, jta_rightEffect, true);
			ani_rightEffect.setPlayMode(Ani.PlayMode.REPEAT);
			this.rightEffect.play(ani_rightEffect);
			this.fadeInMask = new DramaAni(this);
			this.fadeInMask.toMask(0xFF000000);
			this.addChild(this.fadeInMask);
			this.fadeInMask.setX(0).setY(0);
			this.fadeInMask.setAlpha(1);
			// A 1083-long fade from 1 to 0, matched by the threshold of step 1, which then sets
			// the final alpha explicitly.
			this.fadeInMask.play(new AniAlpha(1.000000f, 0.000000f, 1083));
			++ifCount;
		} else if ((step == 1) && (dramaTime >= 1083)) {
			this.fadeInMask.setAlpha(0);
			++ifCount;
		} else if ((step == 2) && (dramaTime >= 1250)) {
			// The role speaks first here, so rolePortrait and the speaker and line text sprites
			// are created in this step. Steps 4, 6 and 8 dereference them.
			this.rolePortrait = new DramaAni(this);
			this.rolePortrait.toImage(getRolePortrait());
			this.addChild(this.rolePortrait);
			this.rolePortrait.setX(0).setY(241);
			this.speakerText = new DramaAni(this);
			this.speakerText.toText();
			this.addChild(this.speakerText);
			this.speakerText.setX(197).setY(395);
			this.speakerText.setTextColor(0xFFFFF000);
			this.speakerText.setText(getRoleName());
			this.lineText = new DramaAni(this);
			this.lineText.toText();
			this.addChild(this.lineText);
			this.lineText.setX(225).setY(422);
			this.lineText.setTextColor(0xFFFFFFFF);
			this.lineText.setText("那些失踪的散修都是你们杀害的吗？");
			++ifCount;
		} else if ((step == 3) && (dramaTime >= 1417)) {
			this.continueText = new DramaAni(this);
			this.continueText.toText();
			this.addChild(this.continueText);
			this.continueText.setX(600).setY(460);
			this.continueText.setTextColor(0xFFFFF000);
			this.continueText.setText("点击继续");
			this.continueText.setTextSize(15);
			// The prompt created here stays on screen for the rest of the scene.
			waitForClick();
			++ifCount;
		} else if ((step == 4) && (dramaTime >= 1500)) {
			this.rolePortrait.setVisible(false);
			this.enemyPortrait = new DramaAni(this);
			this.enemyPortrait.toImage("res/img10/zzbnp100121.png");
			this.addChild(this.enemyPortrait);
			this.enemyPortrait.setX(0).setY(241);
			this.speakerText.setText("恶头陀");
			this.lineText.setText("哈哈哈！没错，就是我。我看你手上还有些宝物，不如乖乖交出");
			// The enemy's line is split across two text sprites, with the second at y 450 under
			// the first at 422. It is created here because this is the first line too long for one
			// row.
			this.secondLineText = new DramaAni(this);
			this.secondLineText.toText();
			this.addChild(this.secondLineText);
			this.secondLineText.setX(225).setY(450);
			this.secondLineText.setTextColor(0xFFFFFFFF);
			this.secondLineText.setText("来，我可以让你死的痛快点。");
			++ifCount;
		} else if ((step == 5) && (dramaTime >= 1667)) {
			waitForClick();
			++ifCount;
		} else if ((step == 6) && (dramaTime >= 1750)) {
			this.rolePortrait.setVisible(true);
			this.enemyPortrait.setVisible(false);
			this.speakerText.setText(getRoleName());
			this.lineText.setText("同为修仙之人，居然互相残杀，你们死有余辜！");
			// The second row is hidden here. Step 8 does not show it again, so the enemy's next
			// line fits on one row.
			this.secondLineText.setVisible(false);
			++ifCount;
		} else if ((step == 7) && (dramaTime >= 1917)) {
			waitForClick();
			++ifCount;
		} else if ((step == 8) && (dramaTime >= 2000)) {
			this.rolePortrait.setVisible(false);
			this.enemyPortrait.setVisible(true);
			this.speakerText.setText("恶头陀");
			this.lineText.setText("这就要看你有没有本事了。");
			++ifCount;
		} else if ((step == 9) && (dramaTime >= 2167)) {
			waitForClick();
			++ifCount;
		} else if ((step == 10) && (dramaTime >= 2250)) {
			this.enemyPortrait.setVisible(false);
			this.fadeOutMask = new DramaAni(this);
			this.fadeOutMask.toMask(0xFF000000);
			this.addChild(this.fadeOutMask);
			this.fadeOutMask.setX(0).setY(0);
			this.fadeOutMask.setAlpha(0);
			// It starts at 2250 with length 500, ending at 2750, where step 11 pins alpha to 1.
			this.fadeOutMask.play(new AniAlpha(0.000000f, 1.000000f, 500));
			++ifCount;
		} else if ((step == 11) && (dramaTime >= 2750)) {
			this.fadeOutMask.setAlpha(1);
			++ifCount;
		} else if ((step == 12) && (dramaTime >= 2917)) {
			// close runs 167 after the screen is fully masked. The counter then moves to 13, past
			// every branch, so the method becomes a no-op.
			close();
			++ifCount;
		}
	}
}
