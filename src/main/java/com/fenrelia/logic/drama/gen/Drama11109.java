/*
 * Plays a scripted scene as a chain of timed steps. Each updateDrama call compares the elapsed
 * time with the next step's threshold; once the threshold is reached, it runs that step and
 * increments ifCount by one. The first step builds the background, two floor strips, three looping
 * sprite animations and a black mask that fades from opaque. The middle steps show and hide a
 * portrait, speaker name, dialogue text and continue hint, calling waitForClick after each line.
 * The last steps fade a second mask to black and call close. Later steps use views created by
 * earlier ones, so the steps must run in order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

final public class Drama11109 extends DramaBase {
	/**
	 * Each view is assigned inside an updateDrama step, not at construction, so it stays null
	 * until the step that creates it has run.
	 */
	private DramaAni backgroundImage;
	private DramaAni topTile;
	private DramaAni bottomTile;
	
	private DramaAni leftSprite;
	private DramaAni playerSprite;
	private DramaAni rightSprite;
	
	private DramaAni leftPortrait;
	private DramaAni nameLabel;
	private DramaAni dialogueLine;
	
	private DramaAni dialogueLine2;
	
	private DramaAni continueHint;
	
	private DramaAni otherPortrait;
	
	private DramaAni fadeOutMask;
	private DramaAni fadeInMask;

	@Override
	public void updateDrama(long time) {
		// Each branch tests an exact ifCount, and they form an else-if chain, so one call runs at
		// most one step. If the first call already arrives at time 3000, it runs only this step,
		// and each later call advances one more step.
		if (ifCount == 0 && time >= 0L) {
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90002.png");
			addChild(backgroundImage);
			backgroundImage.setX(0).setY(0);
			backgroundImage.setAlpha(1.0F);
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			
			topTile = new DramaAni(this);
			topTile.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(topTile);
			topTile.setX(0).setY(0);
			
			bottomTile = new DramaAni(this);
			bottomTile.toImage("res/img00/battle_nr_bj_ditu.png");
			// The strip is mirrored vertically and placed at y 382, so the same texture serves as
			// both the top and bottom band.
			bottomTile.flipY();
			addChild(bottomTile);
			bottomTile.setX(0).setY(382);
			
			leftSprite = new DramaAni(this);
			addChild(leftSprite);
			leftSprite.setX(180).setY(250);
			Jta jta2 = getTextureLoader().loadJta("res/ani0/djs120501.jta", false);
			jta2.bindAction(0);
			AniFrame jtaAni2 = new AniFrame(leftSprite, jta2, false);
			jtaAni2.setPlayMode(Ani.PlayMode.REPEAT);
			leftSprite.play(jtaAni2);
			
			playerSprite = new DramaAni(this);
			addChild(playerSprite);
			playerSprite.setX(250).setY(302);
			Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			jta.bindAction(0);
			AniFrame jtaAni = new AniFrame(playerSprite, jta, false);
			jtaAni.setPlayMode(Ani.PlayMode.REPEAT);
			playerSprite.play(jtaAni);
			
			rightSprite = new DramaAni(this);
			addChild(rightSprite);
			rightSprite.setX(580).setY(302);
			// The right-hand sprite passes true to both loadJta and AniFrame, while the other two
			// sprites pass false to both; keep each pair matched.
			Jta jta3 = getTextureLoader().loadJta("res/ani0/dgw110600.jta", true);
			jta3.bindAction(0);
			AniFrame jtaAni3 = new AniFrame(rightSprite, jta3, true);
			jtaAni3.setPlayMode(Ani.PlayMode.REPEAT);
			rightSprite.play(jtaAni3);
			
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0XFF000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(1.0F);
			// The fade runs from 1.0 to 0.0 over 1083, the same value as the next step's time
			// threshold, so the fade is due to end as that step runs.
			fadeOutMask.play(new AniAlpha(1.0F, 0.0F, 1083));
			
			ifCount++;
		}
		else if (ifCount == 1 && time >= 1083L) {
			// Pins the mask at fully transparent once the fade's duration has passed.
			fadeOutMask.setAlpha(0.0F);
			ifCount++;
		}
		else if (ifCount == 2 && time >= 1333L) {
			// The name, dialogue and hint views created in this step are reused by the ifCount 3
			// to 7 steps, which only toggle their visibility and change their text.
			leftPortrait = new DramaAni(this);
			leftPortrait.toImage("res/img10/zzbnp100211.png");
			addChild(leftPortrait);
			leftPortrait.setX(0).setY(241);
			leftPortrait.setVisible(true);
			nameLabel = new DramaAni(this);
			nameLabel.toText();
			addChild(nameLabel);
			nameLabel.setX(197).setY(395);
			nameLabel.setTextColor(0XFFFFF000);
			nameLabel.setText("紫金花妖");
			dialogueLine = new DramaAni(this);
			dialogueLine.toText();
			addChild(dialogueLine);
			dialogueLine.setX(225).setY(422);
			dialogueLine.setTextColor(0XFFFFFFFF);
			dialogueLine.setText("肖遥妹子，过去这么久了，你还是不肯放过我们么？");
			
			dialogueLine2 = new DramaAni(this);
			dialogueLine2.toText();
			addChild(dialogueLine2);
			dialogueLine2.setX(225).setY(450);
			dialogueLine2.setTextColor(0XFFFFFFFF);
			dialogueLine2.setText("哟，这次还请了帮手来么？");
			continueHint = new DramaAni(this);
			continueHint.toText();
			addChild(continueHint);
			continueHint.setX(600).setY(460);
			continueHint.setTextColor(0XFFFFF000);
			continueHint.setText("点击继续");
			continueHint.setTextSize(15);
			
			
			
		
			//添加点击跳过
			waitForClick();
			
			ifCount++;
		}
		else if (ifCount == 3 && time >= 1583L) {
			// dialogueLine2 is hidden here and no later step shows it again, so every remaining
			// line fits on dialogueLine.
			leftPortrait.setVisible(false);
			nameLabel.setVisible(false);
			dialogueLine.setVisible(false);
			dialogueLine2.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		}
		else if (ifCount == 4 && time >= 1667L) {
			// The second speaker gets a separate portrait view; leftPortrait stays hidden and is
			// shown again in the ifCount 6 step.
			otherPortrait = new DramaAni(this);
			otherPortrait.toImage("res/img10/zzbnp100031.png");
			addChild(otherPortrait);
			otherPortrait.setX(0).setY(241);
			otherPortrait.setVisible(true);
			nameLabel.setVisible(true);
			nameLabel.setText("肖遥");
			dialogueLine.setVisible(true);
			dialogueLine.setText("废话少说，快点交代极阴老祖躲在哪里？");
			continueHint.setVisible(true);
			
		
			//添加点击跳过
			waitForClick();
			
			ifCount++;
		}
		else if (ifCount == 5 && time >= 1917L) {
			otherPortrait.setVisible(false);
			nameLabel.setVisible(false);
			dialogueLine.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		}
		else if (ifCount == 6 && time >= 2000L) {
			leftPortrait.setVisible(true);
			nameLabel.setVisible(true);
			nameLabel.setText("紫金花妖");
			dialogueLine.setVisible(true);
			dialogueLine.setText("哈哈哈，你先打败我再说吧！");
			continueHint.setVisible(true);
			
		
			//添加点击跳过
			waitForClick();
			
			ifCount++;
		}
		else if (ifCount == 7 && time >= 2250L) {
			leftPortrait.setVisible(false);
			nameLabel.setVisible(false);
			dialogueLine.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		}
		else if (ifCount == 8 && time >= 2417L) {
			// This mask fades from transparent to opaque over 500. It starts at 2417, so it is due
			// to be fully opaque at 2917, the final step's threshold.
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0XFF000000);
			addChild(fadeInMask);
			fadeInMask.setX(0).setY(0);
			fadeInMask.setAlpha(0.0F);
			fadeInMask.play(new AniAlpha(0.0F, 1.0F, 500));
			ifCount++;
		}
		else if (ifCount == 9 && time >= 2917L) {
			// Forces full opacity before close so the scene ends on black.
			fadeInMask.setAlpha(1.0F);
			close();
			ifCount++;
		}
	}
}
