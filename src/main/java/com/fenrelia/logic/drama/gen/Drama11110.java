/*
 * Runs a timed cutscene one step per updateDrama call. Each call checks ifCount and the elapsed
 * time; once the next step's threshold is reached, it performs that step and increments ifCount so
 * the step never repeats. Step 0 sets up the backdrop, the floor strips, three looping sprite
 * animations and a fading black mask, with the player's sprite taken from getRoleBattleJta. Steps
 * 2 to 7 alternately show and hide a portrait with a name, dialogue and continue hint, one line
 * using the player's role portrait and name. Steps 8 and 9 fade back to black and call close.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

final public class Drama11110 extends DramaBase{
	
	/**
	 * Every view is null until the step that creates it runs. Later steps dereference views
	 * created earlier, so the ifCount order must be kept.
	 */
	private DramaAni backgroundImage;
	private DramaAni topTile;
	private DramaAni bottomTile;
	
	private DramaAni playerSprite;
	private DramaAni leftSprite;
	private DramaAni rightSprite;
	
	private DramaAni portrait;
	private DramaAni nameLabel;
	private DramaAni dialogueLine;
	private DramaAni continueHint;
	
	private DramaAni playerPortrait;
	private DramaAni opponentPortrait;
	private DramaAni dialogueLine2;
	
	private DramaAni fadeOutMask;
	private DramaAni fadeInMask;

	@Override
	public void updateDrama(long time) {
		// Only one branch can run per call, since each branch tests an exact ifCount. After a long
		// gap between calls, each pending step still runs, one per call, rather than being
		// skipped.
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
			// Flipping the top strip's texture vertically and placing it at y 382 produces the
			// lower band.
			bottomTile.flipY();
			addChild(bottomTile);
			bottomTile.setX(0).setY(382);
			
			playerSprite = new DramaAni(this);
			addChild(playerSprite);
			playerSprite.setX( 250).setY(302);
			Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			jta.bindAction(0);
			AniFrame jtaAni = new AniFrame(playerSprite, jta, false);
			jtaAni.setPlayMode(Ani.PlayMode.REPEAT);
			playerSprite.play(jtaAni);
			
			leftSprite = new DramaAni(this);
			addChild(leftSprite);
			leftSprite.setX(180).setY(252);
			Jta jta2 = getTextureLoader().loadJta("res/ani0/djs120501.jta", false);
			jta2.bindAction(0);
			AniFrame jtaAni2 = new AniFrame(leftSprite, jta2, false);
			jtaAni2.setPlayMode(Ani.PlayMode.REPEAT);
			leftSprite.play(jtaAni2);
			
			rightSprite = new DramaAni(this);
			addChild(rightSprite);
			rightSprite.setX(580).setY(302);
			// The right-hand sprite passes true to both loadJta and AniFrame, while the other two
			// sprites pass false to both; keep each pair matched.
			Jta jta3 = getTextureLoader().loadJta("res/ani0/dgw101700.jta", true);
			jta3.bindAction(0);
			AniFrame jtaAni3 = new AniFrame(rightSprite, jta3, true);
			jtaAni3.setPlayMode(Ani.PlayMode.REPEAT);
			rightSprite.play(jtaAni3);
			
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0XFF000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(1.0F);
			// The fade length of 1083 equals the next step's threshold, so the mask is due to be
			// transparent when that step pins its alpha at 0.
			fadeOutMask.play(new AniAlpha(1.0F, 0.0F, 1083));
			
			ifCount++;
		}
		else if (ifCount == 1 && time >= 1083L) {
			fadeOutMask.setAlpha(0.0F);
			ifCount++;
		}
		else if (ifCount == 2 && time >= 1333L) {
			// The text views created here are kept and retexted by the ifCount 4 and 6 steps; only
			// the portrait view changes with each speaker.
			portrait = new DramaAni(this);
			portrait.toImage("res/img10/zzbnp100031.png");
			addChild(portrait);
			portrait.setX(0).setY(241);
			portrait.setVisible(true);
			nameLabel = new DramaAni(this);
			nameLabel.toText();
			addChild(nameLabel);
			nameLabel.setX(197).setY(395);
			nameLabel.setTextColor(0XFFFFF000);
			nameLabel.setText("肖遥");
			dialogueLine = new DramaAni(this);
			dialogueLine.toText();
			addChild(dialogueLine);
			dialogueLine.setX(225).setY(422);
			dialogueLine.setTextColor(0XFFFFFFFF);
			dialogueLine.setText("极阴老人已经近在咫尺了！我可以感觉到他的存在！");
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
			portrait.setVisible(false);
			nameLabel.setVisible(false);
			dialogueLine.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		}
		else if (ifCount == 4 && time >= 1667L) {
			// A new view holds the player's portrait, while the portrait from step 2 stays hidden.
			playerPortrait = new DramaAni(this);
			playerPortrait.toImage(getRolePortrait());
			addChild(playerPortrait);
			playerPortrait.setX(0).setY(241);
			playerPortrait.setVisible(true);
			nameLabel.setVisible(true);
			nameLabel.setText(getRoleName());
			dialogueLine.setVisible(true);
			dialogueLine.setText("小心有埋伏！");
			continueHint.setVisible(true);
			
	

			//添加点击跳过
			waitForClick();
			
			ifCount++;
		}
		else if (ifCount == 5 && time >= 1917L) {
			playerPortrait.setVisible(false);
			nameLabel.setVisible(false);
			dialogueLine.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		}
		else if (ifCount == 6 && time >= 2000L) {
			opponentPortrait = new DramaAni(this);
			opponentPortrait.toImage("res/img10/zzbnp100871.png");
			addChild(opponentPortrait);
			opponentPortrait.setX(0).setY(241);
			opponentPortrait.setVisible(true);
			nameLabel.setVisible(true);
			nameLabel.setText("阴煞");
			dialogueLine.setVisible(true);
			// The sentence is split across two text views: the first half goes on dialogueLine at
			// y 422 and the rest on dialogueLine2 at y 450.
			dialogueLine.setText("想打我们门主的主意，也不看看自己有多少斤两。先过");
			// dialogueLine2 is first created in this step, so the ifCount 7 step is the earliest
			// that can safely hide it.
			dialogueLine2 = new DramaAni(this);
			dialogueLine2.toText();
			addChild(dialogueLine2);
			dialogueLine2.setX(225).setY(450);
			dialogueLine2.setVisible(true);
			dialogueLine2.setText("了我这关再说吧！");
			continueHint.setVisible(true);

		
			//添加点击跳过
			waitForClick();
			
			ifCount++;
		}
		else if (ifCount == 7 && time >= 2250L) {
			opponentPortrait.setVisible(false);
			nameLabel.setVisible(false);
			dialogueLine.setVisible(false);
			dialogueLine2.setVisible(false);
			continueHint.setVisible(false);
			ifCount++;
		}
		else if (ifCount == 8 && time >= 2333L) {
			fadeInMask = new DramaAni(this);
			fadeInMask.toMask(0XFF000000);
			addChild(fadeInMask);
			fadeInMask.setX(0).setY(0);
			fadeInMask.setAlpha(0.0F);
			// This mask fades to black over 667. It starts at 2333, so it is due to reach full
			// opacity at 3000, the last step's threshold.
			fadeInMask.play(new AniAlpha(0.0F, 1.0F, 667));
			ifCount++;
		}
		else if (ifCount == 9 && time >= 3000L) {
			// Pins the mask at full opacity before close() so the scene ends on black.
			fadeInMask.setAlpha(1.0F);
			close();
			ifCount++;
		}
	}
	
	
	
}
