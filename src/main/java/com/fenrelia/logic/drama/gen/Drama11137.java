/*
 * Plays a ten-step timed scene: each updateDrama call checks the inherited ifCount against its
 * step index and the elapsed duration against that step's threshold, runs at most one step, and
 * advances the counter. Step 0 loads the backdrop, music, three looping actors and a fade-in mask.
 * Later steps show and hide dialogue around waitForClick, then fade out and close. The fields keep
 * display objects alive between steps, so objects made in step 2 are retexted and toggled by the
 * steps after it.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11137 extends DramaBase{
	
	/**
	 * Each branch ends with ifCount++, so the chain moves forward one step per call at most, even
	 * when duration is already past several thresholds. Once step 9 has run, the counter is 10 and
	 * every later call falls through without effect.
	 */
	@Override
	public void updateDrama(long duration) {
		if (ifCount == 0 && duration >= 0) {
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90003.png");
			addChild(background);
			background.setX(0).setY(0);
			background.setAlpha(1.0f);
			
			// "播放背景音乐"
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			
			mapTop = new DramaAni(this);
			mapTop.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(mapTop);
			mapTop.setX(0).setY(0);
			
			mapBottom = new DramaAni(this);
			mapBottom.toImage("res/img00/battle_nr_bj_ditu.png");
			// flipY mirrors the reused map image for the lower band placed at y 382.
			mapBottom.flipY();
			addChild(mapBottom);
			mapBottom.setX(0).setY(382);
			
			roleActor = new DramaAni(this);
			addChild(roleActor);
			
			roleActor.setX(250).setY(302);
			// Unlike the fixed-file actors, the role's animation comes from the inherited
			// getRoleBattleJta.
			Jta roleJta = this.getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleJta.bindAction(0);
			AniFrame roleAni = new AniFrame(roleActor, roleJta, false);
			roleAni.setPlayMode(Ani.PlayMode.REPEAT);
			roleActor.play(roleAni);
			
			leftActor = new DramaAni(this);
			addChild(leftActor);
			leftActor.setX(180).setY(252);
			
			Jta jta1 = this.getTextureLoader().loadJta("res/ani0/dgw110600.jta", false);
			jta1.bindAction(0);
			AniFrame ani1 = new AniFrame(leftActor, jta1, false);
			ani1.setPlayMode(Ani.PlayMode.REPEAT);
			leftActor.play(ani1);
			
			rightActor = new DramaAni(this);
			addChild(rightActor);
			rightActor.setX(580).setY(302);
			
			// Both the loadJta flag and the AniFrame flag are true only for rightActor; they are
			// passed together and kept equal.
			Jta jta2 = this.getTextureLoader().loadJta("res/ani0/dgw103000.jta", true);
			jta2.bindAction(0);
			AniFrame ani2 = new AniFrame(rightActor, jta2, true);
			ani2.setPlayMode(Ani.PlayMode.REPEAT);
			rightActor.play(ani2);
			
			{
				fadeFromBlack = new DramaAni(this);
				fadeFromBlack.toMask(0xFF000000);
				addChild(fadeFromBlack);
				fadeFromBlack.setX(0).setY(0);
				fadeFromBlack.setAlpha(1.0f);
				
				// The 1083-long fade ends when step 1's threshold of 1083 is reached, and step 1
				// then sets the final alpha.
				AniAlpha ani = new AniAlpha(1.0f, 0.0f, 1083 - 0);
				fadeFromBlack.play(ani);
			}
			ifCount++;
			
		} else if (ifCount == 1 && duration >= 1083) {
			fadeFromBlack.setAlpha(0.0f);
			
			ifCount++;
			
		} else if (ifCount == 2 && duration >= 1333) {
			portraitA = new DramaAni(this);
			portraitA.toImage("res/img10/zzbnp100521.png");
			addChild(portraitA);
			portraitA.setX(0).setY(241);
			portraitA.setVisible(true);
			
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xFFFFF000);
			nameText.setText("南宫婉");
			
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225).setY(422);
			dialogText.setTextColor(0xFFFFFFFF);
			dialogText.setText("快点将五行尊者除去，不然韩立的分神没办法脱离灵缈");
			
			// The first sentence is split between dialogText and this object at y 450, so this one
			// holds only its tail.
			dialogTextSecond = new DramaAni(this);
			dialogTextSecond.toText();
			addChild(dialogTextSecond);
			dialogTextSecond.setX(225).setY(450);
			dialogTextSecond.setTextColor(0xFFFFFFFF);
			dialogTextSecond.setText("园。");
			
			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600).setY(460);
			continueText.setTextColor(0xFFFFF000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);
			
			// ifCount still advances below, so step 3 runs as soon as duration reaches 1583.
			this.waitForClick();
			
			ifCount++;
			
		} else if (ifCount == 3 && duration >= 1583) {
			portraitA.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextSecond.setVisible(false);
			continueText.setVisible(false);
			
			ifCount++;
			
		} else if (ifCount == 4 && duration >= 1667) {
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			
			dialogText.setVisible(true);
			// This line fits on dialogText alone; dialogTextSecond stays hidden from step 3
			// through the end.
			dialogText.setText("这里灵气和魔气都很浓厚，妖物在这里比外面更为强大。");
			
			this.continueText.setVisible(true);
			
			this.waitForClick();
			
			ifCount++;
			
		} else if (ifCount == 5 && duration >= 1917) {
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			
			ifCount++;
			
		} else if (ifCount == 6 && duration >= 2000) {
			portraitB = new DramaAni(this);
			// portraitB uses the same image file as portraitA, as a separate object that only
			// steps 6 and 7 touch.
			portraitB.toImage("res/img10/zzbnp100521.png");
			addChild(portraitB);
			portraitB.setX(0).setY(241);
			portraitB.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText("南宫婉");
			
			dialogText.setVisible(true);
			dialogText.setText("小心它的攻击。");
			
			this.continueText.setVisible(true);
			
			this.waitForClick();
			
			ifCount++;
			
		} else if (ifCount == 7 && duration >= 2250) {
			portraitB.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			
			ifCount++;
			
		} else if (ifCount == 8 && duration >= 2333) {
			fadeToBlack = new DramaAni(this);
			fadeToBlack.toMask(0xFF000000);
			addChild(fadeToBlack);
			fadeToBlack.setX(0).setY(0);
			fadeToBlack.setAlpha(0.0f);
			
			// 2333 + 667 = 3000, which lines the end of the fade up with step 9's threshold.
			AniAlpha ani = new AniAlpha(0.0f, 1.0f, 667 - 0);
			fadeToBlack.play(ani);
			
			ifCount++;
			
		} else if (ifCount == 9 && duration >= 3000) {
			fadeToBlack.setAlpha(1.0f);
			
			// close follows the alpha pin to 1.0f. The counter then becomes 10, so no branch fires
			// again.
			this.close();
			
			ifCount++;
			
		}
	}
	
	/**
	 * Fields stay null until their creating step runs. Hide and show steps use them without
	 * checks, which ties them to the counter order.
	 */
	private DramaAni background;
	private DramaAni mapBottom;
	private DramaAni fadeToBlack;
	private DramaAni roleActor;
	private DramaAni leftActor;
	private DramaAni rightActor;
	private DramaAni fadeFromBlack;
	private DramaAni portraitA;
	private DramaAni rolePortrait;
	private DramaAni portraitB;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni mapTop;
	private DramaAni dialogTextSecond;
	private DramaAni continueText;
	
}
