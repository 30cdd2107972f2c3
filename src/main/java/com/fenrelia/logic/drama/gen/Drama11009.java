/*
 * Plays a fixed, timed cutscene as a step machine. The host calls updateDrama repeatedly with the
 * elapsed drama time, and the inherited ifCount says which step runs next; below, "step N" means
 * the branch for ifCount N. A step fires once, when ifCount matches and dramaTime has reached its
 * threshold, and then increments ifCount, so steps run strictly in order and at most one runs per
 * call. Sprites built in early steps are kept in fields and later shown, hidden, given new text or
 * replayed, so any step that touches a field depends on the step that created it having already
 * run. Dialogue alternates show and hide steps around waitForClick, and the last step closes the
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

/**
 * 剧情 11009
 */
public final class Drama11009 extends DramaBase {
	/**
	 * Full-screen still added first, at the origin with full opacity, so every later child is
	 * drawn over it.
	 */
	private DramaAni backgroundImage;
	/**
	 * Both battle strips use one image; the bottom strip is the same picture flipped vertically
	 * and placed at y 382.
	 */
	private DramaAni topBackground;
	private DramaAni bottomBackground;
	/**
	 * Player battle sprite, looping action 0 of the animation returned by getRoleBattleJta.
	 */
	private DramaAni leftRoleAni;
	private DramaAni rightMonsterAni;
	/**
	 * Opening black mask; created and faded in step 0, then pinned transparent in step 1.
	 */
	private DramaAni fadeMask;
	/**
	 * Built once in step 2 and afterwards only toggled visible for each elder line, so steps 3
	 * onward need it to exist.
	 */
	private DramaAni elderPortrait;
	/**
	 * Shared by every speaker; each show step overwrites its text with the current speaker's name,
	 * using getRoleName for the player.
	 */
	private DramaAni nameLabel;
	
	private DramaAni dialogueLine1;
	
	/**
	 * Used only for two-line speeches; single-line steps leave it hidden because the hide step
	 * before them already hid it, and its old text stays set while hidden.
	 */
	private DramaAni dialogueLine2;
	
	private DramaAni continuePrompt;
	
	private DramaAni playerPortrait;
	private DramaAni wuxinPortrait;
	/**
	 * Started in step 16 and hidden in step 18.
	 */
	private DramaAni effectTjn612;
	/**
	 * Created in step 17, replayed in place by steps 29 and 31 with a freshly loaded animation,
	 * and hidden in step 40; those later steps rely on step 17 having run.
	 */
	private DramaAni effectDgw108;
	private DramaAni effectTjn501a;
	private DramaAni effectTjn501b;
	private DramaAni effectJq1001;
	/**
	 * Closing black mask, added last so it covers every other child.
	 */
	private DramaAni endFadeMask;
	/**
	 * Advances the cutscene by at most one step per call. Because each branch tests ifCount as
	 * well as dramaTime, a late call never skips steps: if the first call already has dramaTime
	 * 2000, it runs only step 0, the next call step 1, and so on, one step per call until ifCount
	 * reaches a step whose threshold is still ahead.
	 */
	@Override
	public void updateDrama(long dramaTime) {
		// Step 0 builds the whole stage in one call; addChild order sets the stacking, with the
		// background first and the fade mask last so it starts covering everything.
		if(ifCount == 0 && dramaTime >= 0) {
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90011.png");
			addChild(backgroundImage);
			backgroundImage.setX(0).setY(0);
			backgroundImage.setAlpha(1f);
			
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			
			topBackground = new DramaAni(this);
			topBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(topBackground);
			topBackground.setX(0).setY(0);
			
			bottomBackground = new DramaAni(this);
			bottomBackground.toImage("res/img00/battle_nr_bj_ditu.png");
			bottomBackground.flipY();
			addChild(bottomBackground);
			bottomBackground.setX(0).setY(382);
			
			leftRoleAni = new DramaAni(this);
			addChild(leftRoleAni);
			leftRoleAni.setX(250).setY(302);
			
			// The role animation is loaded and framed with the flag false, while the monster below
			// passes true to both loadJta and AniFrame; in each case bindAction(0) is called
			// before the frame is built.
			Jta leftRoleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			leftRoleJta.bindAction(0);
			AniFrame leftRoleFrame = new AniFrame(leftRoleAni, leftRoleJta, false);
			leftRoleFrame.setPlayMode(Ani.PlayMode.REPEAT);
			leftRoleAni.play(leftRoleFrame);
			
			rightMonsterAni = new DramaAni(this);
			addChild(rightMonsterAni);
			rightMonsterAni.setX(580).setY(302);
			
			Jta rightMonsterJta = getTextureLoader().loadJta("res/ani0/dgw101900.jta", true);
			rightMonsterJta.bindAction(0);
			AniFrame rightMonsterFrame = new AniFrame(rightMonsterAni, rightMonsterJta, true);
			rightMonsterFrame.setPlayMode(Ani.PlayMode.REPEAT);
			rightMonsterAni.play(rightMonsterFrame);
			
			fadeMask = new DramaAni(this);
			fadeMask.toMask(0xff000000);
			addChild(fadeMask);
			fadeMask.setX(0).setY(0);
			fadeMask.setAlpha(1f);
			// The fade runs from 1 to 0 over 1083, the same time at which step 1 fires.
			fadeMask.play(new AniAlpha(1f, 0.0f, 1083));
			
			ifCount++;
		}
		else if(ifCount == 1 && dramaTime >= 1083) {
			// Pins alpha to 0 so the mask ends fully transparent whatever value the fade last
			// reached.
			fadeMask.setAlpha(0f);
			
			ifCount++;
		}
		else if(ifCount == 2 && dramaTime >= 1333) {
			// First dialogue: the portrait, name label, both text lines and the prompt are created
			// here once, and every later dialogue step reuses these same sprites.
			elderPortrait = new DramaAni(this);
			elderPortrait.toImage("res/img10/zzbnp100441.png");
			addChild(elderPortrait);
			elderPortrait.setX(0).setY(241);
			elderPortrait.setVisible(true);
			
			nameLabel = new DramaAni(this);
			nameLabel.toText();
			addChild(nameLabel);
			nameLabel.setX(197).setY(395);
			nameLabel.setTextColor(0xfffff000);
			nameLabel.setText("试炼长老");
			
			dialogueLine1 = new DramaAni(this);
			dialogueLine1.toText();
			addChild(dialogueLine1);
			dialogueLine1.setX(225).setY(422);
			dialogueLine1.setTextColor(0xffffffff);
			dialogueLine1.setText("…此人便是王护法所说的那个小子……得在这试炼中把");
			
			dialogueLine2 = new DramaAni(this);
			dialogueLine2.toText();
			addChild(dialogueLine2);
			dialogueLine2.setX(225).setY(450);
			dialogueLine2.setTextColor(0xffffffff);
			dialogueLine2.setText("他解决掉……否则不好跟王护法交代。");
			
			continuePrompt = new DramaAni(this);
			continuePrompt.toText();
			addChild(continuePrompt);
			continuePrompt.setX(600).setY(460);
			continuePrompt.setTextColor(0xfffff000);
			continuePrompt.setText("点击继续");
			continuePrompt.setTextSize(15);
			
			// Most show steps are followed 250 later by their hide step (here 1333 then 1583), and
			// the next show comes 83 or 84 after that.
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 3 && dramaTime >= 1583) {
			// Hide step: hides every dialogue sprite, dialogueLine2 included, so the next
			// single-line step starts with it hidden.
			elderPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			dialogueLine2.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 4 && dramaTime >= 1667) {
			// Created at step 4 and reused at steps 8 and 12; it sits at the same spot as the
			// elder portrait so the two stand in for each other.
			playerPortrait = new DramaAni(this);
			playerPortrait.toImage(getRolePortrait());
			addChild(playerPortrait);
			playerPortrait.setX(0).setY(241);
			playerPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText(getRoleName());
			
			dialogueLine1.setVisible(true);
			// Only dialogueLine1 is made visible; dialogueLine2 keeps its earlier text but stays
			// hidden since step 3.
			dialogueLine1.setText("长老，我这算通过试炼了么？");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 5 && dramaTime >= 1917) {
			playerPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 6 && dramaTime >= 2000) {
			elderPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("试炼长老");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("且慢，你体格有些奇特，所以试炼也和其他人有些不同。");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 7 && dramaTime >= 2250) {
			elderPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 8 && dramaTime >= 2333) {
			playerPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText(getRoleName());
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("额，还有什么试炼？");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 9 && dramaTime >= 2583) {
			playerPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 10 && dramaTime >= 2667) {
			elderPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("试炼长老");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("须得看看你的体格强悍程度…你若不躲不闪地硬接下我");
			
			dialogueLine2.setVisible(true);
			dialogueLine2.setText("一掌，就算你通过吧。");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 11 && dramaTime >= 2917) {
			elderPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			dialogueLine2.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 12 && dramaTime >= 3000) {
			playerPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText(getRoleName());
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("这……");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 13 && dramaTime >= 3250) {
			playerPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 14 && dramaTime >= 3333) {
			elderPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("试炼长老");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("准备好，我就开始了！");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 15 && dramaTime >= 3583) {
			elderPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 16 && dramaTime >= 3833) {
			// Played without REPEAT at 349,332, the point later shared by the dgw108 and jq1001
			// effects.
			effectTjn612 = new DramaAni(this);
			addChild(effectTjn612);
			effectTjn612.setX(349).setY(332);
			
			Jta effectTjn612Jta = getTextureLoader().loadJta("res/ani0/tjn612101.jta", false);
			effectTjn612Jta.bindAction(0);
			AniFrame effectTjn612Frame = new AniFrame(effectTjn612, effectTjn612Jta, false);
			effectTjn612.play(effectTjn612Frame);
			
			ifCount++;
		}
		else if(ifCount == 17 && dramaTime >= 4083) {
			effectDgw108 = new DramaAni(this);
			addChild(effectDgw108);
			effectDgw108.setX(349).setY(332);
			
			Jta effectDgw108Jta = getTextureLoader().loadJta("res/ani0/dgw108000.jta", false);
			effectDgw108Jta.bindAction(0);
			AniFrame effectDgw108Frame = new AniFrame(effectDgw108, effectDgw108Jta, false);
			// Set to loop, unlike the tjn612 effect started one step earlier.
			effectDgw108Frame.setPlayMode(Ani.PlayMode.REPEAT);
			effectDgw108.play(effectDgw108Frame);
			
			ifCount++;
		}
		else if(ifCount == 18 && dramaTime >= 4833) {
			// Hidden 1000 after it started at 3833.
			effectTjn612.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 19 && dramaTime >= 5083) {
			// Third speaker's portrait, created at step 19 and reused at steps 23, 27 and 35.
			wuxinPortrait = new DramaAni(this);
			wuxinPortrait.toImage("res/img10/zzbnp100731.png");
			addChild(wuxinPortrait);
			wuxinPortrait.setX(0).setY(241);
			wuxinPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("闫无心");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("我的徒弟呢？我的徒弟呢？");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 20 && dramaTime >= 5333) {
			wuxinPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 21 && dramaTime >= 5417) {
			elderPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("试炼长老");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("闫长老，我们这儿还在试炼呢，等试炼完便会把新弟子");
			
			dialogueLine2.setVisible(true);
			dialogueLine2.setText("派去无心山谷。");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 22 && dramaTime >= 5667) {
			elderPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			dialogueLine2.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 23 && dramaTime >= 5750) {
			wuxinPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("闫无心");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("真麻烦，我急缺一个徒儿帮我熬药。快点快点，还试炼");
			
			dialogueLine2.setVisible(true);
			dialogueLine2.setText("个屁啊，就这个小家伙啦！");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 24 && dramaTime >= 6000) {
			wuxinPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			dialogueLine2.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 25 && dramaTime >= 6083) {
			elderPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("试炼长老");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("这恐怕不太合适吧？");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 26 && dramaTime >= 6250) {
			elderPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 27 && dramaTime >= 6333) {
			wuxinPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("闫无心");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("嗯？！！！");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 28 && dramaTime >= 6583) {
			wuxinPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 29 && dramaTime >= 6750) {
			// Reloads the same file and binds action 2 into a new frame on the existing sprite; no
			// REPEAT is set here, and step 31, 500 later at 7250, puts the looping action 0 back.
			Jta effectDgw108Jta = getTextureLoader().loadJta("res/ani0/dgw108000.jta", false);
			effectDgw108Jta.bindAction(2);
			AniFrame effectDgw108Frame = new AniFrame(effectDgw108, effectDgw108Jta, false);
			effectDgw108.play(effectDgw108Frame);
			
			ifCount++;
		}
		else if(ifCount == 30 && dramaTime >= 7083) {
			// Two copies of the same effect run in separate sprites, this one at 450,352 and step
			// 32's at 480,252, so each can be hidden on its own at 8083 and 8333.
			effectTjn501a = new DramaAni(this);
			addChild(effectTjn501a);
			effectTjn501a.setX(450).setY(352);
			
			Jta effectTjn501aJta = getTextureLoader().loadJta("res/ani0/tjn501101.jta", false);
			effectTjn501aJta.bindAction(0);
			AniFrame effectTjn501aFrame = new AniFrame(effectTjn501a, effectTjn501aJta, false);
			effectTjn501a.play(effectTjn501aFrame);
			
			ifCount++;
		}
		else if(ifCount == 31 && dramaTime >= 7250) {
			Jta effectDgw108Jta = getTextureLoader().loadJta("res/ani0/dgw108000.jta", false);
			effectDgw108Jta.bindAction(0);
			AniFrame effectDgw108Frame = new AniFrame(effectDgw108, effectDgw108Jta, false);
			effectDgw108Frame.setPlayMode(Ani.PlayMode.REPEAT);
			effectDgw108.play(effectDgw108Frame);
			
			ifCount++;
		}
		else if(ifCount == 32 && dramaTime >= 7333) {
			effectTjn501b = new DramaAni(this);
			addChild(effectTjn501b);
			effectTjn501b.setX(480).setY(252);
			
			Jta effectTjn501bJta = getTextureLoader().loadJta("res/ani0/tjn501101.jta", false);
			effectTjn501bJta.bindAction(0);
			AniFrame effectTjn501bFrame = new AniFrame(effectTjn501b, effectTjn501bJta, false);
			effectTjn501b.play(effectTjn501bFrame);
			
			ifCount++;
		}
		else if(ifCount == 33 && dramaTime >= 8083) {
			effectTjn501a.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 34 && dramaTime >= 8333) {
			effectTjn501b.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 35 && dramaTime >= 8583) {
			wuxinPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("闫无心");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("我不管，今晚我见不到我这个新弟子，我就找你算账！");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 36 && dramaTime >= 8833) {
			wuxinPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 37 && dramaTime >= 8917) {
			elderPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("试炼长老");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("好的，好的，晚辈知道了。");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 38 && dramaTime >= 9167) {
			elderPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 39 && dramaTime >= 9417) {
			// Last effect at the shared point; the looping dgw108 is hidden 83 later in step 40,
			// and this one at step 41.
			effectJq1001 = new DramaAni(this);
			addChild(effectJq1001);
			effectJq1001.setX(349).setY(332);
			
			Jta effectJq1001Jta = getTextureLoader().loadJta("res/ani0/jq1001.jta", false);
			effectJq1001Jta.bindAction(0);
			AniFrame effectJq1001Frame = new AniFrame(effectJq1001, effectJq1001Jta, false);
			effectJq1001.play(effectJq1001Frame);
			
			ifCount++;
		}
		else if(ifCount == 40 && dramaTime >= 9500) {
			effectDgw108.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 41 && dramaTime >= 10417) {
			effectJq1001.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 42 && dramaTime >= 10667) {
			elderPortrait.setVisible(true);
			
			nameLabel.setVisible(true);
			nameLabel.setText("试炼长老");
			
			dialogueLine1.setVisible(true);
			dialogueLine1.setText("算你好运！竟然阴差阳错被这个老家伙救了。");
			
			continuePrompt.setVisible(true);
			
			waitForClick();
			
			ifCount++;
		}
		else if(ifCount == 43 && dramaTime >= 10917) {
			elderPortrait.setVisible(false);
			
			nameLabel.setVisible(false);
			
			dialogueLine1.setVisible(false);
			
			continuePrompt.setVisible(false);
			
			ifCount++;
		}
		else if(ifCount == 44 && dramaTime >= 11083) {
			// Closing fade from transparent to opaque over 500, so the final step's 11583
			// threshold is 11083 plus 500.
			endFadeMask = new DramaAni(this);
			endFadeMask.toMask(0xff000000);
			addChild(endFadeMask);
			endFadeMask.setX(0).setY(0);
			endFadeMask.setAlpha(0f);
			endFadeMask.play(new AniAlpha(0.0f, 1f, 500));
			
			ifCount++;
		}
		else if(ifCount == 45 && dramaTime >= 11583) {
			// Forces full opacity before close so the last frame is black even if the fade fell
			// short; ifCount then becomes 46, which matches no branch, so later calls do nothing.
			endFadeMask.setAlpha(1f);
			close();
			
			ifCount++;
		}
	}
}
