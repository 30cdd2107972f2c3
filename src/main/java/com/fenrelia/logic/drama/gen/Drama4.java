/*
 * Plays a timed cutscene. updateDrama is called with the elapsed scene time and walks through
 * nineteen steps, keyed by the inherited ifCount counter, each gated by a start time. Early steps
 * build a dimmed background image, an opaque black cover and a fading subtitle. The middle steps
 * cross-fade five full-size layers while animated sprites drift across them, and the last steps
 * fade in a second black mask and call close(). Every sprite is kept in a field so a later step
 * can change what an earlier one created, so the steps must run in order; most fades are followed
 * by a step at exactly their end time that sets the final alpha.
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

public final class Drama4 extends DramaBase {
	@Override
	public void updateDrama(long dramaTime) {
		// At most one step runs per call, once its start time is reached.
		switch (ifCount) {
		case 0: {
			if (!(dramaTime >= 0)) {
				return;
			}
			// This background is set to 0.7 alpha here and no later step touches it, so it keeps
			// that value for the whole scene.
			paperBackground = new DramaAni(this);
			paperBackground.toImage("res/img03/palace_beijing_juanzhou.png");
			addChild(paperBackground);
			paperBackground.setX(11).setY(0);
			paperBackground.scaleX(1.032f, 0).scaleY(1.032f, 0);
			paperBackground.setAlpha(0.7f);
			SoundMgr.bgmPlay("res/sound/bgm_denglu.ogg");
			// blackMask starts fully opaque and is faded out only in step 3.
			blackMask = new DramaAni(this);
			blackMask.toMask(0xff000000);
			addChild(blackMask);
			blackMask.setX(0).setY(0);
			blackMask.setAlpha(1.0f);
			subtitleText = new DramaAni(this);
			subtitleText.toText();
			addChild(subtitleText);
			subtitleText.setX(150).setY(220);
			subtitleText.setTextColor(0xffffffff);
			subtitleText.setText("翻开清溪笔录，一个神秘又充满奇迹的世界展现在你的眼前");
			subtitleText.setAlpha(0.0f);
			// The fade lasts 417 and starts at time 0 or later, so it ends around time 417, where
			// step 1 sets alpha to its end value of 1.0.
			subtitleText.play(new AniAlpha(0.0f, 1.0f, 417));
			ifCount++;
			break;
		}
		case 1: {
			if (!(dramaTime >= 417)) {
				return;
			}
			subtitleText.setAlpha(1.0f);
			ifCount++;
			break;
		}
		case 2: {
			if (!(dramaTime >= 1667)) {
				return;
			}
			// All five layers are created here at alpha 0, with the same position 77,51 and scale
			// 0.79, so each later cross-fade only animates alpha; they are revealed in the order
			// caves, ruins one, ruins two, boss, temple.
			cavesBackground = new DramaAni(this);
			cavesBackground.toImage("res/img00/caves_bj_ditu_da.png");
			addChild(cavesBackground);
			cavesBackground.setX(77).setY(51);
			cavesBackground.scaleX(0.79f, 0).scaleY(0.79f, 0);
			cavesBackground.setAlpha(0.0f);
			ruinsLayerOne = new DramaAni(this);
			ruinsLayerOne.toImage("res/img10/zzbcq1012100.png");
			addChild(ruinsLayerOne);
			ruinsLayerOne.setX(77).setY(51);
			ruinsLayerOne.scaleX(0.79f, 0).scaleY(0.79f, 0);
			ruinsLayerOne.setAlpha(0.0f);
			ruinsLayerTwo = new DramaAni(this);
			ruinsLayerTwo.toImage("res/img10/zzbcq1010600.png");
			addChild(ruinsLayerTwo);
			ruinsLayerTwo.setX(77).setY(51);
			ruinsLayerTwo.scaleX(0.79f, 0).scaleY(0.79f, 0);
			ruinsLayerTwo.setAlpha(0.0f);
			bossBackground = new DramaAni(this);
			bossBackground.toImage("res/img00/boss_beijing.png");
			addChild(bossBackground);
			bossBackground.setX(77).setY(51);
			bossBackground.scaleX(0.79f, 0).scaleY(0.79f, 0);
			bossBackground.setAlpha(0.0f);
			templeLayer = new DramaAni(this);
			templeLayer.toImage("res/img10/zzbcq1010400.png");
			addChild(templeLayer);
			templeLayer.setX(77).setY(51);
			templeLayer.scaleX(0.79f, 0).scaleY(0.79f, 0);
			templeLayer.setAlpha(0.0f);
			ifCount++;
			break;
		}
		case 3: {
			if (!(dramaTime >= 3250)) {
				return;
			}
			blackMask.setAlpha(1.0f);
			// Both fades last 917 and so end at 3250+917=4167, the start of step 4, which sets
			// both to 0.
			blackMask.play(new AniAlpha(1.0f, 0.0f, 917));
			subtitleText.setAlpha(1.0f);
			subtitleText.play(new AniAlpha(1.0f, 0.0f, 917));
			cavesBackground.setAlpha(0.0f);
			cavesBackground.play(new AniAlpha(0.0f, 0.7f, 1250));
			dragonSprite = new DramaAni(this);
			addChild(dragonSprite);
			dragonSprite.setX(646).setY(166);
			// The move lasts 2750 and ends at 3250+2750=6000; step 8 then places the sprite at
			// 78,384, which is the start 646,166 plus the -568,218 arguments.
			dragonSprite.play(new AniMove(-568, 218, 2750));
			dragonSprite.setAlpha(0.0f);
			dragonSprite.play(new AniAlpha(0.0f, 0.75f, 1417));
			// The flag given to loadJta is passed again to AniFrame; each sprite in this method
			// uses the same flag for both calls.
			Jta dragonJta = getTextureLoader().loadJta("res/ani0/dgw201200.jta",
					true);
			dragonJta.bindAction(0);
			AniFrame dragonAni = new AniFrame(dragonSprite, dragonJta, true);
			dragonAni.setPlayMode(Ani.PlayMode.REPEAT);
			dragonSprite.play(dragonAni);
			ifCount++;
			break;
		}
		case 4: {
			if (!(dramaTime >= 4167)) {
				return;
			}
			blackMask.setAlpha(0.0f);
			subtitleText.setAlpha(0.0f);
			ifCount++;
			break;
		}
		case 5: {
			if (!(dramaTime >= 4500)) {
				return;
			}
			cavesBackground.setAlpha(0.7f);
			ifCount++;
			break;
		}
		case 6: {
			if (!(dramaTime >= 4667)) {
				return;
			}
			// The 1417 fade-in from step 3 ended at 4667; this 1333 fade-out ends at 6000, when
			// step 8 sets alpha to 0.
			dragonSprite.setAlpha(0.75f);
			dragonSprite.play(new AniAlpha(0.75f, 0.0f, 1333));
			ifCount++;
			break;
		}
		case 7: {
			if (!(dramaTime >= 4750)) {
				return;
			}
			cavesBackground.setAlpha(0.7f);
			// Cross-fade with caves going 0.7 to 0 while ruins one goes 0 to 0.7, both over 1250,
			// so both end at 6000, where step 8 sets the final values.
			cavesBackground.play(new AniAlpha(0.7f, 0.0f, 1250));
			ruinsLayerOne.setAlpha(0.0f);
			ruinsLayerOne.play(new AniAlpha(0.0f, 0.7f, 1250));
			skeletonSpriteA = new DramaAni(this);
			addChild(skeletonSpriteA);
			skeletonSpriteA.setX(140).setY(162);
			// Same start, move and fade as skeletonSpriteB, so the two overlap exactly; they
			// differ only in bound action, 2 here and 0 for B.
			skeletonSpriteA.play(new AniMove(486, 217, 2750));
			skeletonSpriteA.setAlpha(0.0f);
			skeletonSpriteA.play(new AniAlpha(0.0f, 0.75f, 1375));
			Jta skeletonAJta = getTextureLoader().loadJta(
					"res/ani0/djs110401.jta", false);
			skeletonAJta.bindAction(2);
			AniFrame skeletonAAni = new AniFrame(skeletonSpriteA, skeletonAJta,
					false);
			// REPEAT is set here and in steps 3 and 10; the frame animations replayed in steps 9
			// and 12 get no play mode.
			skeletonAAni.setPlayMode(Ani.PlayMode.REPEAT);
			skeletonSpriteA.play(skeletonAAni);
			skeletonSpriteB = new DramaAni(this);
			addChild(skeletonSpriteB);
			skeletonSpriteB.setX(140).setY(162);
			skeletonSpriteB.play(new AniMove(486, 217, 2750));
			skeletonSpriteB.setAlpha(0.0f);
			skeletonSpriteB.play(new AniAlpha(0.0f, 0.75f, 1375));
			Jta skeletonBJta = getTextureLoader().loadJta(
					"res/ani0/djs110401.jta", false);
			skeletonBJta.bindAction(0);
			AniFrame skeletonBAni = new AniFrame(skeletonSpriteB, skeletonBJta,
					false);
			skeletonBAni.setPlayMode(Ani.PlayMode.REPEAT);
			skeletonSpriteB.play(skeletonBAni);
			ifCount++;
			break;
		}
		case 8: {
			if (!(dramaTime >= 6000)) {
				return;
			}
			cavesBackground.setAlpha(0.0f);
			ruinsLayerOne.setAlpha(0.7f);
			dragonSprite.setX(78).setY(384);
			dragonSprite.setAlpha(0.0f);
			ifCount++;
			break;
		}
		case 9: {
			if (!(dramaTime >= 6125)) {
				return;
			}
			// The 1375 fade-in from 4750 ended at 6125; this 1375 fade-out ends at 7500, step 11.
			skeletonSpriteA.setAlpha(0.75f);
			skeletonSpriteA.play(new AniAlpha(0.75f, 0.0f, 1375));
			// A fresh texture bound to action 2 replaces the frames for A, and B switches from
			// action 0 to action 2.
			Jta skeletonAJta = getTextureLoader().loadJta(
					"res/ani0/djs110401.jta", false);
			skeletonAJta.bindAction(2);
			AniFrame skeletonAAni = new AniFrame(skeletonSpriteA, skeletonAJta,
					false);
			skeletonSpriteA.play(skeletonAAni);
			skeletonSpriteB.setAlpha(0.75f);
			skeletonSpriteB.play(new AniAlpha(0.75f, 0.0f, 1375));
			Jta skeletonBJta = getTextureLoader().loadJta(
					"res/ani0/djs110401.jta", false);
			skeletonBJta.bindAction(2);
			AniFrame skeletonBAni = new AniFrame(skeletonSpriteB, skeletonBJta,
					false);
			skeletonSpriteB.play(skeletonBAni);
			ifCount++;
			break;
		}
		case 10: {
			if (!(dramaTime >= 6250)) {
				return;
			}
			ruinsLayerOne.setAlpha(0.7f);
			ruinsLayerOne.play(new AniAlpha(0.7f, 0.0f, 1250));
			ruinsLayerTwo.setAlpha(0.0f);
			ruinsLayerTwo.play(new AniAlpha(0.0f, 0.7f, 1250));
			skeletonSpriteC = new DramaAni(this);
			addChild(skeletonSpriteC);
			skeletonSpriteC.setX(373).setY(277);
			// The move ends at 6250+2750=9000, where step 14 sets 346,326, which is 373,277 plus
			// -27,49.
			skeletonSpriteC.play(new AniMove(-27, 49, 2750));
			skeletonSpriteC.setAlpha(0.0f);
			skeletonSpriteC.play(new AniAlpha(0.0f, 0.75f, 1375));
			Jta skeletonCJta = getTextureLoader().loadJta(
					"res/ani0/djs110301.jta", true);
			skeletonCJta.bindAction(0);
			AniFrame skeletonCAni = new AniFrame(skeletonSpriteC, skeletonCJta,
					true);
			skeletonCAni.setPlayMode(Ani.PlayMode.REPEAT);
			skeletonSpriteC.play(skeletonCAni);
			ifCount++;
			break;
		}
		case 11: {
			if (!(dramaTime >= 7500)) {
				return;
			}
			ruinsLayerOne.setAlpha(0.0f);
			ruinsLayerTwo.setAlpha(0.7f);
			// 626,379 is 140,162 plus the 486,217 move from step 7, which ran 2750 from 4750 and
			// ended here at 7500.
			skeletonSpriteA.setX(626).setY(379);
			skeletonSpriteA.setAlpha(0.0f);
			skeletonSpriteB.setX(626).setY(379);
			skeletonSpriteB.setAlpha(0.0f);
			ifCount++;
			break;
		}
		case 12: {
			if (!(dramaTime >= 7625)) {
				return;
			}
			skeletonSpriteC.setAlpha(0.75f);
			// The 1375 fade-in from 6250 ended at 7625; this fade-out ends at 9000, in step 14.
			skeletonSpriteC.play(new AniAlpha(0.75f, 0.0f, 1375));
			Jta skeletonCJta = getTextureLoader().loadJta(
					"res/ani0/djs110301.jta", true);
			skeletonCJta.bindAction(2);
			AniFrame skeletonCAni = new AniFrame(skeletonSpriteC, skeletonCJta,
					true);
			skeletonSpriteC.play(skeletonCAni);
			ifCount++;
			break;
		}
		case 13: {
			if (!(dramaTime >= 7750)) {
				return;
			}
			ruinsLayerTwo.setAlpha(0.7f);
			// Both fades end at 7750+1250=9000, where step 14 sets ruins two to 0 and boss to 0.7.
			ruinsLayerTwo.play(new AniAlpha(0.7f, 0.0f, 1250));
			bossBackground.setAlpha(0.0f);
			bossBackground.play(new AniAlpha(0.0f, 0.7f, 1250));
			ifCount++;
			break;
		}
		case 14: {
			if (!(dramaTime >= 9000)) {
				return;
			}
			ruinsLayerTwo.setAlpha(0.0f);
			bossBackground.setAlpha(0.7f);
			skeletonSpriteC.setX(346).setY(326);
			skeletonSpriteC.setAlpha(0.0f);
			ifCount++;
			break;
		}
		case 15: {
			if (!(dramaTime >= 9250)) {
				return;
			}
			bossBackground.setAlpha(0.7f);
			// Both fades end at 9250+1250=10500, step 16.
			bossBackground.play(new AniAlpha(0.7f, 0.0f, 1250));
			templeLayer.setAlpha(0.0f);
			templeLayer.play(new AniAlpha(0.0f, 0.7f, 1250));
			ifCount++;
			break;
		}
		case 16: {
			if (!(dramaTime >= 10500)) {
				return;
			}
			bossBackground.setAlpha(0.0f);
			templeLayer.setAlpha(0.7f);
			ifCount++;
			break;
		}
		case 17: {
			if (!(dramaTime >= 10750)) {
				return;
			}
			templeLayer.setAlpha(0.7f);
			templeLayer.play(new AniAlpha(0.7f, 0.0f, 1250));
			// A second black mask is created here, separate from blackMask; it fades 0 to 1 over
			// 1250, ending at 12000, when step 18 sets it opaque.
			fadeOutMask = new DramaAni(this);
			fadeOutMask.toMask(0xff000000);
			addChild(fadeOutMask);
			fadeOutMask.setX(0).setY(0);
			fadeOutMask.setAlpha(0.0f);
			fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 1250));
			ifCount++;
			break;
		}
		case 18: {
			if (!(dramaTime >= 12000)) {
				return;
			}
			// close() runs before the final alphas are set, and the increment then moves ifCount
			// to 19, which matches no case.
			close();
			templeLayer.setAlpha(0.0f);
			fadeOutMask.setAlpha(1.0f);
			ifCount++;
			break;
		}
		}
	}

	/**
	 * Each field is filled by the step that creates its sprite and read by later steps; only the
	 * fixed step order makes sure a field is set before it is used.
	 */
	private DramaAni paperBackground;
	private DramaAni fadeOutMask;
	private DramaAni subtitleText;
	private DramaAni cavesBackground;
	private DramaAni ruinsLayerOne;
	private DramaAni ruinsLayerTwo;
	private DramaAni bossBackground;
	private DramaAni templeLayer;
	private DramaAni dragonSprite;
	private DramaAni blackMask;
	private DramaAni skeletonSpriteA;
	private DramaAni skeletonSpriteB;
	private DramaAni skeletonSpriteC;
}
