/*
 * Plays a short timed cutscene over a battle backdrop. The first update builds the backdrop,
 * looping player and boss animations, and a black mask that fades out; later updates show four
 * dialogue pages one at a time, then fade to black and close. updateDrama is a step machine driven
 * by the inherited ifCount and the elapsed time passed in: a branch runs only when ifCount matches
 * its step and elapsedMillis has reached that step's threshold. The dialogue sprites are created
 * once and afterwards only shown, hidden or given new text, so a step that touches one must come
 * after the step that creates it.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11074 extends DramaBase {
	/**
	 * The if* sprites are built in step 0 and never touched again; asCoverImage is also built
	 * there and pinned at step 1, while asFadeOutAlpha is built only at step 10.
	 */
	private DramaAni ifCoverImage;
	private DramaAni ifBackgroundImage;
	private DramaAni ifGroundImage;
	private DramaAni ifPlayerAnim;
	private DramaAni ifBossAnim;
	private DramaAni asCoverImage;
	private DramaAni asFadeOutAlpha;

	
	/**
	 * Dialogue widgets shared by every page: s2_leftName and s2_text serve both speakers by
	 * swapping their text, and s2_second carries the second line of a line too long for s2_text.
	 */
	private DramaAni s2_leftImage;
	private DramaAni s2_rightImage;
	private DramaAni s2_leftName;
	private DramaAni s2_text;
	private DramaAni s2_second;
	private DramaAni s2_continueTip;


	@Override
	public void updateDrama(long elapsedMillis) {
		// Only one step runs per update; each step advances ifCount to the next one.
		if (ifCount == 0 && elapsedMillis >= 0) {
			// Step 0 runs on the first update whose elapsed time is zero or more. If updates
			// arrive late, the steps still run one per call, so they catch up over several calls
			// rather than all at once.
			ifCoverImage = new DramaAni(this); {
				ifCoverImage.toImage("res/img10/zzbcq90009.png");
				addChild(ifCoverImage);
				ifCoverImage.setX(0).setY(0);
				ifCoverImage.setAlpha(1.0f);
			}
			SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
			ifBackgroundImage = new DramaAni(this); {
				ifBackgroundImage.toImage("res/img00/battle_nr_bj_ditu.png");
				addChild(ifBackgroundImage);
				ifBackgroundImage.setX(0).setY(0);
			}
			ifGroundImage = new DramaAni(this); {
				// The ground reuses the backdrop texture, flipped vertically and placed at y 382.
				ifGroundImage.toImage("res/img00/battle_nr_bj_ditu.png");
				ifGroundImage.flipY();
				addChild(ifGroundImage);
				ifGroundImage.setX(0).setY(382);
			}
			ifPlayerAnim = new DramaAni(this); {
				addChild(ifPlayerAnim);
				ifPlayerAnim.setX(250).setY(302);
				// The player's looping animation comes from the role's own battle file with action
				// 0; the boss, set up below, uses a fixed file on the same row at y 302, at x 580
				// against the player's 250.
				Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				jta.bindAction(0);
				AniFrame frame = new AniFrame(ifPlayerAnim, jta, false);
				frame.setPlayMode(Ani.PlayMode.REPEAT);
				ifPlayerAnim.play(frame);
			}
			ifBossAnim = new DramaAni(this); {
				addChild(ifBossAnim);
				ifBossAnim.setX(580).setY(302);
				Jta jta = getTextureLoader().loadJta("res/ani0/dgw105000.jta", true);
				jta.bindAction(0);
				AniFrame frame = new AniFrame(ifBossAnim, jta, true);
				frame.setPlayMode(Ani.PlayMode.REPEAT);
				ifBossAnim.play(frame);
			}
			asCoverImage = new DramaAni(this); {
				// A full black mask added after every other opening sprite. It fades from alpha 1
				// to 0 over 1083 ms, the same figure as step 1's threshold.
				asCoverImage.toMask(0xff000000);
				addChild(asCoverImage);
				asCoverImage.setX(0).setY(0);
				asCoverImage.setAlpha(1.0f);
				{
					AniAlpha ani = new AniAlpha(1.0f, 0.0f, 1083);
					asCoverImage.play(ani);
				}
			}
			ifCount++;
		} else if (ifCount == 1 && elapsedMillis >= 1083) {
			// At 1083 ms, when the fade should be over, the alpha is set to 0 directly, so the
			// mask's end state does not depend on the animation reaching its final value.
			asCoverImage.setAlpha(0.0f);
			ifCount++;
		} else if (ifCount == 2 && elapsedMillis >= 1333) {
			// Step 2 creates the first page's widgets. Steps 3 to 9 dereference them, so running
			// any of those first would throw a NullPointerException.
			s2_leftImage = new DramaAni(this); {
				s2_leftImage.toImage("res/img10/zzbnp100481.png");
				addChild(s2_leftImage);
				s2_leftImage.setX(0).setY(241);
				s2_leftImage.setVisible(true);
			}
			s2_leftName = new DramaAni(this); {
				s2_leftName.toText();
				addChild(s2_leftName);
				s2_leftName.setX(197).setY(395);
				s2_leftName.setTextColor(0xfffff000);
				s2_leftName.setText("王长青");
			}
			s2_text = new DramaAni(this); {
				s2_text.toText();
				addChild(s2_text);
				s2_text.setX(225).setY(422);
				s2_text.setTextColor(0xffffffff);
				s2_text.setText("你当真要离开飞虹山？");
			}
			s2_continueTip = new DramaAni(this); {
				s2_continueTip.toText();
				addChild(s2_continueTip);
				s2_continueTip.setX(600).setY(460);
				s2_continueTip.setTextColor(0xfffff000);
				s2_continueTip.setText("点击继续");
				s2_continueTip.setTextSize(15);
			}
			waitForClick();
			ifCount++;
		} else if (ifCount == 3 && elapsedMillis >= 1583) {
			// Each odd step hides the current page, and the next step shows the following one a
			// moment later (1583 to 1667 ms here, 84 ms), which leaves a brief blank between
			// pages.
			s2_leftImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 4 && elapsedMillis >= 1667) {
			s2_leftImage.setVisible(true);
			s2_leftName.setVisible(true);
			s2_leftName.setText("王长青");
			s2_text.setVisible(true);
			s2_text.setText("若你愿束手就擒，我再跟掌门求求情，放你离开天牢回");
			// s2_second is first needed here, for the end of a two-line speech at y 450 under
			// s2_text at y 422. Later pages only set its text or hide it.
			s2_second = new DramaAni(this); {
				s2_second.toText();
				addChild(s2_second);
				s2_second.setX(225).setY(450);
				s2_second.setTextColor(0xffffffff);
				s2_second.setText("去跟你的师兄弟们一起练功也是有可能的！");
			}
			s2_continueTip.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && elapsedMillis >= 1917) {
			s2_leftImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_second.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 6 && elapsedMillis >= 2000) {
			s2_rightImage = new DramaAni(this); {
				// The player's page adds the role portrait and writes the role name into
				// s2_leftName, the same widget the other speaker uses.
				s2_rightImage.toImage(getRolePortrait());
				addChild(s2_rightImage);
				s2_rightImage.setX(0).setY(241);
				s2_rightImage.setVisible(true);
			}
			s2_leftName.setVisible(true);
			s2_leftName.setText(getRoleName());
			s2_text.setVisible(true);
			s2_text.setText("多谢长老美意，但飞虹山已经没有我容身之地，我去意");
			s2_second.setVisible(true);
			s2_second.setText("已决，长老不必多言了。");
			s2_continueTip.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && elapsedMillis >= 2250) {
			s2_rightImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_second.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 8 && elapsedMillis >= 2333) {
			s2_leftImage.setVisible(true);
			s2_leftName.setVisible(true);
			// The name must be set back here because step 6 overwrote s2_leftName with the role
			// name.
			s2_leftName.setText("王长青");
			s2_text.setVisible(true);
			s2_text.setText("臭小子，敬酒不吃吃罚酒，你与飞虹山为敌便是与天南");
			s2_second.setVisible(true);
			s2_second.setText("正道为敌，我看你以后如何在天南立足！");
			s2_continueTip.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 9 && elapsedMillis >= 2583) {
			s2_leftImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_second.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 10 && elapsedMillis >= 2750) {
			// At 2750 ms a second black mask fades in from 0 to 1 over 500 ms, ending at 3250 ms,
			// which is step 11's threshold.
			asFadeOutAlpha = new DramaAni(this); {
				asFadeOutAlpha.toMask(0xff000000);
				addChild(asFadeOutAlpha);
				asFadeOutAlpha.setX(0).setY(0);
				asFadeOutAlpha.setAlpha(0.0f);
				{
					AniAlpha ani = new AniAlpha(0.0f, 1.0f, 500);
					asFadeOutAlpha.play(ani);}}
			ifCount++;
		} else if (ifCount == 11 && elapsedMillis >= 3250) {
			asFadeOutAlpha.setAlpha(1.0f);
			// After close(), ifCount becomes 12, which no branch matches, so any later update does
			// nothing.
			close();
			ifCount++;
		}
	}
}
