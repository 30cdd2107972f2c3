/*
 * Scripts a one-on-one cutscene: the player's fighter faces a single enemy, then six dialogue
 * lines alternate between the enemy's portrait and the player's before a fade to black and
 * close(). updateDrama advances at most one ifCount step per call, once time reaches that step's
 * threshold. Dialogue steps come in pairs. A show step makes the speaker's portrait, name, text
 * and prompt visible, fills the strings and calls waitForClick(), and the hide step that follows
 * turns the same components off. The enemy portrait and three text sprites are built in the first
 * dialogue step, and the player portrait and a second text row at the player's first line; after
 * that they are only toggled.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11035 extends DramaBase {
	private DramaAni background;
	private DramaAni mapReflection;
	private DramaAni continueText;
	private DramaAni fadeOutMask;
	private DramaAni playerFighter;
	private DramaAni enemy;
	private DramaAni fadeMask;
	private DramaAni playerPortrait;
	private DramaAni elderPortrait;
	private DramaAni nameText;
	private DramaAni mapBackground;
	private DramaAni dialogText;
	private DramaAni dialogTextExtra;

	@Override
	public void updateDrama(long time) {
		// Only one branch runs per call and each bumps ifCount, so a late call still runs the
		// steps one at a time and in order.
		if (ifCount == 0 && time >= 0) {
			// Background
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90006.png");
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

			// true is passed to both loadJta and AniFrame for the enemy, and false for the player;
			// each sprite keeps the pair matched.
			Jta enemyJta = getTextureLoader().loadJta("res/ani0/dgw107500.jta", true);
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
			// The fade-in length of 1083 equals the threshold of the next step, which then pins
			// alpha at 0.
			fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
			ifCount++;
		} else if (ifCount == 1 && time >= 1083) {
			fadeMask.setAlpha(0.0f);
			ifCount++;
		} else if (ifCount == 2 && time >= 1333) {
			// Enemy first line
			elderPortrait = new DramaAni(this);
			elderPortrait.toImage("res/img10/zzbnp100051.png");
			addChild(elderPortrait);
			elderPortrait.setX(0).setY(241);
			elderPortrait.setVisible(true);

			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText("余童");

			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225).setY(422);
			dialogText.setTextColor(0xffffffff);
			dialogText.setText("你是谁？为何来到这里！难道不怕我夺舍，取你性命吗？");

			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600).setY(460);
			continueText.setTextColor(0xfffff000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);

			// waitForClick() is called in the same step that sets the line; the hide step follows
			// 250 later, at 1583.
			waitForClick();
			ifCount++;
		} else if (ifCount == 3 && time >= 1583) {
			// Hide enemy
			elderPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 4 && time >= 1667) {
			// Player line
			playerPortrait = new DramaAni(this);
			playerPortrait.toImage(getRolePortrait());
			addChild(playerPortrait);
			playerPortrait.setX(0).setY(241);
			playerPortrait.setVisible(true);

			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("前辈，在下并无恶意，此行只为了前辈的修仙图册，");

			// A second text row at y 450, 28 below the main dialogue at 422, carries the rest of a
			// long line. It is created here on first use and reused for the enemy's later two-row
			// lines.
			dialogTextExtra = new DramaAni(this);
			dialogTextExtra.toText();
			addChild(dialogTextExtra);
			dialogTextExtra.setX(225).setY(450);
			dialogTextExtra.setTextColor(0xffffffff);
			dialogTextExtra.setText("恳求前辈答应！");

			continueText.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && time >= 1917) {
			// Hide player
			playerPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextExtra.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 6 && time >= 2000) {
			// Enemy response
			elderPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("余童");
			dialogText.setVisible(true);
			dialogText.setText("修仙图册？那只是一本记录天南修仙轶事的小册子，");
			dialogTextExtra.setVisible(true);
			dialogTextExtra.setText("并无什么功法在里面，你要它何用？");
			continueText.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && time >= 2250) {
			// Hide
			elderPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextExtra.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 8 && time >= 2333) {
			// Player
			playerPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("修仙轶事？难道天南还有更多修仙者的存在么？");
			continueText.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 9 && time >= 2583) {
			// Hide
			playerPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 10 && time >= 2667) {
			// Enemy
			elderPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText("余童");
			dialogText.setVisible(true);
			dialogText.setText("你这小家伙倒也可爱，若你能接得下我三招，这本修仙");
			dialogTextExtra.setVisible(true);
			dialogTextExtra.setText("图册便送给你吧！");
			continueText.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 11 && time >= 2917) {
			// Hide
			elderPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextExtra.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 12 && time >= 3000) {
			// Player
			playerPortrait.setVisible(true);
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("多谢前辈！请赐教！");
			continueText.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 13 && time >= 3250) {
			// Hide
			playerPortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} else if (ifCount == 14 && time >= 3417) {
			// The fade-out starts at 3417 and runs 500, ending at 3917, the threshold of the
			// closing step.
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(0.0f);
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 500));
			ifCount++;
		} else if (ifCount == 15 && time >= 3917) {
			// After close(), ifCount becomes 16 and no branch matches, so further calls do
			// nothing.
			fadeOutMask.setAlpha(1.0f);
			close();
			ifCount++;
		}
	}
}
