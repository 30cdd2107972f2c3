/*
 * Plays a scripted scene as a timed sequence of steps. updateDrama is called repeatedly with the
 * elapsed dramaTime, and each call runs at most one switch case, chosen by the inherited ifCount
 * counter. Each case waits until dramaTime reaches its threshold, then creates, moves, re-animates
 * or hides DramaAni nodes kept in the fields, and increments ifCount so the next call tests the
 * next case. Later steps reuse nodes that earlier steps built, such as the dialog labels, the boss
 * sprite and the translucent copies, so the cases must run strictly in order from 0. The scene
 * opens with a fade from black, alternates dialog boxes with sprite animation, shows a closing
 * caption and ends with close().
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

/**
 * Holds every node the scene creates. Each field stays null until the step that assigns it runs,
 * and no node is ever removed with removeChild; nodes are only hidden with setVisible(false).
 */
public final class Drama11041 extends DramaBase {

	private DramaAni background;
	/**
	 * Uses the same image as mapTop, flipped with flipY and placed at y 382, while mapTop sits at
	 * y 0.
	 */
	private DramaAni mapBottom;
	/**
	 * unit102 and unit108 are alpha 0.2 copies that slide 30 to the left from x 240 in steps 30
	 * and 31 and are hidden in step 33.
	 */
	private DramaAni unit102;
	private DramaAni unit108;
	private DramaAni unit114;
	private DramaAni unit119;
	/**
	 * Looping sprite at 407,263 from step 0. It is hidden in step 59, after unit156 has started a
	 * one-shot animation on the same point.
	 */
	private DramaAni heroA;
	private DramaAni unit122;
	private DramaAni unit128;
	private DramaAni unit135;
	private DramaAni unit140;
	private DramaAni unit143;
	private DramaAni unit149;
	private DramaAni unit156;
	private DramaAni unit161;
	private DramaAni unit166;
	/**
	 * Works like heroA, but its animation file comes from getRoleBattleJta(). unit161 takes its
	 * place at 342,280, and it is hidden in step 61.
	 */
	private DramaAni roleSprite;
	private DramaAni unit170;
	private DramaAni unit174;
	private DramaAni unit178;
	private DramaAni unit182;
	private DramaAni unit186;
	private DramaAni unit190;
	private DramaAni unit194;
	private DramaAni unit198;
	private DramaAni unit202;
	/**
	 * Created in step 9 on the spot of unit166 (349,332). Its animation switches between looping
	 * action 0 and one-shot action 2 at steps 18, 38, 49 and 51.
	 */
	private DramaAni boss;
	/**
	 * Opaque black mask over the opening, faded to transparent and then left in place at alpha 0.
	 */
	private DramaAni fadeMask;
	private DramaAni dialogPortraitRole;
	private DramaAni dialogPortraitRole2;
	/**
	 * Portrait image for the first speaker's lines. It is shown in steps 2, 6 and 15 and hidden
	 * after each.
	 */
	private DramaAni dialogPanel;
	private DramaAni dialogPortraitOuyang;
	private DramaAni dialogPortraitYanwuxin;
	private DramaAni unit24;
	private DramaAni dialogPortraitYanwuxin2;
	private DramaAni dialogPortraitYang;
	private DramaAni dialogPortraitYang2;
	/**
	 * nameLabel, textLabel and clickLabel are built once in step 2 and reused by every later
	 * dialog step, which only changes their text and visibility. Those steps would throw
	 * NullPointerException if step 2 had not run first.
	 */
	private DramaAni nameLabel;
	private DramaAni unit29;
	private DramaAni textLabel;
	private DramaAni unit32;
	/**
	 * Second text line at y 450, 28 below textLabel's 422. It is created in step 6 and reused in
	 * step 13 for the rest of a long line.
	 */
	private DramaAni textLabel2;
	private DramaAni clickLabel;
	private DramaAni unit38;
	/**
	 * Black mask for the closing fade, built in step 62 and pinned at full alpha in step 67.
	 */
	private DramaAni fadeMaskB;
	private DramaAni mapTopB;
	private DramaAni mapBottomB;
	private DramaAni titleLabel;
	private DramaAni subtitleLabel;
	/**
	 * Image shown with the closing caption. It loads the same file as the portraits of steps 13
	 * and 39.
	 */
	private DramaAni itemImage;
	private DramaAni unit44;
	private DramaAni unit52;
	private DramaAni unit57;
	private DramaAni unit60;
	private DramaAni unit66;
	private DramaAni mapTop;
	private DramaAni unit73;
	private DramaAni unit78;
	private DramaAni unit81;
	private DramaAni unit87;
	private DramaAni unit94;
	private DramaAni unit99;

	/**
	 * Advances the scene by at most one step per call. Each threshold test uses >=, so a late call
	 * still fires its step. If dramaTime jumps past several thresholds, the backlog is worked off
	 * one step per call. For example, a call at 2000 while ifCount is 1 runs only step 1, and
	 * steps 2 to 6 need five more calls.
	 */
	@Override
	public void updateDrama(long dramaTime) {
		// ifCount comes from DramaBase and is only ever increased by one here, so it walks the
		// cases from 0 to 70 in order. After step 70 it is 71, which matches no case, so further
		// calls do nothing.
		switch (ifCount) {
		case 0:
			// Passes on the first call for any non-negative dramaTime. It builds the stage, starts
			// the background music and places every sprite that is visible at the start.
			if (dramaTime >= 0l) {
				this.background = new DramaAni(this);
				this.background.toImage("res/img10/zzbcq90013.png");
				this.addChild(this.background);
				this.background.setX(0).setY(0);
				this.background.setAlpha(1.0f);
				SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
				this.mapTop = new DramaAni(this);
				this.mapTop.toImage("res/img00/battle_nr_bj_ditu.png");
				this.addChild(this.mapTop);
				this.mapTop.setX(0).setY(0);
				this.mapBottom = new DramaAni(this);
				this.mapBottom.toImage("res/img00/battle_nr_bj_ditu.png");
				this.mapBottom.flipY();
				this.addChild(this.mapBottom);
				this.mapBottom.setX(0).setY(382);
				this.heroA = new DramaAni(this);
				this.addChild(this.heroA);
				this.heroA.setX(407).setY(263);
				// Action 0 is bound before the Jta is wrapped in an AniFrame, and PlayMode.REPEAT
				// makes that animation loop. Later steps change a sprite's animation by calling
				// play() with a new AniFrame built on another bound action.
				Jta jta1 = this.getTextureLoader().loadJta(
						"res/ani0/dgw108100.jta", false);
				jta1.bindAction(0);
				AniFrame aFrame1 = new AniFrame(this.heroA, jta1, false);
				aFrame1.setPlayMode(Ani.PlayMode.REPEAT);
				this.heroA.play(aFrame1);
				this.roleSprite = new DramaAni(this);
				this.addChild(this.roleSprite);
				this.roleSprite.setX(342).setY(280);
				// The animation file comes from getRoleBattleJta() rather than a fixed path, so
				// this sprite follows whatever the base class returns.
				Jta jta2 = this.getTextureLoader().loadJta(
						this.getRoleBattleJta(), false);
				jta2.bindAction(0);
				AniFrame aFrame2 = new AniFrame(this.roleSprite, jta2, false);
				aFrame2.setPlayMode(Ani.PlayMode.REPEAT);
				this.roleSprite.play(aFrame2);
				// unit24 at 510,335 is later replaced by an opaque copy at 540, 30 further right,
				// in steps 20 to 23.
				this.unit24 = new DramaAni(this);
				this.addChild(this.unit24);
				this.unit24.setX(510).setY(335);
				// The boolean given to loadJta is given again to AniFrame. The three sprites at x
				// 510 and beyond use true, those at x 240 and below use false, and every later
				// copy of a sprite repeats its original's flag.
				Jta jta3 = this.getTextureLoader().loadJta(
						"res/ani0/dgw104400.jta", true);
				jta3.bindAction(0);
				AniFrame aFrame3 = new AniFrame(this.unit24, jta3, true);
				aFrame3.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit24.play(aFrame3);
				this.unit52 = new DramaAni(this);
				this.addChild(this.unit52);
				this.unit52.setX(634).setY(357);
				// unit52, unit73, unit94, unit114 and unit135 all loop the same file. Each is
				// later swapped for an opaque copy 30 away: 634 to 664, 555 to 585, 240 to 210,
				// 223 to 193 and 127 to 97.
				Jta jta4 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta4.bindAction(0);
				AniFrame aFrame4 = new AniFrame(this.unit52, jta4, true);
				aFrame4.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit52.play(aFrame4);
				this.unit73 = new DramaAni(this);
				this.addChild(this.unit73);
				this.unit73.setX(555).setY(212);
				Jta jta5 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta5.bindAction(0);
				AniFrame aFrame5 = new AniFrame(this.unit73, jta5, true);
				aFrame5.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit73.play(aFrame5);
				this.unit94 = new DramaAni(this);
				this.addChild(this.unit94);
				this.unit94.setX(240).setY(213);
				Jta jta6 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta6.bindAction(0);
				AniFrame aFrame6 = new AniFrame(this.unit94, jta6, false);
				aFrame6.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit94.play(aFrame6);
				this.unit114 = new DramaAni(this);
				this.addChild(this.unit114);
				this.unit114.setX(223).setY(372);
				Jta jta7 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta7.bindAction(0);
				AniFrame aFrame7 = new AniFrame(this.unit114, jta7, false);
				aFrame7.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit114.play(aFrame7);
				this.unit135 = new DramaAni(this);
				this.addChild(this.unit135);
				this.unit135.setX(127).setY(283);
				Jta jta8 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta8.bindAction(0);
				AniFrame aFrame8 = new AniFrame(this.unit135, jta8, false);
				aFrame8.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit135.play(aFrame8);
				// The mask is created last in step 0, starts fully opaque and begins an alpha
				// tween from 1.0 to 0.0. The tween's third argument, 1083, equals the threshold of
				// step 1.
				this.fadeMask = new DramaAni(this);
				this.fadeMask.toMask(0xff000000);
				this.addChild(this.fadeMask);
				this.fadeMask.setX(0).setY(0);
				this.fadeMask.setAlpha(1.0f);
				this.fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
				ifCount += 1;
			}
			break;
		case 1:
			// Sets the final alpha directly once the fade's 1083 span has passed. The tweens of
			// steps 20 to 37 and 62 to 67 are closed out the same way, at the step where their
			// span ends.
			if (dramaTime >= 1083l) {
				this.fadeMask.setAlpha(0.0f);
				ifCount += 1;
			}
			break;
		case 2:
			// Opens the first dialog box with the portrait image, a yellow name line, a white text
			// line and a smaller yellow prompt at 600,460, then calls waitForClick().
			if (dramaTime >= 1333l) {
				this.dialogPanel = new DramaAni(this);
				this.dialogPanel.toImage("res/img10/zzbnp100071.png");
				this.addChild(this.dialogPanel);
				this.dialogPanel.setX(0).setY(241);
				this.dialogPanel.setVisible(true);
				this.nameLabel = new DramaAni(this);
				this.nameLabel.toText();
				this.addChild(this.nameLabel);
				this.nameLabel.setX(197).setY(395);
				this.nameLabel.setTextColor(0xfffff000);
				this.nameLabel.setText("欧阳掌门");
				this.textLabel = new DramaAni(this);
				this.textLabel.toText();
				this.addChild(this.textLabel);
				this.textLabel.setX(225).setY(422);
				this.textLabel.setTextColor(0xffffffff);
				this.textLabel.setText("就算你们功夫再好，也休想离开这天霸门！");
				this.clickLabel = new DramaAni(this);
				this.clickLabel.toText();
				this.addChild(this.clickLabel);
				this.clickLabel.setX(600).setY(460);
				this.clickLabel.setTextColor(0xfffff000);
				this.clickLabel.setText("点击继续");
				this.clickLabel.setTextSize(15);
				// Every dialog step calls waitForClick() after making its box visible. The
				// matching hide step always follows at a threshold 250 higher, for example 1333
				// here and 1583 in step 3.
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 3:
			// Hides the box instead of removing it, so step 4 can reuse the three labels and steps
			// 6 and 15 can show dialogPanel again.
			if (dramaTime >= 1583l) {
				this.dialogPanel.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 4:
			if (dramaTime >= 1667l) {
				// Each speaker's portrait is its own node, created on first use at 0,241 like
				// dialogPanel, while the labels stay shared.
				this.dialogPortraitYang = new DramaAni(this);
				this.dialogPortraitYang.toImage("res/img10/zzbnp100581.png");
				this.addChild(this.dialogPortraitYang);
				this.dialogPortraitYang.setX(0).setY(241);
				this.dialogPortraitYang.setVisible(true);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("杨建龙");
				this.textLabel.setVisible(true);
				this.textLabel.setText("原来你早有埋伏……");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 5:
			if (dramaTime >= 1917l) {
				this.dialogPortraitYang.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 6:
			if (dramaTime >= 2000l) {
				this.dialogPanel.setVisible(true);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("欧阳掌门");
				this.textLabel.setVisible(true);
				this.textLabel.setText("进了天霸门，生是天霸门的人，死也是天霸门的鬼！哈");
				// This line is split over textLabel and textLabel2. textLabel2 sits at the same x
				// as textLabel, one line lower at y 450.
				this.textLabel2 = new DramaAni(this);
				this.textLabel2.toText();
				this.addChild(this.textLabel2);
				this.textLabel2.setX(225).setY(450);
				this.textLabel2.setTextColor(0xffffffff);
				this.textLabel2.setText("哈哈！谁也别想走。");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 7:
			if (dramaTime >= 2250l) {
				this.dialogPanel.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.textLabel2.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 8:
			if (dramaTime >= 2500l) {
				// Plays a one-shot animation (no REPEAT) at 349,332. The boss appears on the same
				// spot in step 9, and this node is hidden in step 10.
				this.unit166 = new DramaAni(this);
				this.addChild(this.unit166);
				this.unit166.setX(349).setY(332);
				Jta jta9 = this.getTextureLoader().loadJta(
						"res/ani0/tjn612101.jta", false);
				jta9.bindAction(0);
				AniFrame aFrame9 = new AniFrame(this.unit166, jta9, false);
				this.unit166.play(aFrame9);
				ifCount += 1;
			}
			break;
		case 9:
			if (dramaTime >= 3333l) {
				this.boss = new DramaAni(this);
				this.addChild(this.boss);
				this.boss.setX(349).setY(332);
				Jta jta10 = this.getTextureLoader().loadJta(
						"res/ani0/dgw108000.jta", false);
				jta10.bindAction(0);
				AniFrame aFrame10 = new AniFrame(this.boss, jta10, false);
				aFrame10.setPlayMode(Ani.PlayMode.REPEAT);
				this.boss.play(aFrame10);
				ifCount += 1;
			}
			break;
		case 10:
			if (dramaTime >= 3500l) {
				// unit166 is hidden 167 after the boss appeared on its spot, at 3500 against 3333.
				this.unit166.setVisible(false);
				ifCount += 1;
			}
			break;
		case 11:
			if (dramaTime >= 3750l) {
				// The portrait and name come from getRolePortrait() and getRoleName(), so this box
				// shows the base class's current values.
				this.dialogPortraitRole = new DramaAni(this);
				this.dialogPortraitRole.toImage(this.getRolePortrait());
				this.addChild(this.dialogPortraitRole);
				this.dialogPortraitRole.setX(0).setY(241);
				this.dialogPortraitRole.setVisible(true);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText(this.getRoleName());
				this.textLabel.setVisible(true);
				this.textLabel.setText("师父！");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 12:
			if (dramaTime >= 4000l) {
				this.dialogPortraitRole.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 13:
			if (dramaTime >= 4083l) {
				// This line also spans both text lines, so textLabel2 from step 6 is shown again
				// and hidden with the rest in step 14.
				this.dialogPortraitYanwuxin = new DramaAni(this);
				this.dialogPortraitYanwuxin
						.toImage("res/img10/zzbnp100731.png");
				this.addChild(this.dialogPortraitYanwuxin);
				this.dialogPortraitYanwuxin.setX(0).setY(241);
				this.dialogPortraitYanwuxin.setVisible(true);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("闫无心");
				this.textLabel.setVisible(true);
				this.textLabel.setText("嗯，欧阳老儿，不要逼人太甚啊，欺负这些不懂事的小");
				this.textLabel2.setVisible(true);
				this.textLabel2.setText("孩没意思，不如跟老夫玩玩？");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 14:
			if (dramaTime >= 4333l) {
				this.dialogPortraitYanwuxin.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.textLabel2.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 15:
			if (dramaTime >= 4417l) {
				this.dialogPanel.setVisible(true);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("欧阳掌门");
				this.textLabel.setVisible(true);
				this.textLabel.setText("闫无心，你不要多管闲事。");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 16:
			if (dramaTime >= 4667l) {
				this.dialogPanel.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 17:
			if (dramaTime >= 4833l) {
				this.nameLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 18:
			// Rebinds the boss to action 2 without REPEAT. Steps 19 to 37 then replace each of the
			// six sprites placed in step 0 with moved copies, and step 38 returns the boss to its
			// loop.
			if (dramaTime >= 5000l) {
				Jta jta11 = this.getTextureLoader().loadJta(
						"res/ani0/dgw108000.jta", false);
				jta11.bindAction(2);
				AniFrame aFrame11 = new AniFrame(this.boss, jta11, false);
				this.boss.play(aFrame11);
				ifCount += 1;
			}
			break;
		case 19:
			if (dramaTime >= 5250l) {
				// One-shot effect sprite placed 20 left of unit24's x of 510. The same file
				// appears beside each replaced sprite at the same y: 20 to the left for the three
				// at x 510 and beyond, and 20 to the right for the three at x 240 and below.
				this.unit170 = new DramaAni(this);
				this.addChild(this.unit170);
				this.unit170.setX(490).setY(335);
				Jta jta12 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", true);
				jta12.bindAction(0);
				AniFrame aFrame12 = new AniFrame(this.unit170, jta12, true);
				this.unit170.play(aFrame12);
				ifCount += 1;
			}
			break;
		case 20:
			if (dramaTime >= 5417l) {
				// Switches unit24 to action 3 and hides it in the same step. From here on its
				// place is shown by translucent copies sliding from 510 toward 540.
				Jta jta13 = this.getTextureLoader().loadJta(
						"res/ani0/dgw104400.jta", true);
				jta13.bindAction(3);
				AniFrame aFrame13 = new AniFrame(this.unit24, jta13, true);
				this.unit24.play(aFrame13);
				this.unit24.setVisible(false);
				// First of two alpha 0.2 copies. Its AniMove with 30, 0 and 166 starts at 5417,
				// and 5417 + 166 = 5583 is the threshold of step 22, which sets its x to 540 = 510
				// + 30.
				this.unit32 = new DramaAni(this);
				this.addChild(this.unit32);
				this.unit32.setX(510).setY(335);
				this.unit32.play(new AniMove(30, 0, 166));
				Jta jta14 = this.getTextureLoader().loadJta(
						"res/ani0/dgw104400.jta", true);
				jta14.bindAction(0);
				AniFrame aFrame14 = new AniFrame(this.unit32, jta14, true);
				aFrame14.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit32.play(aFrame14);
				this.unit32.setAlpha(0.2f);
				ifCount += 1;
			}
			break;
		case 21:
			if (dramaTime >= 5500l) {
				// The second copy starts later with a shorter span: 5500 + 83 = 5583. Both copies
				// are therefore due at the same point in step 22.
				this.unit38 = new DramaAni(this);
				this.addChild(this.unit38);
				this.unit38.setX(510).setY(335);
				this.unit38.play(new AniMove(30, 0, 83));
				Jta jta15 = this.getTextureLoader().loadJta(
						"res/ani0/dgw104400.jta", true);
				jta15.bindAction(0);
				AniFrame aFrame15 = new AniFrame(this.unit38, jta15, true);
				aFrame15.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit38.play(aFrame15);
				this.unit38.setAlpha(0.2f);
				ifCount += 1;
			}
			break;
		case 22:
			if (dramaTime >= 5583l) {
				// Places both copies at the end of their 30-unit slide, so they sit at 540
				// whatever position the move had reached.
				this.unit32.setX(540).setY(335);
				this.unit38.setX(540).setY(335);
				// unit44 gets a zero-length move and is then set straight to 540, so by the end of
				// this step it sits at the end point with the other copies.
				this.unit44 = new DramaAni(this);
				this.addChild(this.unit44);
				this.unit44.setX(510).setY(335);
				this.unit44.play(new AniMove(30, 0, 0));
				Jta jta16 = this.getTextureLoader().loadJta(
						"res/ani0/dgw104400.jta", true);
				jta16.bindAction(0);
				AniFrame aFrame16 = new AniFrame(this.unit44, jta16, true);
				aFrame16.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit44.play(aFrame16);
				this.unit44.setAlpha(0.2f);
				this.unit44.setX(540).setY(335);
				ifCount += 1;
			}
			break;
		case 23:
			if (dramaTime >= 5667l) {
				// The opaque copy of unit24 appears at 540 with the idle loop, while the three
				// translucent copies and the effect sprite are hidden. The same pattern repeats
				// for each sprite below: hide the original, slide two copies, place them at the
				// end point, then show an opaque copy.
				this.unit29 = new DramaAni(this);
				this.addChild(this.unit29);
				this.unit29.setX(540).setY(335);
				Jta jta17 = this.getTextureLoader().loadJta(
						"res/ani0/dgw104400.jta", true);
				jta17.bindAction(0);
				AniFrame aFrame17 = new AniFrame(this.unit29, jta17, true);
				aFrame17.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit29.play(aFrame17);
				this.unit32.setVisible(false);
				this.unit38.setVisible(false);
				this.unit44.setVisible(false);
				this.unit170.setVisible(false);
				this.unit174 = new DramaAni(this);
				this.addChild(this.unit174);
				this.unit174.setX(614).setY(357);
				Jta jta18 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", true);
				jta18.bindAction(0);
				AniFrame aFrame18 = new AniFrame(this.unit174, jta18, true);
				this.unit174.play(aFrame18);
				ifCount += 1;
			}
			break;
		case 24:
			// Same sequence for unit52 at 634. Copies unit60 (5833 + 167 = 6000) and unit66 (5917
			// + 83 = 6000) are placed at 664 in step 26, and unit57 takes over in step 27.
			if (dramaTime >= 5833l) {
				Jta jta19 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta19.bindAction(3);
				AniFrame aFrame19 = new AniFrame(this.unit52, jta19, true);
				this.unit52.play(aFrame19);
				this.unit52.setVisible(false);
				this.unit60 = new DramaAni(this);
				this.addChild(this.unit60);
				this.unit60.setX(634).setY(357);
				this.unit60.play(new AniMove(30, 0, 167));
				Jta jta20 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta20.bindAction(0);
				AniFrame aFrame20 = new AniFrame(this.unit60, jta20, true);
				aFrame20.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit60.play(aFrame20);
				this.unit60.setAlpha(0.2f);
				this.unit178 = new DramaAni(this);
				this.addChild(this.unit178);
				this.unit178.setX(535).setY(212);
				Jta jta21 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", true);
				jta21.bindAction(0);
				AniFrame aFrame21 = new AniFrame(this.unit178, jta21, true);
				this.unit178.play(aFrame21);
				ifCount += 1;
			}
			break;
		case 25:
			if (dramaTime >= 5917l) {
				this.unit66 = new DramaAni(this);
				this.addChild(this.unit66);
				this.unit66.setX(634).setY(357);
				this.unit66.play(new AniMove(30, 0, 83));
				Jta jta22 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta22.bindAction(0);
				AniFrame aFrame22 = new AniFrame(this.unit66, jta22, true);
				aFrame22.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit66.play(aFrame22);
				this.unit66.setAlpha(0.2f);
				ifCount += 1;
			}
			break;
		case 26:
			if (dramaTime >= 6000l) {
				this.unit60.setX(664).setY(357);
				this.unit66.setX(664).setY(357);
				// Starts unit73's sequence at 555 in the same step that closes unit52's. unit81
				// (6000 + 167) and unit87 (6083 + 84) both meet at 6167, are placed at 585 in step
				// 28, and unit78 takes over in step 29.
				Jta jta23 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta23.bindAction(3);
				AniFrame aFrame23 = new AniFrame(this.unit73, jta23, true);
				this.unit73.play(aFrame23);
				this.unit73.setVisible(false);
				this.unit81 = new DramaAni(this);
				this.addChild(this.unit81);
				this.unit81.setX(555).setY(212);
				this.unit81.play(new AniMove(30, 0, 167));
				Jta jta24 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta24.bindAction(0);
				AniFrame aFrame24 = new AniFrame(this.unit81, jta24, true);
				aFrame24.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit81.play(aFrame24);
				this.unit81.setAlpha(0.2f);
				ifCount += 1;
			}
			break;
		case 27:
			if (dramaTime >= 6083l) {
				// Opaque unit57 replaces unit52 at 664. Later in this step unit174, the effect
				// beside unit52, is hidden.
				this.unit57 = new DramaAni(this);
				this.addChild(this.unit57);
				this.unit57.setX(664).setY(357);
				Jta jta25 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta25.bindAction(0);
				AniFrame aFrame25 = new AniFrame(this.unit57, jta25, true);
				aFrame25.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit57.play(aFrame25);
				this.unit60.setVisible(false);
				this.unit66.setVisible(false);
				this.unit87 = new DramaAni(this);
				this.addChild(this.unit87);
				this.unit87.setX(555).setY(212);
				this.unit87.play(new AniMove(30, 0, 84));
				Jta jta26 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta26.bindAction(0);
				AniFrame aFrame26 = new AniFrame(this.unit87, jta26, true);
				aFrame26.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit87.play(aFrame26);
				this.unit87.setAlpha(0.2f);
				this.unit174.setVisible(false);
				ifCount += 1;
			}
			break;
		case 28:
			if (dramaTime >= 6167l) {
				this.unit81.setX(585).setY(212);
				this.unit87.setX(585).setY(212);
				// Effect sprite for unit94, placed at 260, 20 to the right of its x of 240, with
				// false as for the other sprites on that side.
				this.unit182 = new DramaAni(this);
				this.addChild(this.unit182);
				this.unit182.setX(260).setY(213);
				Jta jta27 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", false);
				jta27.bindAction(0);
				AniFrame aFrame27 = new AniFrame(this.unit182, jta27, false);
				this.unit182.play(aFrame27);
				ifCount += 1;
			}
			break;
		case 29:
			if (dramaTime >= 6250l) {
				this.unit78 = new DramaAni(this);
				this.addChild(this.unit78);
				this.unit78.setX(585).setY(212);
				Jta jta28 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", true);
				jta28.bindAction(0);
				AniFrame aFrame28 = new AniFrame(this.unit78, jta28, true);
				aFrame28.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit78.play(aFrame28);
				this.unit81.setVisible(false);
				this.unit87.setVisible(false);
				this.unit178.setVisible(false);
				ifCount += 1;
			}
			break;
		case 30:
			if (dramaTime >= 6333l) {
				// The sprites on the left slide the other way, because their AniMove starts with
				// -30. Step 32 places unit102 and unit108 at 210 = 240 - 30, since 6333 + 167 =
				// 6500 and 6417 + 83 = 6500.
				Jta jta29 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta29.bindAction(3);
				AniFrame aFrame29 = new AniFrame(this.unit94, jta29, false);
				this.unit94.play(aFrame29);
				this.unit94.setVisible(false);
				this.unit102 = new DramaAni(this);
				this.addChild(this.unit102);
				this.unit102.setX(240).setY(213);
				this.unit102.play(new AniMove(-30, 0, 167));
				Jta jta30 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta30.bindAction(0);
				AniFrame aFrame30 = new AniFrame(this.unit102, jta30, false);
				aFrame30.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit102.play(aFrame30);
				this.unit102.setAlpha(0.2f);
				ifCount += 1;
			}
			break;
		case 31:
			if (dramaTime >= 6417l) {
				this.unit108 = new DramaAni(this);
				this.addChild(this.unit108);
				this.unit108.setX(240).setY(213);
				this.unit108.play(new AniMove(-30, 0, 83));
				Jta jta31 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta31.bindAction(0);
				AniFrame aFrame31 = new AniFrame(this.unit108, jta31, false);
				aFrame31.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit108.play(aFrame31);
				this.unit108.setAlpha(0.2f);
				this.unit186 = new DramaAni(this);
				this.addChild(this.unit186);
				this.unit186.setX(243).setY(372);
				Jta jta32 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", false);
				jta32.bindAction(0);
				AniFrame aFrame32 = new AniFrame(this.unit186, jta32, false);
				this.unit186.play(aFrame32);
				ifCount += 1;
			}
			break;
		case 32:
			// This is only the placement step for the two copies of unit94.
			if (dramaTime >= 6500l) {
				this.unit102.setX(210).setY(213);
				this.unit108.setX(210).setY(213);
				ifCount += 1;
			}
			break;
		case 33:
			if (dramaTime >= 6583l) {
				// This step does three things. unit99 replaces unit94 at 210. unit114 at 223
				// starts its sequence with unit122 (6583 + 167 = 6750). unit182 is hidden while
				// unit190 appears 20 to the right of unit135's x of 127.
				this.unit99 = new DramaAni(this);
				this.addChild(this.unit99);
				this.unit99.setX(210).setY(213);
				Jta jta33 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta33.bindAction(0);
				AniFrame aFrame33 = new AniFrame(this.unit99, jta33, false);
				aFrame33.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit99.play(aFrame33);
				this.unit102.setVisible(false);
				this.unit108.setVisible(false);
				Jta jta34 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta34.bindAction(3);
				AniFrame aFrame34 = new AniFrame(this.unit114, jta34, false);
				this.unit114.play(aFrame34);
				this.unit114.setVisible(false);
				this.unit122 = new DramaAni(this);
				this.addChild(this.unit122);
				this.unit122.setX(223).setY(372);
				this.unit122.play(new AniMove(-30, 0, 167));
				Jta jta35 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta35.bindAction(0);
				AniFrame aFrame35 = new AniFrame(this.unit122, jta35, false);
				aFrame35.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit122.play(aFrame35);
				this.unit122.setAlpha(0.2f);
				this.unit182.setVisible(false);
				this.unit190 = new DramaAni(this);
				this.addChild(this.unit190);
				this.unit190.setX(147).setY(283);
				Jta jta36 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", false);
				jta36.bindAction(0);
				AniFrame aFrame36 = new AniFrame(this.unit190, jta36, false);
				this.unit190.play(aFrame36);
				ifCount += 1;
			}
			break;
		case 34:
			if (dramaTime >= 6667l) {
				// Second copy for unit114: 6667 + 83 = 6750, the step that places both copies at
				// 193 = 223 - 30.
				this.unit128 = new DramaAni(this);
				this.addChild(this.unit128);
				this.unit128.setX(223).setY(372);
				this.unit128.play(new AniMove(-30, 0, 83));
				Jta jta37 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta37.bindAction(0);
				AniFrame aFrame37 = new AniFrame(this.unit128, jta37, false);
				aFrame37.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit128.play(aFrame37);
				this.unit128.setAlpha(0.2f);
				ifCount += 1;
			}
			break;
		case 35:
			if (dramaTime >= 6750l) {
				this.unit122.setX(193).setY(372);
				this.unit128.setX(193).setY(372);
				// Starts the last sequence, for unit135 at 127. unit143 (6750 + 167) and unit149
				// (6833 + 84) meet at 6917 and are placed at 97 = 127 - 30 in step 37.
				Jta jta38 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta38.bindAction(3);
				AniFrame aFrame38 = new AniFrame(this.unit135, jta38, false);
				this.unit135.play(aFrame38);
				this.unit135.setVisible(false);
				this.unit143 = new DramaAni(this);
				this.addChild(this.unit143);
				this.unit143.setX(127).setY(283);
				this.unit143.play(new AniMove(-30, 0, 167));
				Jta jta39 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta39.bindAction(0);
				AniFrame aFrame39 = new AniFrame(this.unit143, jta39, false);
				aFrame39.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit143.play(aFrame39);
				this.unit143.setAlpha(0.2f);
				ifCount += 1;
			}
			break;
		case 36:
			if (dramaTime >= 6833l) {
				// unit119 replaces unit114 at 193, and unit186, that sprite's effect, is hidden.
				this.unit119 = new DramaAni(this);
				this.addChild(this.unit119);
				this.unit119.setX(193).setY(372);
				Jta jta40 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta40.bindAction(0);
				AniFrame aFrame40 = new AniFrame(this.unit119, jta40, false);
				aFrame40.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit119.play(aFrame40);
				this.unit122.setVisible(false);
				this.unit128.setVisible(false);
				this.unit149 = new DramaAni(this);
				this.addChild(this.unit149);
				this.unit149.setX(127).setY(283);
				this.unit149.play(new AniMove(-30, 0, 84));
				Jta jta41 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta41.bindAction(0);
				AniFrame aFrame41 = new AniFrame(this.unit149, jta41, false);
				aFrame41.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit149.play(aFrame41);
				this.unit149.setAlpha(0.2f);
				this.unit186.setVisible(false);
				ifCount += 1;
			}
			break;
		case 37:
			if (dramaTime >= 6917l) {
				this.unit143.setX(97).setY(283);
				this.unit149.setX(97).setY(283);
				ifCount += 1;
			}
			break;
		case 38:
			if (dramaTime >= 7000l) {
				// unit140 takes over at 97 and the last copies and effect are hidden. The boss
				// goes back to looping action 0, which ends the sequence begun in step 18.
				this.unit140 = new DramaAni(this);
				this.addChild(this.unit140);
				this.unit140.setX(97).setY(283);
				Jta jta42 = this.getTextureLoader().loadJta(
						"res/ani0/dgw105900.jta", false);
				jta42.bindAction(0);
				AniFrame aFrame42 = new AniFrame(this.unit140, jta42, false);
				aFrame42.setPlayMode(Ani.PlayMode.REPEAT);
				this.unit140.play(aFrame42);
				this.unit143.setVisible(false);
				this.unit149.setVisible(false);
				this.unit190.setVisible(false);
				Jta jta43 = this.getTextureLoader().loadJta(
						"res/ani0/dgw108000.jta", false);
				jta43.bindAction(0);
				AniFrame aFrame43 = new AniFrame(this.boss, jta43, false);
				aFrame43.setPlayMode(Ani.PlayMode.REPEAT);
				this.boss.play(aFrame43);
				ifCount += 1;
			}
			break;
		case 39:
			if (dramaTime >= 7250l) {
				// A second portrait node with the same image as step 13's. Steps 43 and 47 show it
				// again and steps 40, 44 and 48 hide it, while dialogPortraitYanwuxin stays hidden
				// from step 14 on.
				this.dialogPortraitYanwuxin2 = new DramaAni(this);
				this.dialogPortraitYanwuxin2
						.toImage("res/img10/zzbnp100731.png");
				this.addChild(this.dialogPortraitYanwuxin2);
				this.dialogPortraitYanwuxin2.setX(0).setY(241);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("闫无心");
				this.textLabel.setVisible(true);
				this.textLabel.setText("好久没活动过，今天就要管你这闲事了。");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 40:
			if (dramaTime >= 7500l) {
				this.dialogPortraitYanwuxin2.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 41:
			if (dramaTime >= 7583l) {
				// Another node with the same image path as dialogPanel, used for this single line
				// and hidden in step 42.
				this.dialogPortraitOuyang = new DramaAni(this);
				this.dialogPortraitOuyang.toImage("res/img10/zzbnp100071.png");
				this.addChild(this.dialogPortraitOuyang);
				this.dialogPortraitOuyang.setX(0).setY(241);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("欧阳掌门");
				this.textLabel.setVisible(true);
				this.textLabel.setText("找死！");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 42:
			if (dramaTime >= 7833l) {
				this.dialogPortraitOuyang.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 43:
			if (dramaTime >= 7917l) {
				this.dialogPortraitYanwuxin2.setVisible(true);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("闫无心");
				this.textLabel.setVisible(true);
				this.textLabel.setText("你们两个快走，他们奈何不了我。");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 44:
			if (dramaTime >= 8167l) {
				this.dialogPortraitYanwuxin2.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 45:
			if (dramaTime >= 8250l) {
				// A second portrait node from getRolePortrait(), separate from the one hidden in
				// step 12.
				this.dialogPortraitRole2 = new DramaAni(this);
				this.dialogPortraitRole2.toImage(this.getRolePortrait());
				this.addChild(this.dialogPortraitRole2);
				this.dialogPortraitRole2.setX(0).setY(241);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText(this.getRoleName());
				this.textLabel.setVisible(true);
				this.textLabel.setText("师父！你要小心啊！");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 46:
			if (dramaTime >= 8500l) {
				this.dialogPortraitRole2.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 47:
			if (dramaTime >= 8583l) {
				this.dialogPortraitYanwuxin2.setVisible(true);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("闫无心");
				this.textLabel.setVisible(true);
				this.textLabel.setText("快走吧，别婆婆妈妈的。");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 48:
			if (dramaTime >= 8833l) {
				this.dialogPortraitYanwuxin2.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 49:
			if (dramaTime >= 9083l) {
				// The boss plays one-shot action 2 again. Steps 50 to 52 add three effect sprites
				// at scattered points, and the boss returns to looping action 0 in step 51. Steps
				// 53 to 55 hide each effect 1000 after it appeared: 9583, 9750 and 9917 against
				// 10583, 10750 and 10917.
				Jta jta44 = this.getTextureLoader().loadJta(
						"res/ani0/dgw108000.jta", false);
				jta44.bindAction(2);
				AniFrame aFrame44 = new AniFrame(this.boss, jta44, false);
				this.boss.play(aFrame44);
				ifCount += 1;
			}
			break;
		case 50:
			if (dramaTime >= 9583l) {
				this.unit194 = new DramaAni(this);
				this.addChild(this.unit194);
				this.unit194.setX(230).setY(268);
				Jta jta45 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", false);
				jta45.bindAction(0);
				AniFrame aFrame45 = new AniFrame(this.unit194, jta45, false);
				this.unit194.play(aFrame45);
				ifCount += 1;
			}
			break;
		case 51:
			if (dramaTime >= 9750l) {
				this.unit198 = new DramaAni(this);
				this.addChild(this.unit198);
				this.unit198.setX(430).setY(341);
				Jta jta46 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", false);
				jta46.bindAction(0);
				AniFrame aFrame46 = new AniFrame(this.unit198, jta46, false);
				this.unit198.play(aFrame46);
				Jta jta47 = this.getTextureLoader().loadJta(
						"res/ani0/dgw108000.jta", false);
				jta47.bindAction(0);
				AniFrame aFrame47 = new AniFrame(this.boss, jta47, false);
				aFrame47.setPlayMode(Ani.PlayMode.REPEAT);
				this.boss.play(aFrame47);
				ifCount += 1;
			}
			break;
		case 52:
			if (dramaTime >= 9917l) {
				this.unit202 = new DramaAni(this);
				this.addChild(this.unit202);
				this.unit202.setX(479).setY(209);
				Jta jta48 = this.getTextureLoader().loadJta(
						"res/ani0/tjn501101.jta", false);
				jta48.bindAction(0);
				AniFrame aFrame48 = new AniFrame(this.unit202, jta48, false);
				this.unit202.play(aFrame48);
				ifCount += 1;
			}
			break;
		case 53:
			if (dramaTime >= 10583l) {
				this.unit194.setVisible(false);
				ifCount += 1;
			}
			break;
		case 54:
			if (dramaTime >= 10750l) {
				this.unit198.setVisible(false);
				ifCount += 1;
			}
			break;
		case 55:
			if (dramaTime >= 10917l) {
				this.unit202.setVisible(false);
				ifCount += 1;
			}
			break;
		case 56:
			if (dramaTime >= 11167l) {
				// A fresh node with step 4's portrait image, used for the scene's last dialog
				// line.
				this.dialogPortraitYang2 = new DramaAni(this);
				this.dialogPortraitYang2.toImage("res/img10/zzbnp100581.png");
				this.addChild(this.dialogPortraitYang2);
				this.dialogPortraitYang2.setX(0).setY(241);
				this.nameLabel.setVisible(true);
				this.nameLabel.setText("杨建龙");
				this.textLabel.setVisible(true);
				this.textLabel.setText("多谢闫长老，我们快走！");
				this.clickLabel.setVisible(true);
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 57:
			if (dramaTime >= 11417l) {
				this.dialogPortraitYang2.setVisible(false);
				this.nameLabel.setVisible(false);
				this.textLabel.setVisible(false);
				this.clickLabel.setVisible(false);
				ifCount += 1;
			}
			break;
		case 58:
			if (dramaTime >= 11500l) {
				// unit156 plays a one-shot animation on heroA's spot at 407,263, and heroA is
				// hidden in step 59. unit161 and roleSprite repeat this at 342,280 in steps 60 and
				// 61.
				this.unit156 = new DramaAni(this);
				this.addChild(this.unit156);
				this.unit156.setX(407).setY(263);
				Jta jta49 = this.getTextureLoader().loadJta(
						"res/ani0/jq1001.jta", false);
				jta49.bindAction(0);
				AniFrame aFrame49 = new AniFrame(this.unit156, jta49, false);
				this.unit156.play(aFrame49);
				ifCount += 1;
			}
			break;
		case 59:
			if (dramaTime >= 11583l) {
				this.heroA.setVisible(false);
				ifCount += 1;
			}
			break;
		case 60:
			if (dramaTime >= 11667l) {
				this.unit161 = new DramaAni(this);
				this.addChild(this.unit161);
				this.unit161.setX(342).setY(280);
				Jta jta50 = this.getTextureLoader().loadJta(
						"res/ani0/jq1001.jta", false);
				jta50.bindAction(0);
				AniFrame aFrame50 = new AniFrame(this.unit161, jta50, false);
				this.unit161.play(aFrame50);
				ifCount += 1;
			}
			break;
		case 61:
			if (dramaTime >= 11750l) {
				this.roleSprite.setVisible(false);
				ifCount += 1;
			}
			break;
		case 62:
			if (dramaTime >= 12333l) {
				// Closing fade to black. The alpha tween runs from 0.0 to 1.0 starting at 12333
				// with span 1000, so it ends at 13333, the threshold of step 67, where alpha is
				// pinned to 1.0.
				this.fadeMaskB = new DramaAni(this);
				this.fadeMaskB.toMask(0xff000000);
				this.addChild(this.fadeMaskB);
				this.fadeMaskB.setX(0).setY(0);
				this.fadeMaskB.setAlpha(0.0f);
				this.fadeMaskB.play(new AniAlpha(0.0f, 1.0f, 1000));
				ifCount += 1;
			}
			break;
		case 63:
			if (dramaTime >= 12500l) {
				// unit156 and unit161 are hidden while the mask is still fading in.
				this.unit156.setVisible(false);
				ifCount += 1;
			}
			break;
		case 64:
			if (dramaTime >= 12667l) {
				this.unit161.setVisible(false);
				ifCount += 1;
			}
			break;
		case 65:
			if (dramaTime >= 12833l) {
				// A second copy of the stage map fades in over 500 from 12833, so it also ends at
				// 13333. mapBottomB is again the flipY copy at y 382.
				this.mapTopB = new DramaAni(this);
				this.mapTopB.toImage("res/img00/battle_nr_bj_ditu.png");
				this.addChild(this.mapTopB);
				this.mapTopB.setX(0).setY(0);
				this.mapTopB.setAlpha(0.0f);
				this.mapTopB.play(new AniAlpha(0.0f, 1.0f, 500));
				this.mapBottomB = new DramaAni(this);
				this.mapBottomB.toImage("res/img00/battle_nr_bj_ditu.png");
				this.mapBottomB.flipY();
				this.addChild(this.mapBottomB);
				this.mapBottomB.setX(0).setY(382);
				this.mapBottomB.setAlpha(0.0f);
				this.mapBottomB.play(new AniAlpha(0.0f, 1.0f, 500));
				ifCount += 1;
			}
			break;
		case 66:
			if (dramaTime >= 13167l) {
				// Fades in over 166 from 13167. Since 13167 + 166 = 13333, all four tweens started
				// in steps 62 to 66 are due at step 67.
				this.itemImage = new DramaAni(this);
				this.itemImage.toImage("res/img10/zzbnp100731.png");
				this.addChild(this.itemImage);
				this.itemImage.setX(304).setY(81);
				this.itemImage.setAlpha(0.0f);
				this.itemImage.play(new AniAlpha(0.0f, 1.0f, 166));
				ifCount += 1;
			}
			break;
		case 67:
			if (dramaTime >= 13333l) {
				// Pins all four faded nodes at full alpha, then adds the caption: titleLabel at
				// 315,350 in yellow at size 15, and subtitleLabel at 335,325 in white at size 13.
				this.fadeMaskB.setAlpha(1.0f);
				this.mapTopB.setAlpha(1.0f);
				this.mapBottomB.setAlpha(1.0f);
				this.titleLabel = new DramaAni(this);
				this.titleLabel.toText();
				this.addChild(this.titleLabel);
				this.titleLabel.setX(315).setY(350);
				this.titleLabel.setTextColor(0xfffff000);
				this.titleLabel.setTextSize(15);
				this.titleLabel.setText("闫无心可在洞府中招募");
				this.subtitleLabel = new DramaAni(this);
				this.subtitleLabel.toText();
				this.addChild(this.subtitleLabel);
				this.subtitleLabel.setX(335).setY(325);
				this.subtitleLabel.setTextColor(0xffffffff);
				this.subtitleLabel.setTextSize(13);
				this.subtitleLabel.setText("需求声望：5000");
				this.itemImage.setAlpha(1.0f);
				ifCount += 1;
			}
			break;
		case 68:
			if (dramaTime >= 13417l) {
				// The click wait has a step of its own, 84 after the caption step. The caption and
				// item image are hidden in step 69.
				this.waitForClick();
				ifCount += 1;
			}
			break;
		case 69:
			if (dramaTime >= 13500l) {
				this.titleLabel.setVisible(false);
				this.subtitleLabel.setVisible(false);
				this.itemImage.setVisible(false);
				ifCount += 1;
			}
			break;
		case 70:
			if (dramaTime >= 13667l) {
				// close() is the final step. ifCount then becomes 71, for which the switch has no
				// case.
				this.close();
				ifCount += 1;
			}
			break;
		}
	}
}
