/*
 * Plays one scripted scene as a chain of timed steps. Each call to updateDrama runs at most one
 * step, picked by the inherited ifCount counter and the elapsed duration passed in. Step 0 builds
 * the backdrop, three looping actors and a fade-in mask. The middle steps take turns showing and
 * hiding a portrait, a speaker name, dialogue and a prompt, calling waitForClick after each shown
 * line. The DramaAni fields carry objects from the step that creates them to later steps that
 * reuse them, and the last step fades out and closes the scene.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11133 extends DramaBase{

	/**
	 * Because of the else-if chain, a call runs only the branch whose index equals ifCount and
	 * whose threshold duration has reached, and every branch ends with ifCount++. If duration
	 * jumps from 0 to 2000 in one call, only step 0 runs; steps 1, 2 and so on follow on later
	 * calls, one per call. After step 13 the counter is 14, no branch matches, and later calls do
	 * nothing.
	 */
	@Override
	public void updateDrama(long duration) {
		if (ifCount == 0 && duration >= 0) {
			background = new DramaAni(this);
			background.toImage("res/img10/zzbcq90001.png");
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
			// The same map image is reused for the lower band, mirrored by flipY and placed at y
			// 382 instead of 0.
			mapBottom.flipY();
			addChild(mapBottom);
			mapBottom.setX(0).setY(382);
			
			leftActor = new DramaAni(this);
			addChild(leftActor);
			leftActor.setX(180).setY(250);
			
			// The boolean given to loadJta is passed again to the AniFrame constructor; rightActor
			// is the only actor that gets true.
			Jta jta1 = this.getTextureLoader().loadJta("res/ani0/dgw109400.jta", false);
			jta1.bindAction(0);
			AniFrame ani1 = new AniFrame(leftActor, jta1, false);
			// REPEAT keeps this loop running through all later steps, since none of them stops or
			// replaces it.
			ani1.setPlayMode(Ani.PlayMode.REPEAT);
			leftActor.play(ani1);
			
			roleActor = new DramaAni(this);
			addChild(roleActor);
			
			roleActor.setX(250).setY(302);
			// The role actor's animation comes from the inherited getRoleBattleJta rather than a
			// fixed file like the other two actors.
			Jta roleJta = this.getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleJta.bindAction(0);
			AniFrame roleAni = new AniFrame(roleActor, roleJta, false);
			roleAni.setPlayMode(Ani.PlayMode.REPEAT);
			roleActor.play(roleAni);
			
			rightActor = new DramaAni(this);
			addChild(rightActor);
			rightActor.setX(580).setY(302);
			
			Jta jta2 = this.getTextureLoader().loadJta("res/ani0/dgw107700.jta", true);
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
				
				// The fade length of 1083 - 0 equals the gap from this step's threshold (0) to
				// step 1's (1083), so the ramp from 1.0f to 0.0f spans the whole wait.
				AniAlpha ani = new AniAlpha(1.0f, 0.0f, 1083 - 0);
				fadeFromBlack.play(ani);
			}
			ifCount++;
			
		} else if (ifCount == 1 && duration >= 1083) {
			// Sets the end alpha directly instead of relying on where the animation stopped.
			fadeFromBlack.setAlpha(0.0f);
			
			ifCount++;
			
		} else if (ifCount == 2 && duration >= 1333) {
			// nameText, dialogText and continueText are created only here and reused by every
			// later dialogue step, which only toggles visibility and changes text. Run before this
			// step, those steps would throw a NullPointerException on the still-null fields.
			portraitA = new DramaAni(this);
			portraitA.toImage("res/img10/zzbnp100341.png");
			addChild(portraitA);
			portraitA.setX(0).setY(241);
			portraitA.setVisible(true);
			
			nameText = new DramaAni(this);
			nameText.toText();
			addChild(nameText);
			nameText.setX(197).setY(395);
			nameText.setTextColor(0xFFFFF000);
			nameText.setText("穆兰神师");
			
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(225).setY(422);
			dialogText.setTextColor(0xFFFFFFFF);
			dialogText.setText("想不到还能在天澜草原上看见你。");
			
			continueText = new DramaAni(this);
			continueText.toText();
			addChild(continueText);
			continueText.setX(600).setY(460);
			continueText.setTextColor(0xFFFFF000);
			continueText.setText("点击继续");
			continueText.setTextSize(15);
			
			// ifCount still advances below, so step 3 (the hide step) comes next once duration
			// reaches 1583.
			this.waitForClick();
			
			ifCount++;
			
		} else if (ifCount == 3 && duration >= 1583) {
			portraitA.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			
			ifCount++;
			
		} else if (ifCount == 4 && duration >= 1667) {
			portraitB = new DramaAni(this);
			portraitB.toImage("res/img10/zzbnp100061.png");
			addChild(portraitB);
			portraitB.setX(0).setY(241);
			portraitB.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText("天澜圣女");
			
			dialogText.setVisible(true);
			dialogText.setText("天澜草原这么神圣的土地容不下你这种败类。");
			
			this.continueText.setVisible(true);
			
			this.waitForClick();
			
			ifCount++;
			
		} else if (ifCount == 5 && duration >= 1917) {
			portraitB.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			
			ifCount++;
			
		} else if (ifCount == 6 && duration >= 2000) {
			// portraitA is the object from step 2, shown again rather than recreated; only the
			// text changes.
			portraitA.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText("穆兰神师");
			
			dialogText.setVisible(true);
			dialogText.setText("你的性子还是一点没变，不知道功力有没有变化，会不");
			
			// The line is split across two text objects at y 422 and y 450. dialogTextSecond
			// exists only from this step on and is hidden again in step 7.
			dialogTextSecond = new DramaAni(this);
			dialogTextSecond.toText();
			addChild(dialogTextSecond);
			dialogTextSecond.setX(225).setY(450);
			dialogTextSecond.setTextColor(0xFFFFFFFF);
			dialogTextSecond.setText("会再次夹着尾巴逃走。");
			
			this.continueText.setVisible(true);
			
			this.waitForClick();
			
			ifCount++;
			
		} else if (ifCount == 7 && duration >= 2250) {
			portraitA.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			dialogTextSecond.setVisible(false);
			continueText.setVisible(false);
			
			ifCount++;
			
		} else if (ifCount == 8 && duration >= 2333) {
			portraitB.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText("天澜圣女");
			
			dialogText.setVisible(true);
			dialogText.setText("今天我就要代表天澜的先烈，除去你这个草原的败类。");
			
			this.continueText.setVisible(true);
			
			this.waitForClick();
			
			ifCount++;
			
		} else if (ifCount == 9 && duration >= 2583) {
			portraitB.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			
			ifCount++;

		} else if (ifCount == 10 && duration >= 2667) {
			rolePortrait = new DramaAni(this);
			rolePortrait.toImage(getRolePortrait());
			addChild(rolePortrait);
			rolePortrait.setX(0).setY(241);
			rolePortrait.setVisible(true);
			
			nameText.setVisible(true);
			nameText.setText(getRoleName());
			
			dialogText.setVisible(true);
			dialogText.setText("这个穆兰神师法力深厚，让我先来会一会他。");
			
			this.continueText.setVisible(true);
			
			this.waitForClick();
			
			ifCount++;
			
		} else if (ifCount == 11 && duration >= 2917) {
			rolePortrait.setVisible(false);
			nameText.setVisible(false);
			dialogText.setVisible(false);
			continueText.setVisible(false);
			
			ifCount++;
			
		} else if (ifCount == 12 && duration >= 3083) {
			fadeToBlack = new DramaAni(this);
			fadeToBlack.toMask(0xFF000000);
			addChild(fadeToBlack);
			fadeToBlack.setX(0).setY(0);
			fadeToBlack.setAlpha(0.0f);
			
			// The fade length of 500 matches the gap from this threshold (3083) to the final one
			// (3583).
			AniAlpha ani = new AniAlpha(0.0f, 1.0f, 500 - 0);
			fadeToBlack.play(ani);
			
			ifCount++;
			
		} else if (ifCount == 13 && duration >= 3583) {
			fadeToBlack.setAlpha(1.0f);
			
			// close comes after the alpha is pinned to 1.0f. The increment that follows moves
			// ifCount to 14, so no branch runs again if updateDrama is called after closing.
			this.close();
			
			ifCount++;
			
		}
		
	}
	
	/**
	 * Each field stays null until the step that creates it, and later steps use it without a null
	 * check, so steps must run in counter order.
	 */
	private DramaAni background;
	private DramaAni mapBottom;
	private DramaAni fadeToBlack;
	private DramaAni leftActor;
	private DramaAni roleActor;
	private DramaAni rightActor;
	private DramaAni fadeFromBlack;
	private DramaAni rolePortrait;
	private DramaAni portraitB;
	private DramaAni portraitA;
	private DramaAni nameText;
	private DramaAni dialogText;
	private DramaAni mapTop;
	private DramaAni dialogTextSecond;
	private DramaAni continueText;
	
}
