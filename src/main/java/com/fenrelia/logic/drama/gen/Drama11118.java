/*
 * Plays a short timed dialogue scene in which a fixed speaker and the player's role each say one
 * line. updateDrama uses the inherited ifCount as a step index and runs at most one step per call
 * once dramaTime reaches that step's threshold. Step 0 builds the backdrop, the role sprite and
 * three looping right-side sprites, then fades in from black. Steps 2 and 4 show a portrait with
 * text and call waitForClick; steps 3 and 5 hide them. Steps 6 and 7 fade to black and call close.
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
public final class Drama11118 extends DramaBase {

	private DramaAni background;
	private DramaAni reflectionBackground;
	private DramaAni fadeMask;
	private DramaAni roleSprite;
	/**
	 * leftSprite and frontSprite load the same animation file but each gets its own Jta and
	 * AniFrame. They are placed at 520,252 and 480,352.
	 */
	private DramaAni leftSprite;
	private DramaAni rightSprite;
	private DramaAni frontSprite;
	private DramaAni blackMask;
	private DramaAni enemyPortrait;
	private DramaAni rolePortrait;
	private DramaAni nameText;
	private DramaAni dialogueText;
	private DramaAni sceneBackground;
	private DramaAni continueHint;

	@Override
	public void updateDrama(long dramaTime) {
		// A case whose time threshold is not yet met leaves ifCount unchanged, so it is checked
		// again on the next call. Only one case runs per call.
		switch (ifCount) {
		case 0:
			if (dramaTime >= 0) {
				background = new DramaAni(this);
				background.toImage("res/img10/zzbcq90013.png");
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
				leftSprite = new DramaAni(this);
				addChild(leftSprite);
				leftSprite.setX(520).setY(252);
				Jta leftPVEJta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
				leftPVEJta.bindAction(0);
				AniFrame leftPVEAni = new AniFrame(leftSprite, leftPVEJta, true);
				leftPVEAni.setPlayMode(Ani.PlayMode.REPEAT);
				leftSprite.play(leftPVEAni);
				rightSprite = new DramaAni(this);
				addChild(rightSprite);
				rightSprite.setX(580).setY(302);
				// All three right-side sprites pass true to both loadJta and AniFrame, while the
				// role sprite passes false.
				Jta rightPVEJta = getTextureLoader().loadJta("res/ani0/dgw104800.jta", true);
				rightPVEJta.bindAction(0);
				AniFrame rightPVEAni = new AniFrame(rightSprite, rightPVEJta, true);
				rightPVEAni.setPlayMode(Ani.PlayMode.REPEAT);
				rightSprite.play(rightPVEAni);
				frontSprite = new DramaAni(this);
				addChild(frontSprite);
				frontSprite.setX(480).setY(352);
				Jta frontPVEJta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
				frontPVEJta.bindAction(0);
				AniFrame frontPVEAni = new AniFrame(frontSprite, frontPVEJta, true);
				frontPVEAni.setPlayMode(Ani.PlayMode.REPEAT);
				frontSprite.play(frontPVEAni);
				blackMask = new DramaAni(this);
				blackMask.toMask(0xff000000);
				addChild(blackMask);
				blackMask.setX(0).setY(0);
				blackMask.setAlpha(1);
				// The mask fades from alpha 1 to 0 over 1083; step 1 waits for 1083 and then sets
				// alpha to exactly 0.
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
				enemyPortrait = new DramaAni(this);
				enemyPortrait.toImage("res/img10/zzbnp100671.png");
				addChild(enemyPortrait);
				enemyPortrait.setX(0).setY(241);
				enemyPortrait.setVisible(true);
				// The name, dialogue and hint texts are created only in this step, and step 4
				// reuses them. Step 4 would hit null fields if this step had not run first.
				nameText = new DramaAni(this);
				nameText.toText();
				addChild(nameText);
				nameText.setX(197).setY(395);
				nameText.setTextColor(0xfffff000);
				nameText.setText("赵无双");
				dialogueText = new DramaAni(this);
				dialogueText.toText();
				addChild(dialogueText);
				dialogueText.setX(225).setY(422);
				dialogueText.setTextColor(0xffffffff);
				dialogueText.setText("巨星宫会好好招待你的。");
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
				enemyPortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 4:
			if (dramaTime >= 1667) {
				rolePortrait = new DramaAni(this);
				// The player's portrait and name come from getRolePortrait and getRoleName, while
				// step 2 uses a fixed image and a fixed name.
				rolePortrait.toImage(getRolePortrait());
				addChild(rolePortrait);
				rolePortrait.setX(0).setY(241);
				rolePortrait.setVisible(true);
				nameText.setVisible(true);
				nameText.setText(getRoleName());
				dialogueText.setVisible(true);
				dialogueText.setText("有什么伎俩都使出来吧！");
				continueHint.setVisible(true);
				waitForClick();
				ifCount++;
			}
			break;
		case 5:
			if (dramaTime >= 1917) {
				rolePortrait.setVisible(false);
				nameText.setVisible(false);
				dialogueText.setVisible(false);
				continueHint.setVisible(false);
				ifCount++;
			}
			break;
		case 6:
			if (dramaTime >= 2000) {
				fadeMask = new DramaAni(this);
				fadeMask.toMask(0xff000000);
				addChild(fadeMask);
				fadeMask.setX(0).setY(0);
				fadeMask.setAlpha(0);
				// The fade starts at 2000 and lasts 667, so the mask reaches full opacity at 2667,
				// the final step's threshold.
				fadeMask.play(new AniAlpha(0, 1, 667));
				ifCount++;
			}
			break;
		case 7:
			if (dramaTime >= 2667) {
				fadeMask.setAlpha(1);
				// After close, ifCount moves past the last case, so later calls do nothing.
				close();
				ifCount++;
			}
			break;
		}
	}
}
