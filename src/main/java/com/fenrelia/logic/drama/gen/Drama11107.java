/*
 * Runs a short cutscene as numbered steps. Each updateDrama call executes the one step matching
 * the inherited ifCount once elapsed reaches its threshold, then increments the counter. Step 0
 * sets up the backdrop, the looping player and enemy sprites and a fading mask. Steps 2 to 6
 * alternate dialogue between a fixed boss speaker and the player role on shared sprites. Step 7
 * hides the dialogue and starts a closing fade, and step 8 closes.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11107 extends DramaBase
{
	private DramaAni backgroundImage;
	private DramaAni bossPortrait;
	private DramaAni rolePortrait;
	private DramaAni nameLabel;
	private DramaAni dialogLine1;
	private DramaAni clickHint;
	private DramaAni fadeInMask;
	private DramaAni battleBackground;
	private DramaAni mirroredBackground;
	private DramaAni playerFigure;
	private DramaAni enemyFigure;
	/**
	 * dialogLine2 stays null until step 6, the only step that uses a second line. Step 7 hides it,
	 * so these two steps must keep this order.
	 */
	private DramaAni dialogLine2;
	private DramaAni fadeOutMask;
	
	@Override
	public void updateDrama(final long elapsed)
	{
		// The else-if chain lets at most one step run per call, even when elapsed already exceeds
		// several thresholds.
		if(0 == this.ifCount && 0 <= elapsed)
		{
			this.backgroundImage = new DramaAni(this);
			this.backgroundImage.toImage("res/img10/zzbcq90008.png");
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
			this.mirroredBackground.flipY();
			addChild(this.mirroredBackground);
			this.mirroredBackground.setX(0).setY(382);
			this.playerFigure = new DramaAni(this);
			addChild(this.playerFigure);
			this.playerFigure.setX(250).setY(302);
			// The player's animation file comes from getRoleBattleJta, while the enemy's file is
			// fixed; both loop action 0.
			final Jta playerFigureJta1 = getTextureLoader().loadJta(getRoleBattleJta(), false);
			playerFigureJta1.bindAction(0);
			final AniFrame playerFigureAni = new AniFrame(this.playerFigure, playerFigureJta1, false);
			playerFigureAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.playerFigure.play(playerFigureAni);
			this.enemyFigure = new DramaAni(this);
			addChild(this.enemyFigure);
			this.enemyFigure.setX(580).setY(302);
			final Jta enemyFigureJta2 = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
			enemyFigureJta2.bindAction(0);
			final AniFrame enemyFigureAni = new AniFrame(this.enemyFigure, enemyFigureJta2, true);
			enemyFigureAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.enemyFigure.play(enemyFigureAni);
			this.fadeInMask = new DramaAni(this);
			this.fadeInMask.toMask(0xFF000000);
			addChild(this.fadeInMask);
			this.fadeInMask.setX(0).setY(0);
			this.fadeInMask.setAlpha(1);
			// The fade length 1083 equals step 1's threshold, where alpha is pinned to 0.
			this.fadeInMask.play(new AniAlpha(1.0000f,0.0000f,1083));
			this.ifCount++;
		}
		else if(1 == this.ifCount && 1083 <= elapsed)
		{
			this.fadeInMask.setAlpha(0);
			this.ifCount++;
		}
		else if(2 == this.ifCount && 1333 <= elapsed)
		{
			// Creates the dialogue sprites shared by steps 3 to 7; dialogLine2 is not made here.
			this.bossPortrait = new DramaAni(this);
			this.bossPortrait.toImage("res/img10/zzbnp100041.png");
			addChild(this.bossPortrait);
			this.bossPortrait.setX(0).setY(241);
			this.bossPortrait.setVisible(true);
			this.nameLabel = new DramaAni(this);
			this.nameLabel.toText();
			addChild(this.nameLabel);
			this.nameLabel.setX(197).setY(395);
			this.nameLabel.setTextColor(0xFFFFF000);
			this.nameLabel.setText("极阴门少主");
			this.dialogLine1 = new DramaAni(this);
			this.dialogLine1.toText();
			addChild(this.dialogLine1);
			this.dialogLine1.setX(225).setY(422);
			this.dialogLine1.setTextColor(0xFFFFFFFF);
			this.dialogLine1.setText("来者何人，竟敢擅闯我极阴门作乱！");
			this.clickHint = new DramaAni(this);
			this.clickHint.toText();
			addChild(this.clickHint);
			this.clickHint.setX(600).setY(460);
			this.clickHint.setTextColor(0xFFFFF000);
			this.clickHint.setText("点击继续");
			this.clickHint.setTextSize(15);
			// waitForClick() is called before the counter advances; the next step also needs
			// elapsed to reach 1583.
			waitForClick();
			this.ifCount++;
		}
		else if(3 == this.ifCount && 1583 <= elapsed)
		{
			this.bossPortrait.setVisible(false);
			this.nameLabel.setVisible(false);
			this.dialogLine1.setVisible(false);
			this.clickHint.setVisible(false);
			this.ifCount++;
		}
		else if(4 == this.ifCount && 1667 <= elapsed)
		{
			// rolePortrait is placed at (0, 241) like bossPortrait, and the two portraits are
			// swapped by visibility.
			this.rolePortrait = new DramaAni(this);
			this.rolePortrait.toImage(getRolePortrait());
			addChild(this.rolePortrait);
			this.rolePortrait.setX(0).setY(241);
			this.rolePortrait.setVisible(true);
			this.nameLabel.setVisible(true);
			this.nameLabel.setText(getRoleName());
			this.dialogLine1.setVisible(true);
			this.dialogLine1.setText("在下天南一介散修，特来此领教阁下的千魂幡威力的！");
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
			this.bossPortrait.setVisible(true);
			this.nameLabel.setVisible(true);
			this.nameLabel.setText("极阴门少主");
			this.dialogLine1.setVisible(true);
			this.dialogLine1.setText("不知死活的家伙！看我将你魂魄也困在千魂幡中，让你");
			// dialogLine2 is created on first use at (225, 450), one row below dialogLine1.
			this.dialogLine2 = new DramaAni(this);
			this.dialogLine2.toText();
			addChild(this.dialogLine2);
			this.dialogLine2.setX(225).setY(450);
			this.dialogLine2.setVisible(true);
			this.dialogLine2.setText("永世不得超生！");
			this.clickHint.setVisible(true);
			waitForClick();
			this.ifCount++;
		}
		else if(7 == this.ifCount && 2250 <= elapsed)
		{
			this.bossPortrait.setVisible(false);
			this.nameLabel.setVisible(false);
			this.dialogLine1.setVisible(false);
			this.dialogLine2.setVisible(false);
			this.clickHint.setVisible(false);
			// The closing fade starts in the same step that hides the dialogue. It runs 500 from
			// alpha 0 to 1, beginning at 2250 and due to end at 2750, which is step 8's threshold.
			this.fadeOutMask = new DramaAni(this);
			this.fadeOutMask.toMask(0xFF000000);
			addChild(this.fadeOutMask);
			this.fadeOutMask.setX(0).setY(0);
			this.fadeOutMask.setAlpha(0);
			this.fadeOutMask.play(new AniAlpha(0.0000f,1.0000f,500));
			this.ifCount++;
		}
		else if(8 == this.ifCount && 2750 <= elapsed)
		{
			// Forces full opacity, closes, and moves ifCount beyond the last branch so later calls
			// do nothing.
			this.fadeOutMask.setAlpha(1);
			close();
			this.ifCount++;
		}
	}
}
