/*
 * Plays a timed cutscene in which each updateDrama call runs at most one step: the branch whose
 * index equals ifCount, once dramaTime has reached that step's threshold. The step then increments
 * ifCount so the next call tests the next step. Early steps build sprites and keep them in fields:
 * backgrounds, the role's battle animation, a mask, text lines, the portrait and rabbit
 * animations. Later steps move, fade, hide or retext those fields, so the steps must keep their
 * order or a field is dereferenced before it is set. The last step calls close().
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

public final class Drama1 extends DramaBase {

	private DramaAni backgroundImage;
	private DramaAni rabbitAniThird;
	private DramaAni roleAni;
	private DramaAni maskLayerA;
	private DramaAni maskLayerB;
	private DramaAni maskLayer;
	private DramaAni titleText;
	private DramaAni portrait;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni mapBg;
	private DramaAni continueText;
	private DramaAni mapBgFlipped;
	private DramaAni rabbitAni;
	private DramaAni rabbitAniSecond;

	@Override
	public void updateDrama(long dramaTime) {
		// The counter is read once, and an else-if chain tests it, so even when dramaTime has
		// passed several thresholds only one step fires per call; with ifCount 1 at time 3000,
		// only the title step runs, and the next call handles step 2.
		int ifIdx = ifCount;
		if ((ifIdx == 0) && (dramaTime >= 0)) { // IF
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90011.png");
			addChild(backgroundImage);
			backgroundImage.setX(0).setY(0);
			mapBg = new DramaAni(this);
			mapBg.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(mapBg);
			mapBg.setX(0).setY(0);
			mapBgFlipped = new DramaAni(this);
			mapBgFlipped.toImage("res/img00/battle_nr_bj_ditu.png");
			mapBgFlipped.flipY();
			addChild(mapBgFlipped);
			mapBgFlipped.setX(0).setY(382);
			roleAni = new DramaAni(this);
			addChild(roleAni);
			roleAni.setX(225).setY(302);
			Jta roleAniJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleAniJta.bindAction(0);
			AniFrame roleAniFrame = new AniFrame(roleAni, roleAniJta, false);
			roleAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			roleAni.play(roleAniFrame);
			// The mask starts at alpha 1 and stays until step 2 fades it.
			maskLayer = new DramaAni(this);
			maskLayer.toMask(0xff000000);
			addChild(maskLayer);
			maskLayer.setX(0).setY(0);
			maskLayer.setAlpha(1.0f);
			ifCount++;
		} 
		else if ((ifIdx == 1) && (dramaTime >= 417)) { // IF
			titleText = new DramaAni(this);
			titleText.toText();
			addChild(titleText);
			titleText.setX(350).setY(240);
			titleText.setTextColor(0xffffffff);
			titleText.setText("枯木村树林");
			ifCount++;
		} 
		else if ((ifIdx == 2) && (dramaTime >= 1667)) { // IF
			maskLayer.setAlpha(1.0f);
			// Fades over 833 from 1667, so it reaches 0 at 2500, the threshold where step 4 sets
			// alpha 0 directly.
			maskLayer.play(new AniAlpha(1.0f, 0.0f, 833));
			ifCount++;
		} 
		else if ((ifIdx == 3) && (dramaTime >= 2083)) { // IF
			titleText.setVisible(false);
			ifCount++;
		} 
		else if ((ifIdx == 4) && (dramaTime >= 2500)) { // IF
			maskLayer.setAlpha(0.0f);
			// dialogText is created only here; every later step just retexts, moves or toggles it,
			// so this step must run before them.
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(200).setY(422);
			dialogText.setTextColor(0xffffffff);
			dialogText.setText("空气中散发着烧焦的异味，村口的老树已经拦腰截断");
			ifCount++;
		} 
		else if ((ifIdx == 5) && (dramaTime >= 2750)) { // IF
			waitForClick();
			// continueText is created once here and is only shown and hidden again at steps 8, 12,
			// 13, 19, 20, 23 and 24.
			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600).setY(460);
			continueText.setTextColor(0xfffff000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);
			ifCount++;
		} 
		else if ((ifIdx == 6) && (dramaTime >= 2833)) { // IF
			dialogText.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} 
		else if ((ifIdx == 7) && (dramaTime >= 3000)) { // IF
			// portrait and nameText are created here and reused by steps 12, 15, 16, 21, 22 and
			// 24, so they stay null until this step.
			portrait = new DramaAni(this);
			portrait.toImage(getRolePortrait());
			addChild(portrait);
			portrait.setX(0).setY(241);
			portrait.setAlpha(1.0f);
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xfffff000);
			nameText.setText(getRoleName());
			dialogText.setVisible(true);
			dialogText.setText("这老树比老伯还要老，就这么被劈断了，真是可惜。");
			ifCount++;
		} 
		else if ((ifIdx == 8) && (dramaTime >= 3583)) { // IF
			waitForClick();
			continueText.setVisible(true);
			ifCount++;
		} 
		else if ((ifIdx == 9) && (dramaTime >= 3667)) { // IF
			dialogText.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} 
		else if ((ifIdx == 10) && (dramaTime >= 3750)) { // IF
			dialogText.setVisible(true);
			dialogText.setText("咦！兔子！");
			ifCount++;
		} 
		else if ((ifIdx == 11) && (dramaTime >= 4250)) { // IF
			waitForClick();
			ifCount++;
		} 
		else if ((ifIdx == 12) && (dramaTime >= 4333)) { // IF
			portrait.setAlpha(1.0f);
			// A 417-long fade from 4333 ends at 4750, where step 15 sets alpha 0.
			portrait.play(new AniAlpha(1.0f, 0.0f, 417));
			continueText.setVisible(true);
			rabbitAni = new DramaAni(this);
			addChild(rabbitAni);
			rabbitAni.setX(800).setY(302);
			// Starting at x 800 and moving by -225 over 334, the rabbit reaches x 575 at 4667, the
			// same time and x that step 14 sets.
			rabbitAni.play(new AniMove(-225, 0, 334));
			Jta rabbitAniJta = getTextureLoader().loadJta("res/ani0/dgw100400.jta", true);
			rabbitAniJta.bindAction(0);
			AniFrame rabbitAniFrame = new AniFrame(rabbitAni, rabbitAniJta, true);
			rabbitAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			rabbitAni.play(rabbitAniFrame);
			ifCount++;
		} 
		else if ((ifIdx == 13) && (dramaTime >= 4417)) { // IF
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			continueText.setVisible(false);
			ifCount++;
		} 
		else if ((ifIdx == 14) && (dramaTime >= 4667)) { // IF
			// The same animation file is reloaded with action 2 in place of action 0, keeping the
			// rabbit at the x its move ended on.
			rabbitAni.setX(575).setY(302);
			Jta rabbitAniJta = getTextureLoader().loadJta("res/ani0/dgw100400.jta", true);
			rabbitAniJta.bindAction(2);
			AniFrame rabbitAniFrame = new AniFrame(rabbitAni, rabbitAniJta, true);
			rabbitAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			rabbitAni.play(rabbitAniFrame);
			ifCount++;
		} 
		else if ((ifIdx == 15) && (dramaTime >= 4750)) { // IF
			portrait.setAlpha(0.0f);
			ifCount++;
		} 
		else if ((ifIdx == 16) && (dramaTime >= 4833)) { // IF
			nameText.setVisible(false);
			dialogText.setVisible(false);
			ifCount++;
		} 
		else if ((ifIdx == 17) && (dramaTime >= 6083)) { // IF
			dialogText.setX(200).setY(422);
			// The move shifts the text from x 200 by -100 over 84, ending at x 100 at 6167,
			// matching step 18's setX(100).
			dialogText.play(new AniMove(-100, 0, 84));
			ifCount++;
		} 
		else if ((ifIdx == 18) && (dramaTime >= 6167)) { // IF
			dialogText.setVisible(true);
			dialogText.setText("兔子的身形比平日里见到的要大上许多，两眼正恶狠狠地盯着你！！");
			dialogText.setX(100).setY(422);
			ifCount++;
		} 
		else if ((ifIdx == 19) && (dramaTime >= 6667)) { // IF
			waitForClick();
			continueText.setVisible(true);
			ifCount++;
		} 
		else if ((ifIdx == 20) && (dramaTime >= 6750)) { // IF
			dialogText.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} 
		else if ((ifIdx == 21) && (dramaTime >= 6917)) { // IF
			portrait.setAlpha(0.0f);
			portrait.play(new AniAlpha(0.0f, 1.0f, 83));
			dialogText.setX(100).setY(422);
			// The reverse move goes from x 100 by +100 over 83, ending at x 200 at 7000, where
			// step 22 sets x 200.
			dialogText.play(new AniMove(100, 0, 83));
			ifCount++;
		} 
		else if ((ifIdx == 22) && (dramaTime >= 7000)) { // IF
			portrait.setAlpha(1.0f);
			nameText.setVisible(true);
			dialogText.setVisible(true);
			dialogText.setText("这兔子长得好吓人，难不成还会咬人？");
			dialogText.setX(200).setY(422);
			ifCount++;
		} 
		else if ((ifIdx == 23) && (dramaTime >= 7333)) { // IF
			waitForClick();
			continueText.setVisible(true);
			ifCount++;
		} 
		else if ((ifIdx == 24) && (dramaTime >= 7417)) { // IF
			portrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			ifCount++;
		} 
		else if ((ifIdx == 25) && (dramaTime >= 7667)) { // IF
			dialogText.setVisible(true);
			dialogText.setText("突然，兔子身形暴涨，朝你冲来。");
			ifCount++;
		} 
		else if ((ifIdx == 26) && (dramaTime >= 7917)) { // IF
			rabbitAni.setX(575).setY(302);
			// 575 - 174 = 401 after 750, which is reached at 8667, when step 29 places the rabbit
			// at x 401.
			rabbitAni.play(new AniMove(-174, 0, 750));
			Jta rabbitAniJta = getTextureLoader().loadJta("res/ani0/dgw100400.jta", true);
			rabbitAniJta.bindAction(2);
			AniFrame rabbitAniFrame = new AniFrame(rabbitAni, rabbitAniJta, true);
			rabbitAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			rabbitAni.play(rabbitAniFrame);
			ifCount++;
		} 
		else if ((ifIdx == 27) && (dramaTime >= 8000)) { // IF
			// The second and third rabbits repeat the same move 83 and 166 later, at alpha 0.75
			// and 0.2; each ends at 401 when step 30 or 31 sets it there.
			rabbitAniSecond = new DramaAni(this);
			addChild(rabbitAniSecond);
			rabbitAniSecond.setX(575).setY(302);
			rabbitAniSecond.play(new AniMove(-174, 0, 750));
			Jta rabbitAniSecondJta = getTextureLoader().loadJta("res/ani0/dgw100400.jta", true);
			rabbitAniSecondJta.bindAction(2);
			AniFrame rabbitAniSecondFrame = new AniFrame(rabbitAniSecond, rabbitAniSecondJta, true);
			rabbitAniSecondFrame.setPlayMode(Ani.PlayMode.REPEAT);
			rabbitAniSecond.play(rabbitAniSecondFrame);
			rabbitAniSecond.setAlpha(0.75f);
			ifCount++;
		} 
		else if ((ifIdx == 28) && (dramaTime >= 8083)) { // IF
			rabbitAniThird = new DramaAni(this);
			addChild(rabbitAniThird);
			rabbitAniThird.setX(575).setY(302);
			rabbitAniThird.play(new AniMove(-174, 0, 750));
			Jta rabbitAniThirdJta = getTextureLoader().loadJta("res/ani0/dgw100400.jta", true);
			rabbitAniThirdJta.bindAction(2);
			AniFrame rabbitAniThirdFrame = new AniFrame(rabbitAniThird, rabbitAniThirdJta, true);
			rabbitAniThirdFrame.setPlayMode(Ani.PlayMode.REPEAT);
			rabbitAniThird.play(rabbitAniThirdFrame);
			rabbitAniThird.setAlpha(0.2f);
			ifCount++;
		} 
		else if ((ifIdx == 29) && (dramaTime >= 8667)) { // IF
			dialogText.setVisible(false);
			rabbitAni.setX(401).setY(302);
			// 401 - 121 = 280 and 302 - 22 = 280, so the move ends at (280, 280) at 9417, the
			// point step 32 sets; steps 33 and 34 do the same for the other two rabbits at 9500
			// and 9583.
			rabbitAni.play(new AniMove(-121, -22, 750));
			ifCount++;
		} 
		else if ((ifIdx == 30) && (dramaTime >= 8750)) { // IF
			rabbitAniSecond.setX(401).setY(302);
			rabbitAniSecond.play(new AniMove(-121, -22, 750));
			ifCount++;
		} 
		else if ((ifIdx == 31) && (dramaTime >= 8833)) { // IF
			rabbitAniThird.setX(401).setY(302);
			rabbitAniThird.play(new AniMove(-121, -22, 750));
			ifCount++;
		} 
		else if ((ifIdx == 32) && (dramaTime >= 9417)) { // IF
			rabbitAni.setX(280).setY(280);
			maskLayerA = new DramaAni(this);
			maskLayerA.toMask(0xff000000);
			addChild(maskLayerA);
			maskLayerA.setX(0).setY(0);
			maskLayerA.setAlpha(0.0f);
			// Both masks fade from 0 to 1 over 166 starting at 9417, reaching 1 at 9583, where
			// step 34 sets both to 1.
			maskLayerA.play(new AniAlpha(0.0f, 1.0f, 166));
			maskLayerB = new DramaAni(this);
			maskLayerB.toMask(0xff000000);
			addChild(maskLayerB);
			maskLayerB.setX(0).setY(0);
			maskLayerB.setAlpha(0.0f);
			maskLayerB.play(new AniAlpha(0.0f, 1.0f, 166));
			ifCount++;
		} 
		else if ((ifIdx == 33) && (dramaTime >= 9500)) { // IF
			rabbitAniSecond.setX(280).setY(280);
			ifCount++;
		} 
		else if ((ifIdx == 34) && (dramaTime >= 9583)) { // IF
			rabbitAniThird.setX(280).setY(280);
			maskLayerA.setAlpha(1.0f);
			maskLayerB.setAlpha(1.0f);
			ifCount++;
		} 
		else if ((ifIdx == 35) && (dramaTime >= 10833)) { // IF
			// After close, ifCount becomes 36, which no branch tests, so later calls do nothing.
			close();
			ifCount++;
		}
	}
}
