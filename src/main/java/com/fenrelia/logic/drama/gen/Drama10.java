/*
 * Plays a short timed scene: each updateDrama call runs only the step numbered ifCount, once
 * dramaTime reaches its threshold, then increments ifCount. It starts the fight music and builds a
 * background, a mirrored map pair, a monster and the role's battle animation. It then fades in a
 * mask and a second map pair, shows an image and a recruitment line, waits for a click, hides them
 * and closes. Sprites pass between steps through fields, so the order must hold.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama10 extends DramaBase {

	private DramaAni backgroundImage;
	private DramaAni mapBgFlipped;
	private DramaAni monsterAni;
	private DramaAni roleAni;
	private DramaAni maskLayer;
	private DramaAni mapBgLayer;
	private DramaAni mapBgFlippedLayer;
	private DramaAni dialogText;
	private DramaAni characterImage;
	private DramaAni mapBg;

	@Override
	public void updateDrama(long dramaTime) {
		// Reading the counter once and testing it in an else-if chain limits each call to a single
		// step, even if dramaTime has passed several thresholds.
		int ifIdx = ifCount;
		if ((ifIdx == 0) && (dramaTime >= 0)) { // IF
			backgroundImage = new DramaAni(this);
			backgroundImage.toImage("res/img10/zzbcq90002.png");
			addChild(backgroundImage);
			backgroundImage.setX(0).setY(0);
			backgroundImage.setAlpha(1.0f);
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			mapBg = new DramaAni(this);
			mapBg.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(mapBg);
			mapBg.setX(0).setY(0);
			mapBgFlipped = new DramaAni(this);
			mapBgFlipped.toImage("res/img00/battle_nr_bj_ditu.png");
			mapBgFlipped.flipY();
			addChild(mapBgFlipped);
			mapBgFlipped.setX(0).setY(382);
			monsterAni = new DramaAni(this);
			addChild(monsterAni);
			monsterAni.setX(225).setY(302);
			Jta monsterAniJta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", false);
			monsterAniJta.bindAction(0);
			AniFrame monsterAniFrame = new AniFrame(monsterAni, monsterAniJta, false);
			monsterAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			monsterAni.play(monsterAniFrame);
			roleAni = new DramaAni(this);
			addChild(roleAni);
			roleAni.setX(198).setY(351);
			Jta roleAniJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
			roleAniJta.bindAction(0);
			AniFrame roleAniFrame = new AniFrame(roleAni, roleAniJta, false);
			roleAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
			roleAni.play(roleAniFrame);
			ifCount++;
		} 
		else if ((ifIdx == 1) && (dramaTime >= 1000)) { // IF
			// The mask and both new map layers fade from 0 to 1 over 1000 from time 1000, reaching
			// 1 at 2000, where step 3 sets all three to 1.
			maskLayer = new DramaAni(this);
			maskLayer.toMask(0xff000000);
			addChild(maskLayer);
			maskLayer.setX(0).setY(0);
			maskLayer.setAlpha(0.0f);
			maskLayer.play(new AniAlpha(0.0f, 1.0f, 1000));
			mapBgLayer = new DramaAni(this);
			mapBgLayer.toImage("res/img00/battle_nr_bj_ditu.png");
			addChild(mapBgLayer);
			mapBgLayer.setX(0).setY(0);
			mapBgLayer.setAlpha(0.0f);
			mapBgLayer.play(new AniAlpha(0.0f, 1.0f, 1000));
			mapBgFlippedLayer = new DramaAni(this);
			mapBgFlippedLayer.toImage("res/img00/battle_nr_bj_ditu.png");
			mapBgFlippedLayer.flipY();
			addChild(mapBgFlippedLayer);
			mapBgFlippedLayer.setX(0).setY(382);
			mapBgFlippedLayer.setAlpha(0.0f);
			mapBgFlippedLayer.play(new AniAlpha(0.0f, 1.0f, 1000));
			ifCount++;
		} 
		else if ((ifIdx == 2) && (dramaTime >= 1833)) { // IF
			characterImage = new DramaAni(this);
			characterImage.toImage("res/img10/zzbnp100581.png");
			addChild(characterImage);
			characterImage.setX(304).setY(81);
			characterImage.setAlpha(0.0f);
			// A 167-long fade from 1833 ends at 2000, the same time step 3 sets this image to
			// alpha 1.
			characterImage.play(new AniAlpha(0.0f, 1.0f, 167));
			ifCount++;
		} 
		else if ((ifIdx == 3) && (dramaTime >= 2000)) { // IF
			maskLayer.setAlpha(1.0f);
			mapBgLayer.setAlpha(1.0f);
			mapBgFlippedLayer.setAlpha(1.0f);
			// dialogText is created here and hidden in step 5, so step 5 needs this step to have
			// run first.
			dialogText = new DramaAni(this);
			dialogText.toText();
			addChild(dialogText);
			dialogText.setX(315).setY(338);
			dialogText.setTextColor(0xfffff000);
			dialogText.setTextSize(15);
			dialogText.setText("杨建龙可在洞府中招募");
			characterImage.setAlpha(1.0f);
			ifCount++;
		} 
		else if ((ifIdx == 4) && (dramaTime >= 2083)) { // IF
			waitForClick();
			ifCount++;
		} 
		else if ((ifIdx == 5) && (dramaTime >= 2167)) { // IF
			dialogText.setVisible(false);
			characterImage.setVisible(false);
			ifCount++;
		} 
		else if ((ifIdx == 6) && (dramaTime >= 2500)) { // IF
			// After close, ifCount becomes 7, which no branch tests, so further calls do nothing.
			close();
			ifCount++;
		}
	}
}
