/*
 * Scripts a timed cutscene over a battle scene. Two fighters on the left, one of them the
 * player's, face three enemies on the right. Five dialogue lines then alternate between portraits
 * before a fade to black and close(). updateDrama is the whole driver: each call tests ifCount and
 * the time passed in, runs at most one step and bumps ifCount, so steps fire in order and only
 * once each. Sprites live in fields because later steps reuse what earlier steps built, changing
 * visibility and strings instead of rebuilding.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11029 extends DramaBase {
	/**
	 * Each field stays null until the step that creates it runs, and later steps use them without
	 * checks. A step can therefore only move to a point after the step that builds what it
	 * touches.
	 */
	private DramaAni background;
	private DramaAni mapReflection;
	private DramaAni leftFighter;
	private DramaAni playerFighter;
	private DramaAni farEnemy;
	private DramaAni upperEnemy;
	private DramaAni lowerEnemy;
	private DramaAni fadeMask;
	private DramaAni playerPortrait;
	private DramaAni yangPortrait;
	private DramaAni elderPortrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni continueText;
	private DramaAni mapBackground;
	private DramaAni fadeOutMask;

	@Override
	public void updateDrama(long time) {
		// Because the chain is else-if and each branch bumps ifCount, one call advances at most
		// one step. If time jumps from 0 to 5000, the remaining fifteen steps still take fifteen
		// further calls, one per call.
		if (ifCount == 0 && time >= 0) {
			// Background
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90002.png");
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
			// A vertically mirrored copy of the same map image, placed at y 382 beneath the
			// upright copy at y 0.
			mapReflection.flipY();
			addChild(mapReflection);
			mapReflection.setX(0).setY(382);

			// Left fighter
			leftFighter = new DramaAni(this);
			addChild(leftFighter);
			leftFighter.setX(225).setY(302);

			// Action 0 is bound before the AniFrame is built from the sheet, and REPEAT keeps the
			// frames looping for the whole cutscene.
			Jta leftFighterJta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", false);
			leftFighterJta.bindAction(0);
			AniFrame leftFighterAni = new AniFrame(leftFighter, leftFighterJta, false);
			leftFighterAni.setPlayMode(Ani.PlayMode.REPEAT);
			leftFighter.play(leftFighterAni);

			// Player fighter
			playerFighter = new DramaAni(this);
			addChild(playerFighter);
			playerFighter.setX(198).setY(351);

			Jta playerFighterJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			playerFighterJta.bindAction(0);
			AniFrame playerFighterAni = new AniFrame(playerFighter, playerFighterJta, false);
			playerFighterAni.setPlayMode(Ani.PlayMode.REPEAT);
			playerFighter.play(playerFighterAni);

			// Far enemy - flipped (far right)
			farEnemy = new DramaAni(this);
			addChild(farEnemy);
			farEnemy.setX(580).setY(302);

			// Enemies pass true to both loadJta and AniFrame, while both left-side fighters pass
			// false; each sprite keeps the two flags equal.
			Jta farEnemyJta = getTextureLoader().loadJta("res/ani0/dgw107700.jta", true);
			farEnemyJta.bindAction(0);
			AniFrame farEnemyAni = new AniFrame(farEnemy, farEnemyJta, true);
			farEnemyAni.setPlayMode(Ani.PlayMode.REPEAT);
			farEnemy.play(farEnemyAni);

			// Upper enemy - flipped (upper middle)
			upperEnemy = new DramaAni(this);
			addChild(upperEnemy);
			upperEnemy.setX(450).setY(252);

			Jta upperEnemyJta = getTextureLoader().loadJta("res/ani0/dgw101700.jta", true);
			upperEnemyJta.bindAction(0);
			AniFrame upperEnemyAni = new AniFrame(upperEnemy, upperEnemyJta, true);
			upperEnemyAni.setPlayMode(Ani.PlayMode.REPEAT);
			upperEnemy.play(upperEnemyAni);

			// Lower enemy - flipped (lower middle)
			lowerEnemy = new DramaAni(this);
			addChild(lowerEnemy);
			lowerEnemy.setX(450).setY(352);

			Jta lowerEnemyJta = getTextureLoader().loadJta("res/ani0/dgw101700.jta", true);
			lowerEnemyJta.bindAction(0);
			AniFrame lowerEnemyAni = new AniFrame(lowerEnemy, lowerEnemyJta, true);
			lowerEnemyAni.setPlayMode(Ani.PlayMode.REPEAT);
			lowerEnemy.play(lowerEnemyAni);

			// Fade from black
			fadeMask = new DramaAni(this);
			// 0xff000000 is opaque black in ARGB. The mask is added after every sprite of this
			// step and starts fully opaque, and AniAlpha takes it to 0 over 1083, the same value
			// the next step waits for.
			fadeMask.toMask(0xff000000);
			addChild(fadeMask);
			fadeMask.setX(0).setY(0);
			fadeMask.setAlpha(1.0f);
			fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
			ifCount++;
		} else if (ifCount == 1 && time >= 1083) {
			// Pins alpha at exactly 0 once the 1083-long fade has had its time, so the mask ends
			// fully transparent whatever its last animated value was.
			fadeMask.setAlpha(0.0f);
			ifCount++;
		} else if (ifCount == 2 && time >= 1250) {
			// Create text components
			nameText = new DramaAni(this);
			// The name, dialogue and prompt texts are built once here, and every later dialogue
			// step only changes their strings and visibility.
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
			// Elder's first line
			elderPortrait = new DramaAni(this);
			// Portraits share the slot at (0, 241). Each speaker change hides the previous
			// portrait and shows or creates the next, so only one is visible at a time.
			elderPortrait.toImage("res/img10/zzbnp100341.png");
			addChild(elderPortrait);
			elderPortrait.setX(0).setY(241);
			elderPortrait.setVisible(true);
			nameText.setText("守墓老人");
			dialogText.setText("大胆逆徒，竟敢擅闯墓地。");
			ifCount++;
		} else if (ifCount == 4 && time >= 1417) {
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && time >= 1583) {
			// Yang's line
			yangPortrait = new DramaAni(this);
			yangPortrait.toImage("res/img10/zzbnp100581.png");
			addChild(yangPortrait);
			yangPortrait.setX(0).setY(241);
			elderPortrait.setVisible(false);
			nameText.setText("杨建龙");
			dialogText.setText("今日多有得罪了，人命关天我们必须拿到黄龙草。");
			ifCount++;
		} else if (ifCount == 6 && time >= 1667) {
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && time >= 1833) {
			// Elder's angry line
			yangPortrait.setVisible(false);
			elderPortrait.setVisible(true);
			nameText.setText("守墓老人");
			dialogText.setText("你们再不走，打扰了祖师爷清静，我可饶不了你们！");
			ifCount++;
		} else if (ifCount == 8 && time >= 1917) {
			waitForClick();
			ifCount++;
		} else if (ifCount == 9 && time >= 2083) {
			// Player's line
			playerPortrait = new DramaAni(this);
			playerPortrait.toImage(getRolePortrait());
			addChild(playerPortrait);
			playerPortrait.setX(0).setY(241);
			elderPortrait.setVisible(false);
			nameText.setText(getRoleName());
			dialogText.setText("既然这样，我们只好硬闯了。");
			ifCount++;
		} else if (ifCount == 10 && time >= 2167) {
			waitForClick();
			ifCount++;
		} else if (ifCount == 11 && time >= 2333) {
			// Elder's final line
			playerPortrait.setVisible(false);
			elderPortrait.setVisible(true);
			nameText.setText("守墓老人");
			dialogText.setText("将这两个逆徒给我拿下。");
			ifCount++;
		} else if (ifCount == 12 && time >= 2417) {
			waitForClick();
			ifCount++;
		} else if (ifCount == 13 && time >= 2667) {
			continueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 14 && time >= 2750) {
			// A second black mask starts transparent, and AniAlpha raises it to 1 over 1000, from
			// 2750 to 3750, the threshold of the final step.
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(0.0f);
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 1000));
			ifCount++;
		} else if (ifCount == 15 && time >= 3750) {
			// Alpha is pinned to 1 before close(). The trailing ifCount++ makes it 16, where no
			// branch matches, so later calls do nothing.
			elderPortrait.setVisible(false);
			fadeOutMask.setAlpha(1.0f);
			close();
			ifCount++;
		}
	}
}
