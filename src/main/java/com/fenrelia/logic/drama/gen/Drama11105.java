/*
 * Plays a short battle cutscene driven by the inherited ifCount counter. Each updateDrama call
 * runs the single step whose number matches the counter once elapsed has reached its threshold,
 * then advances the counter. Step 0 builds the backdrop, the looping player and enemy sprites and
 * a fading mask. Steps 2 to 9 alternate dialogue between a fixed boss speaker and the player role
 * through shared text and portrait sprites. Steps 10 and 11 fade a second mask in and close the
 * drama.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11105 extends DramaBase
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
	 * Both dialogue lines are used in steps 2 to 7, and each hiding step in that range hides
	 * dialogLine2 too. Step 8 shows only dialogLine1, so step 9 leaves dialogLine2 alone; it is
	 * still hidden from step 7.
	 */
	private DramaAni dialogLine2;
	private DramaAni fadeOutMask;
	
	@Override
	public void updateDrama(final long elapsed)
	{
		// Only one branch runs per call, so steps fire in order, one call apart, even if elapsed
		// jumps past several thresholds.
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
			// A flipped copy of the backdrop sits at y 382, under the unflipped copy at y 0.
			this.mirroredBackground.flipY();
			addChild(this.mirroredBackground);
			this.mirroredBackground.setX(0).setY(382);
			this.playerFigure = new DramaAni(this);
			addChild(this.playerFigure);
			this.playerFigure.setX(250).setY(302);
			final Jta playerFigureJta1 = getTextureLoader().loadJta(getRoleBattleJta(), false);
			playerFigureJta1.bindAction(0);
			final AniFrame playerFigureAni = new AniFrame(this.playerFigure, playerFigureJta1, false);
			playerFigureAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.playerFigure.play(playerFigureAni);
			// The single enemy loops action 0 of a fixed file at (580, 302), on the same row as
			// the player at (250, 302).
			this.enemyFigure = new DramaAni(this);
			addChild(this.enemyFigure);
			this.enemyFigure.setX(580).setY(302);
			final Jta enemyFigureJta2 = getTextureLoader().loadJta("res/ani0/dgw101000.jta", true);
			enemyFigureJta2.bindAction(0);
			final AniFrame enemyFigureAni = new AniFrame(this.enemyFigure, enemyFigureJta2, true);
			enemyFigureAni.setPlayMode(Ani.PlayMode.REPEAT);
			this.enemyFigure.play(enemyFigureAni);
			this.fadeInMask = new DramaAni(this);
			this.fadeInMask.toMask(0xFF000000);
			addChild(this.fadeInMask);
			this.fadeInMask.setX(0).setY(0);
			this.fadeInMask.setAlpha(1);
			// Fades from alpha 1 to 0 over 1083, matching step 1's threshold.
			this.fadeInMask.play(new AniAlpha(1.0000f,0.0000f,1083));
			this.ifCount++;
		}
		else if(1 == this.ifCount && 1083 <= elapsed)
		{
			// Sets the final alpha directly, so the mask ends transparent regardless of the
			// tween's last frame.
			this.fadeInMask.setAlpha(0);
			this.ifCount++;
		}
		else if(2 == this.ifCount && 1333 <= elapsed)
		{
			// The shared dialogue sprites are built here and every later step dereferences them,
			// so this step must stay before steps 3 to 9.
			this.bossPortrait = new DramaAni(this);
			this.bossPortrait.toImage("res/img10/zzbnp100431.png");
			addChild(this.bossPortrait);
			this.bossPortrait.setX(0).setY(241);
			this.bossPortrait.setVisible(true);
			this.nameLabel = new DramaAni(this);
			this.nameLabel.toText();
			addChild(this.nameLabel);
			this.nameLabel.setX(197).setY(395);
			this.nameLabel.setTextColor(0xFFFFF000);
			this.nameLabel.setText("海贼王");
			this.dialogLine1 = new DramaAni(this);
			this.dialogLine1.toText();
			addChild(this.dialogLine1);
			this.dialogLine1.setX(225).setY(422);
			this.dialogLine1.setTextColor(0xFFFFFFFF);
			this.dialogLine1.setText("看你装束，不像乱星海修士。我们井水不犯河水，为何");
			this.dialogLine2 = new DramaAni(this);
			this.dialogLine2.toText();
			addChild(this.dialogLine2);
			this.dialogLine2.setX(225).setY(450);
			this.dialogLine2.setTextColor(0xFFFFFFFF);
			this.dialogLine2.setText("苦苦相逼。");
			this.clickHint = new DramaAni(this);
			this.clickHint.toText();
			addChild(this.clickHint);
			this.clickHint.setX(600).setY(460);
			this.clickHint.setTextColor(0xFFFFF000);
			this.clickHint.setText("点击继续");
			this.clickHint.setTextSize(15);
			// waitForClick() is called before advancing; step 3 still needs elapsed to reach 1583.
			waitForClick();
			this.ifCount++;
		}
		else if(3 == this.ifCount && 1583 <= elapsed)
		{
			this.bossPortrait.setVisible(false);
			this.nameLabel.setVisible(false);
			this.dialogLine1.setVisible(false);
			this.dialogLine2.setVisible(false);
			this.clickHint.setVisible(false);
			this.ifCount++;
		}
		else if(4 == this.ifCount && 1667 <= elapsed)
		{
			// rolePortrait shares bossPortrait's position (0, 241); from here on, speakers are
			// switched by visibility.
			this.rolePortrait = new DramaAni(this);
			this.rolePortrait.toImage(getRolePortrait());
			addChild(this.rolePortrait);
			this.rolePortrait.setX(0).setY(241);
			this.rolePortrait.setVisible(true);
			this.nameLabel.setVisible(true);
			this.nameLabel.setText(getRoleName());
			this.dialogLine1.setVisible(true);
			this.dialogLine1.setText("在下只是受了巨星宫所托。若你们答应以后不会在乱星");
			this.dialogLine2.setVisible(true);
			this.dialogLine2.setText("海作乱，今日或许可免去一战！");
			this.clickHint.setVisible(true);
			waitForClick();
			this.ifCount++;
		}
		else if(5 == this.ifCount && 1917 <= elapsed)
		{
			this.rolePortrait.setVisible(false);
			this.nameLabel.setVisible(false);
			this.dialogLine1.setVisible(false);
			this.dialogLine2.setVisible(false);
			this.clickHint.setVisible(false);
			this.ifCount++;
		}
		else if(6 == this.ifCount && 2000 <= elapsed)
		{
			this.bossPortrait.setVisible(true);
			this.nameLabel.setVisible(true);
			// The name is reset to the boss because step 4 replaced it with getRoleName().
			this.nameLabel.setText("海贼王");
			this.dialogLine1.setVisible(true);
			this.dialogLine1.setText("人为财死，鸟为食亡。我情愿战死，也不要窝囊地让出");
			this.dialogLine2.setVisible(true);
			this.dialogLine2.setText("自己的地盘！");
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
			this.ifCount++;
		}
		else if(8 == this.ifCount && 2333 <= elapsed)
		{
			// Reuses the role portrait and name from step 4. Only dialogLine1 is shown, so
			// dialogLine2 keeps the hidden state from step 7.
			this.rolePortrait.setVisible(true);
			this.nameLabel.setVisible(true);
			this.nameLabel.setText(getRoleName());
			this.dialogLine1.setVisible(true);
			this.dialogLine1.setText("好骨气，是条好汉！");
			this.clickHint.setVisible(true);
			waitForClick();
			this.ifCount++;
		}
		else if(9 == this.ifCount && 2583 <= elapsed)
		{
			this.rolePortrait.setVisible(false);
			this.nameLabel.setVisible(false);
			this.dialogLine1.setVisible(false);
			this.clickHint.setVisible(false);
			this.ifCount++;
		}
		else if(10 == this.ifCount && 2750 <= elapsed)
		{
			// Starts a 500-long fade from alpha 0 to 1 at 2750. Step 11 waits until 3250, when the
			// fade is due to end.
			this.fadeOutMask = new DramaAni(this);
			this.fadeOutMask.toMask(0xFF000000);
			addChild(this.fadeOutMask);
			this.fadeOutMask.setX(0).setY(0);
			this.fadeOutMask.setAlpha(0);
			this.fadeOutMask.play(new AniAlpha(0.0000f,1.0000f,500));
			this.ifCount++;
		}
		else if(11 == this.ifCount && 3250 <= elapsed)
		{
			// Pins full opacity, closes, and advances ifCount past the last branch so later calls
			// match nothing.
			this.fadeOutMask.setAlpha(1);
			close();
			this.ifCount++;
		}
	}
}
