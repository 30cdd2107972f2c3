/*
 * Scripts a timed battle cutscene as a chain of numbered steps. Each updateDrama call compares the
 * inherited ifCount with an elapsed threshold, runs at most one step and advances the counter, so
 * each step runs once and in order. Step 0 builds the backdrop, the looping player sprite, four
 * looping enemy sprites and a mask that fades out. Later steps trade dialogue between a fixed boss
 * speaker and the player role, reusing one set of portrait and text sprites, then replace the far
 * enemy with an attack animation and an effect animation. The last steps fade a second mask in and
 * call close().
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11100 extends DramaBase
{
	/**
	 * Each sprite field stays null until the step that first builds it runs. Later steps
	 * dereference these fields, so a step may only touch sprites that an earlier step created.
	 */
	private DramaAni backgroundImage;
	private DramaAni bossPortrait;
	private DramaAni rolePortrait;
	/**
	 * nameLabel, dialogLine1, dialogLine2 and clickHint are created once in step 2. Every later
	 * speaker reuses them by changing their text and visibility.
	 */
	private DramaAni nameLabel;
	private DramaAni dialogLine1;
	private DramaAni dialogLine2;
	private DramaAni clickHint;
	private DramaAni fadeInMask;
	private DramaAni battleBackground;
	private DramaAni mirroredBackground;
	private DramaAni playerFigure;
	private DramaAni farEnemy;
	/**
	 * Built only in step 8 at farEnemy's position, and hidden again in step 9.
	 */
	private DramaAni farEnemyAttack;
	private DramaAni upperEnemy;
	private DramaAni lowerEnemy;
	private DramaAni summonEffect;
	private DramaAni middleEnemy;
	private DramaAni fadeOutMask;
	
	@Override
	public void updateDrama(final long elapsed)
	{
		// The branches form an else-if chain, so one call runs at most one step even when elapsed
		// has already passed several thresholds. For example, a first call with elapsed 2000 runs
		// only step 0, and steps 1 to 6 then follow on the next six calls.
		if(0 == this.ifCount && 0 <= elapsed)
		{
			this.backgroundImage = new DramaAni(this);
			this.backgroundImage.toImage("res/img10/zzbcq90013.png");
			addChild(this.backgroundImage);
			this.backgroundImage.setX(0).setY(0);
			this.backgroundImage.setAlpha(1);
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			this.battleBackground = new DramaAni(this);
			this.battleBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(this.battleBackground);
			this.battleBackground.setX(0).setY(0);
			this.mirroredBackground = new DramaAni(this);
			this.mirroredBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			// A second copy of the backdrop is flipped and placed at y 382, below the unflipped
			// copy at y 0.
			this.mirroredBackground.flipY();
			addChild(this.mirroredBackground);
			this.mirroredBackground.setX(0).setY(382);
			this.playerFigure = new DramaAni(this);
			addChild(this.playerFigure);
			this.playerFigure.setX(250).setY(302);
			// The player's animation file comes from the role via getRoleBattleJta, while the
			// enemies use fixed files. The boolean given to loadJta is passed again to the
			// matching AniFrame.
			final Jta playerFigureJta1 = getTextureLoader().loadJta(getRoleBattleJta(), false);
			playerFigureJta1.bindAction(0);
			final AniFrame playerFigureAni = new AniFrame(this.playerFigure, playerFigureJta1, false);
			playerFigureAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.playerFigure.play(playerFigureAni);
			this.farEnemy = new DramaAni(this);
			addChild(this.farEnemy);
			this.farEnemy.setX(650).setY(302);
			final Jta farEnemyJta2 = getTextureLoader().loadJta("res/ani0/dgw109400.jta", true);
			farEnemyJta2.bindAction(0);
			final AniFrame farEnemyAni = new AniFrame(this.farEnemy, farEnemyJta2, true);
			farEnemyAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.farEnemy.play(farEnemyAni);
			// upperEnemy, lowerEnemy and middleEnemy each load the same file through separate
			// calls and loop action 0. They differ only in position: (520, 252), (520, 352) and
			// (450, 302).
			this.upperEnemy = new DramaAni(this);
			addChild(this.upperEnemy);
			this.upperEnemy.setX(520).setY(252);
			final Jta upperEnemyJta3 = getTextureLoader().loadJta("res/ani0/dgw103100.jta", true);
			upperEnemyJta3.bindAction(0);
			final AniFrame upperEnemyAni = new AniFrame(this.upperEnemy, upperEnemyJta3, true);
			upperEnemyAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.upperEnemy.play(upperEnemyAni);
			this.lowerEnemy = new DramaAni(this);
			addChild(this.lowerEnemy);
			this.lowerEnemy.setX(520).setY(352);
			final Jta lowerEnemyJta4 = getTextureLoader().loadJta("res/ani0/dgw103100.jta", true);
			lowerEnemyJta4.bindAction(0);
			final AniFrame lowerEnemyAni = new AniFrame(this.lowerEnemy, lowerEnemyJta4, true);
			lowerEnemyAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.lowerEnemy.play(lowerEnemyAni);
			this.middleEnemy = new DramaAni(this);
			addChild(this.middleEnemy);
			this.middleEnemy.setX(450).setY(302);
			final Jta middleEnemyJta5 = getTextureLoader().loadJta("res/ani0/dgw103100.jta", true);
			middleEnemyJta5.bindAction(0);
			final AniFrame middleEnemyAni = new AniFrame(this.middleEnemy, middleEnemyJta5, true);
			middleEnemyAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.middleEnemy.play(middleEnemyAni);
			// The mask is added after every other sprite built in this step and starts at alpha 1.
			// It then tweens to 0 over 1083, the same value that step 1 waits for.
			this.fadeInMask = new DramaAni(this);
			this.fadeInMask.toMask(0xFF000000);
			addChild(this.fadeInMask);
			this.fadeInMask.setX(0).setY(0);
			this.fadeInMask.setAlpha(1);
			this.fadeInMask.play(new AniAlpha(1.0000f,0.0000f,1083));
			this.ifCount++;
		}
		else if(1 == this.ifCount && 1083 <= elapsed)
		{
			// Pins the mask at alpha 0 once elapsed reaches 1083, so the end state does not depend
			// on where the tween stopped.
			this.fadeInMask.setAlpha(0);
			this.ifCount++;
		}
		else if(2 == this.ifCount && 1333 <= elapsed)
		{
			// Step 2 creates the shared dialogue sprites, and steps 3 to 7 only toggle and rewrite
			// them. This step must therefore run before any of those.
			this.bossPortrait = new DramaAni(this);
			this.bossPortrait.toImage("res/img10/zzbnp100701.png");
			addChild(this.bossPortrait);
			this.bossPortrait.setX(0).setY(241);
			this.bossPortrait.setVisible(true);
			this.nameLabel = new DramaAni(this);
			this.nameLabel.toText();
			addChild(this.nameLabel);
			this.nameLabel.setX(197).setY(395);
			this.nameLabel.setTextColor(0xFFFFF000);
			this.nameLabel.setText("红月城主");
			this.dialogLine1 = new DramaAni(this);
			this.dialogLine1.toText();
			addChild(this.dialogLine1);
			this.dialogLine1.setX(225).setY(422);
			this.dialogLine1.setTextColor(0xFFFFFFFF);
			this.dialogLine1.setText("我们正道的支援已经快到了，魔高一尺道高一丈，你们");
			this.dialogLine2 = new DramaAni(this);
			this.dialogLine2.toText();
			addChild(this.dialogLine2);
			this.dialogLine2.setX(225).setY(450);
			this.dialogLine2.setTextColor(0xFFFFFFFF);
			this.dialogLine2.setText("注定会失败的！");
			this.clickHint = new DramaAni(this);
			this.clickHint.toText();
			addChild(this.clickHint);
			this.clickHint.setX(600).setY(460);
			this.clickHint.setTextColor(0xFFFFF000);
			this.clickHint.setText("点击继续");
			this.clickHint.setTextSize(15);
			// waitForClick() is called before the counter moves on; the next step still needs
			// elapsed to reach 1583.
			waitForClick();
			this.ifCount++;
		}
		else if(3 == this.ifCount && 1583 <= elapsed)
		{
			// Hides all five dialogue sprites, including dialogLine2, which no later step of this
			// drama shows again.
			this.bossPortrait.setVisible(false);
			this.nameLabel.setVisible(false);
			this.dialogLine1.setVisible(false);
			this.dialogLine2.setVisible(false);
			this.clickHint.setVisible(false);
			this.ifCount++;
		}
		else if(4 == this.ifCount && 1667 <= elapsed)
		{
			// rolePortrait is created here at the same position as bossPortrait, (0, 241). From
			// now on the two portraits alternate by visibility rather than being rebuilt.
			this.rolePortrait = new DramaAni(this);
			this.rolePortrait.toImage(getRolePortrait());
			addChild(this.rolePortrait);
			this.rolePortrait.setX(0).setY(241);
			this.rolePortrait.setVisible(true);
			this.nameLabel.setVisible(true);
			this.nameLabel.setText(getRoleName());
			// Only dialogLine1 is shown for this line; dialogLine2 keeps the hidden state set in
			// step 3.
			this.dialogLine1.setVisible(true);
			this.dialogLine1.setText("不要走！红月城主，我要跟你一决死战！");
			this.clickHint.setVisible(true);
			waitForClick();
			this.ifCount++;
		}
		else if(5 == this.ifCount && 1917 <= elapsed)
		{
			this.rolePortrait.setVisible(false);
			this.nameLabel.setVisible(false);
			this.dialogLine1.setVisible(false);
			this.clickHint.setVisible(false);
			this.ifCount++;
		}
		else if(6 == this.ifCount && 2000 <= elapsed)
		{
			// Back to the boss: the name is reset because step 4 overwrote it with getRoleName().
			this.bossPortrait.setVisible(true);
			this.nameLabel.setVisible(true);
			this.nameLabel.setText("红月城主");
			this.dialogLine1.setVisible(true);
			this.dialogLine1.setText("哈哈哈，要我出手，你还不够资格！");
			this.clickHint.setVisible(true);
			waitForClick();
			this.ifCount++;
		}
		else if(7 == this.ifCount && 2250 <= elapsed)
		{
			this.bossPortrait.setVisible(false);
			this.nameLabel.setVisible(false);
			this.dialogLine1.setVisible(false);
			this.clickHint.setVisible(false);
			this.ifCount++;
		}
		else if(8 == this.ifCount && 2417 <= elapsed)
		{
			// The idle far enemy is hidden, and a new sprite at the same point (650, 302) plays
			// action 2 of the same file. No REPEAT mode is set on this AniFrame, unlike the idle
			// loops.
			this.farEnemy.setVisible(false);
			this.farEnemyAttack = new DramaAni(this);
			addChild(this.farEnemyAttack);
			this.farEnemyAttack.setX(650).setY(302);
			final Jta farEnemyAttackJta6 = getTextureLoader().loadJta("res/ani0/dgw109400.jta", true);
			farEnemyAttackJta6.bindAction(2);
			final AniFrame farEnemyAttackAni = new AniFrame(this.farEnemyAttack, farEnemyAttackJta6, true);
			this.farEnemyAttack.play(farEnemyAttackAni);
			this.ifCount++;
		}
		else if(9 == this.ifCount && 2917 <= elapsed)
		{
			// 500 after the attack starts (2417 to 2917), the attack sprite is hidden and the
			// effect sprite takes its place at (650, 302), again without REPEAT mode.
			this.farEnemyAttack.setVisible(false);
			this.summonEffect = new DramaAni(this);
			addChild(this.summonEffect);
			this.summonEffect.setX(650).setY(302);
			final Jta summonEffectJta7 = getTextureLoader().loadJta("res/ani0/jq1001.jta", true);
			summonEffectJta7.bindAction(0);
			final AniFrame summonEffectAni = new AniFrame(this.summonEffect, summonEffectJta7, true);
			this.summonEffect.play(summonEffectAni);
			this.ifCount++;
		}
		else if(10 == this.ifCount && 4583 <= elapsed)
		{
			// The fade-out starts at 4583 and runs 500, so it is due to end at 5083, which is step
			// 12's threshold.
			this.fadeOutMask = new DramaAni(this);
			this.fadeOutMask.toMask(0xFF000000);
			addChild(this.fadeOutMask);
			this.fadeOutMask.setX(0).setY(0);
			this.fadeOutMask.setAlpha(0);
			this.fadeOutMask.play(new AniAlpha(0.0000f,1.0000f,500));
			this.ifCount++;
		}
		else if(11 == this.ifCount && 4750 <= elapsed)
		{
			// At 4750 the effect sprite is hidden while the fade-out is 167 of its 500 in.
			this.summonEffect.setVisible(false);
			this.ifCount++;
		}
		else if(12 == this.ifCount && 5083 <= elapsed)
		{
			// Forces full opacity before close() and still advances ifCount, so no branch matches
			// afterward and later calls do nothing.
			this.fadeOutMask.setAlpha(1);
			close();
			this.ifCount++;
		}
	}
}
