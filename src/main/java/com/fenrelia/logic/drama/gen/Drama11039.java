/*
 * Scripts a short confrontation: the player's fighter faces one enemy, three dialogue lines
 * alternate between the enemy's portrait and the player's, then the screen fades to black and
 * close() is called. updateDrama runs at most one ifCount step per call once time reaches its
 * threshold, so each step runs once and in order. Text sprites are built in their own step before
 * any line is shown. Between speakers only the portrait is toggled, while the name and dialogue
 * texts stay visible until the last hide step.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11039 extends DramaBase {
	private DramaAni background;
	private DramaAni mapReflection;
	private DramaAni playerFighter;
	private DramaAni enemy;
	private DramaAni fadeMask;
	private DramaAni playerPortrait;
	private DramaAni elderPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni dialogTextExtra;
	private DramaAni continueText;
	private DramaAni mapBackground;
	private DramaAni fadeOutMask;
	@Override
	public void updateDrama(long time) {
		// The first call with non-negative time builds every scene sprite and starts the 1083-long
		// fade-in, which step 1 pins at alpha 0 when it ends.
		if (ifCount == 0 && time >= 0) {
			// Background
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90012.png");
			addChild(background);
			background.setX(0).setY(0);
			background.setAlpha(1.0f);

			// BGM
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

			// Map background
			mapBackground = new DramaAni(this);
			mapBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(mapBackground);
			mapBackground.setX(0).setY(0);

			// Map reflection
			mapReflection = new DramaAni(this);
			mapReflection.toImage("res/img00/battle_nr_bj_ditu.png");
			mapReflection.flipY();
			addChild(mapReflection);
			mapReflection.setX(0).setY(382);

			// Player fighter
			playerFighter = new DramaAni(this);
			addChild(playerFighter);
			playerFighter.setX(250).setY(302);

			Jta playerFighterJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			playerFighterJta.bindAction(0);
			AniFrame playerFighterAni = new AniFrame(playerFighter, playerFighterJta, false);
			playerFighterAni.setPlayMode(Ani.PlayMode.REPEAT);
			playerFighter.play(playerFighterAni);

			// Enemy - flipped
			enemy = new DramaAni(this);
			addChild(enemy);
			enemy.setX(580).setY(302);

			Jta enemyJta = getTextureLoader().loadJta("res/ani0/dgw101900.jta", true);
			enemyJta.bindAction(0);
			AniFrame enemyAni = new AniFrame(enemy, enemyJta, true);
			enemyAni.setPlayMode(Ani.PlayMode.REPEAT);
			enemy.play(enemyAni);

			// Fade from black
			fadeMask = new DramaAni(this);
			fadeMask.toMask(0xff000000);
			addChild(fadeMask);
			fadeMask.setX(0).setY(0);
			fadeMask.setAlpha(1.0f);
			fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
			ifCount++;
		} else if (ifCount == 1 && time >= 1083) {
			fadeMask.setAlpha(0.0f);
			ifCount++;
		} else if (ifCount == 2 && time >= 1250) {
			// Create text components
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xfffff000);

			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225).setY(422);
			dialogText.setTextColor(0xffffffff);

			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600).setY(460);
			continueText.setTextColor(0xfffff000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);
			ifCount++;
		} else if (ifCount == 3 && time >= 1333) {
			// Enemy line
			elderPortrait = new DramaAni(this);
			elderPortrait.toImage("res/img10/zzbnp100441.png");
			addChild(elderPortrait);
			elderPortrait.setX(0).setY(241);
			elderPortrait.setVisible(true);
			nameText.setText("试炼长老");
			dialogText.setText("天霸门怎么会教出你这等离经叛道之辈，还不快快跪下受罚！");
			// waitForClick() is called in the same step as the line, and the portrait is hidden
			// 250 later, at 1583.
			waitForClick();
			ifCount++;
		} else if (ifCount == 4 && time >= 1583) {
			// Hide enemy
			elderPortrait.setVisible(false);
			ifCount++;
		} else if (ifCount == 5 && time >= 1667) {
			// Player line
			playerPortrait = new DramaAni(this);
			playerPortrait.toImage(getRolePortrait());
			addChild(playerPortrait);
			playerPortrait.setX(0).setY(241);
			playerPortrait.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setText("我只是不愿成为欧阳掌门的傀儡罢了，是非对错不由他一个");
			// The player's line continues on a second text row at y 450, 28 below the main
			// dialogue at 422, created here on first use.
			dialogTextExtra = new DramaAni(this);
			dialogTextExtra.toText();
			addChild(dialogTextExtra);
			dialogTextExtra.setX(225).setY(450);
			dialogTextExtra.setTextColor(0xffffffff);
			dialogTextExtra.setText("人说了算！");
			waitForClick();
			ifCount++;
		} else if (ifCount == 6 && time >= 1917) {
			// Hide player
			playerPortrait.setVisible(false);
			ifCount++;
		} else if (ifCount == 7 && time >= 2000) {
			// Enemy
			elderPortrait.setVisible(true);
			nameText.setText("试炼长老");
			dialogText.setText("大逆不道啊！我这就废了你的功法，看你还懂不懂是非对错！");
			// The enemy's reply fits one row, so the extra row from the player's line is hidden
			// here, and step 8 does not need to hide it again.
			dialogTextExtra.setVisible(false);
			waitForClick();
			ifCount++;
		} else if (ifCount == 8 && time >= 2250) {
			// Hide
			elderPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 9 && time >= 2667) {
			// The fade-out starts at 2667 and runs 333, reaching full opacity at 3000, the
			// threshold of the closing step.
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(0.0f);
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 333));
			ifCount++;
		} else if (ifCount == 10 && time >= 3000) {
			// Alpha is pinned to 1 before close(), and the trailing ifCount++ leaves no branch
			// matching on later calls.
			fadeOutMask.setAlpha(1.0f);
			close();
			ifCount++;
		}
	}
}
