/*
 * Plays a timed, scripted dialogue scene over a battle backdrop. updateDrama receives the elapsed
 * dramaTime and uses the inherited ifCount as a step index; it runs at most one step per call, and
 * only once that step's time threshold is reached. Step 0 builds the backdrop, three looping
 * sprites and a black mask that fades out. Later steps alternate between showing a portrait with a
 * line of text, calling waitForClick, and hiding them. The last two steps fade to black and call
 * close.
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
 * 剧情对话
 */
public final class Drama11116 extends DramaBase {

	/**
	 * Every field stays null until the step that creates it runs, so later steps depend on earlier
	 * steps having run first.
	 */
	private DramaAni background;
	private DramaAni reflectionBackground;
	private DramaAni continueHint;
	private DramaAni fadeMask;
	private DramaAni roleSprite;
	private DramaAni effectSprite;
	private DramaAni rightSprite;
	private DramaAni blackMask;
	private DramaAni portrait;
	private DramaAni enemyPortrait;
	private DramaAni rolePortrait;
	private DramaAni nameText;
	private DramaAni sceneBackground;
	private DramaAni dialogueText;

	@Override
	public void updateDrama(long dramaTime) {
		// Each case does nothing until dramaTime reaches its threshold, and then it advances
		// ifCount. A late call with a large dramaTime therefore runs only one step, and the
		// remaining steps follow on later calls.
		switch (ifCount) {
		case 0:
			if (dramaTime >= 0) {
				background = new DramaAni(this);
				background.toImage("res/img10/zzbcq90008.png");
				addChild(background);
				background.setX(0).setY(0);
				background.setAlpha(1);
				// 播放背景音乐
				SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
				sceneBackground = new DramaAni(this);
				sceneBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(sceneBackground);
				sceneBackground.setX(0).setY(0);
				reflectionBackground = new DramaAni(this);
				reflectionBackground.toImage("res/img00/battle_nr_bj_ditu.png");
				// A second copy of the same backdrop is flipped with flipY and placed at y 382,
				// below the unflipped copy at 0,0.
				reflectionBackground.flipY();
				addChild(reflectionBackground);
				reflectionBackground.setX(0).setY(382);
				roleSprite = new DramaAni(this);
				addChild(roleSprite);
				roleSprite.setX(250).setY(302);
				Jta rolePVEJta = getTextureLoader().loadJta(getRoleBattleJta(),
						false);
				rolePVEJta.bindAction(0);
				AniFrame rolePVEAni = new AniFrame(roleSprite, rolePVEJta, false);
				rolePVEAni.setPlayMode(Ani.PlayMode.REPEAT);
				roleSprite.play(rolePVEAni);
				effectSprite = new DramaAni(this);
				addChild(effectSprite);
				effectSprite.setX(180).setY(252);
				Jta effectJta = getTextureLoader().loadJta("res/ani0/djs120501.jta", false);
				effectJta.bindAction(0);
				AniFrame effectAni = new AniFrame(effectSprite, effectJta, false);
				effectAni.setPlayMode(Ani.PlayMode.REPEAT);
				effectSprite.play(effectAni);
				rightSprite = new DramaAni(this);
				addChild(rightSprite);
				rightSprite.setX(580).setY(302);
				// The right-side sprite passes true to both loadJta and AniFrame, while the role
				// sprite and the effect sprite pass false.
				Jta rightPVEJta = getTextureLoader().loadJta("res/ani0/dgw108500.jta", true);
				rightPVEJta.bindAction(0);
				AniFrame rightPVEAni = new AniFrame(rightSprite, rightPVEJta, true);
				rightPVEAni.setPlayMode(Ani.PlayMode.REPEAT);
				rightSprite.play(rightPVEAni);
				blackMask = new DramaAni(this);
				blackMask.toMask(0xff000000);
				addChild(blackMask);
				blackMask.setX(0).setY(0);
				blackMask.setAlpha(1);
				// The mask starts opaque and is animated from alpha 1 to 0 over 1083. Step 1 waits
				// for that same 1083 and then sets alpha to exactly 0.
				blackMask.play(new AniAlpha(1, 0, 1083));
				ifCount++;
			}
			break;
		case 1:
			if (dramaTime >= 1083) {
				blackMask.setAlpha(0);
				ifCount++;
			}
			break;
		case 2:
			if (dramaTime >= 1333) {
				portrait = new DramaAni(this);
				portrait.toImage(getRolePortrait());
				addChild(portrait);
				portrait.setX(0).setY(241);
				portrait.setVisible(true);
				// The name, dialogue and hint texts are created only in this step. Steps 4 and 6
				// reuse them and change only their visibility and text, so they would hit null
				// fields if this step had not run.
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197).setY(395);
				nameText.setTextColor(0xfffff000);
				nameText.setText(getRoleName());
				dialogueText = new DramaAni(this);
				dialogueText.toText();
				addChild(dialogueText);
				dialogueText.setX(225).setY(422);
				dialogueText.setTextColor(0xffffffff);
				dialogueText.setText("可以感觉到韩立的分神就在这只七级毒蛟体内！");
				continueHint = new DramaAni(this);
				continueHint.toText();
				addChild(continueHint);
				continueHint.setX(600).setY(460);
				continueHint.setTextColor(0xfffff000);
				continueHint.setText("点击继续");
				continueHint.setTextSize(15);
				waitForClick();
				ifCount++;
			}
			break;
		case 3:
			if (dramaTime >= 1583) {
				portrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 4:
			if (dramaTime >= 1667) {
				// This speaker uses a fixed image and a fixed name string, while the player's
				// lines use getRolePortrait and getRoleName.
				enemyPortrait = new DramaAni(this);
				enemyPortrait.toImage("res/img10/zzbnp100031.png");
				addChild(enemyPortrait);
				enemyPortrait.setX(0).setY(241);
				enemyPortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText("肖遥");
				dialogueText.setVisible(true);
				dialogueText.setText("毒蛟已经躁动不安起来，它也感觉到你的存在了！");
				continueHint.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 5:
			if (dramaTime >= 1917) {
				enemyPortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 6:
			if (dramaTime >= 2000) {
				rolePortrait = new DramaAni(this);
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
				rolePortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText(getRoleName());
				dialogueText.setVisible(true);
				dialogueText.setText("我们快点动手吧！");
				continueHint.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 7:
			if (dramaTime >= 2250) {
				rolePortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 8:
			if (dramaTime >= 2333) {
				fadeMask = new DramaAni(this);
				fadeMask.toMask(0xff000000);
				addChild(fadeMask);
				fadeMask.setX(0).setY(0);
				fadeMask.setAlpha(0);
				// The fade starts at 2333 and lasts 667, so the mask reaches full opacity at 3000,
				// which is the final step's threshold.
				fadeMask.play(new AniAlpha(0, 1, 667));
				ifCount++;
			}
			break;
		case 9:
			if (dramaTime >= 3000) {
				fadeMask.setAlpha(1);
				// After close, ifCount moves past the last case, so later calls match no case and
				// do nothing.
				close();
				ifCount++;
			}
			break;
		}
	}
}
