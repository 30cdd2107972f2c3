/*
 * Plays a timed cutscene that opens on a battle backdrop with the player, one central enemy and
 * two flanking enemies all looping their first action. A black mask then fades out, and four
 * dialogue pages appear in turn before a fade to black and close. updateDrama advances one step
 * per call, gated by the inherited ifCount and by elapsedMillis reaching the step's threshold. The
 * dialogue widgets are built by the first steps that need them and are reused afterwards, so later
 * steps rely on that creation order. The player's speech is the only page that uses the second
 * text line.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11077 extends DramaBase {
	/**
	 * The if* sprites are set up once in step 0 and not changed afterwards; asCoverImage is pinned
	 * in step 1 and asFadeOutAlpha exists only from step 10.
	 */
	private DramaAni ifCoverImage;
	private DramaAni ifBackgroundImage;
	private DramaAni ifGroundImage;
	private DramaAni ifPlayerAnim;
	private DramaAni ifBossAnim;
	/**
	 * The two extra enemies share one animation file and stand at x 480, 50 pixels above and below
	 * the main enemy's row at y 302.
	 */
	private DramaAni ifBoss2Anim;
	private DramaAni ifBoss3Anim;
	private DramaAni asCoverImage;
	private DramaAni asFadeOutAlpha;

	
	/**
	 * Dialogue widgets reused across pages; the name and text widgets switch speakers by having
	 * their text replaced.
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
			// Step 0 matches on the first update with a non-negative elapsed time and builds every
			// opening sprite in one call.
			ifCoverImage = new DramaAni(this); {
				ifCoverImage.toImage("res/img10/zzbcq90003.png");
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
				ifGroundImage.toImage("res/img00/battle_nr_bj_ditu.png");
				// A vertically flipped copy of the backdrop texture forms the ground, starting at
				// y 382.
				ifGroundImage.flipY();
				addChild(ifGroundImage);
				ifGroundImage.setX(0).setY(382);
			}
			ifPlayerAnim = new DramaAni(this); {
				addChild(ifPlayerAnim);
				ifPlayerAnim.setX(250).setY(302);
				// The player's battle animation file depends on the current role. It loops action
				// 0 at x 250, facing the enemies placed further right.
				Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
				jta.bindAction(0);
				AniFrame frame = new AniFrame(ifPlayerAnim, jta, false);
				frame.setPlayMode(Ani.PlayMode.REPEAT);
				ifPlayerAnim.play(frame);
			}
			ifBossAnim = new DramaAni(this); {
				addChild(ifBossAnim);
				ifBossAnim.setX(580).setY(302);
				Jta jta = getTextureLoader().loadJta("res/ani0/dgw108000.jta", true);
				jta.bindAction(0);
				AniFrame frame = new AniFrame(ifBossAnim, jta, true);
				frame.setPlayMode(Ani.PlayMode.REPEAT);
				ifBossAnim.play(frame);
			}
			ifBoss2Anim = new DramaAni(this); {
				addChild(ifBoss2Anim);
				ifBoss2Anim.setX(480).setY(252);
				Jta jta = getTextureLoader().loadJta("res/ani0/dgw106900.jta", true);
				jta.bindAction(0);
				AniFrame frame = new AniFrame(ifBoss2Anim, jta, true);
				frame.setPlayMode(Ani.PlayMode.REPEAT);
				ifBoss2Anim.play(frame);
			}
			ifBoss3Anim = new DramaAni(this); {
				addChild(ifBoss3Anim);
				ifBoss3Anim.setX(480).setY(352);
				Jta jta = getTextureLoader().loadJta("res/ani0/dgw106900.jta", true);
				jta.bindAction(0);
				AniFrame frame = new AniFrame(ifBoss3Anim, jta, true);
				frame.setPlayMode(Ani.PlayMode.REPEAT);
				ifBoss3Anim.play(frame);
			}
			asCoverImage = new DramaAni(this); {
				// A black mask added after the other opening sprites fades from opaque to clear
				// over 1083 ms, the threshold step 1 waits for.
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
			// Setting alpha 0 here fixes the mask's end state at 1083 ms, whatever value the
			// animation last produced.
			asCoverImage.setAlpha(0.0f);
			ifCount++;
		} else if (ifCount == 2 && elapsedMillis >= 1333) {
			// The first page creates the portrait, name, text and continue-tip widgets that all
			// later dialogue steps read; running those steps first would throw a
			// NullPointerException.
			s2_leftImage = new DramaAni(this); {
				s2_leftImage.toImage("res/img10/zzbnp100721.png");
				addChild(s2_leftImage);
				s2_leftImage.setX(0).setY(241);
				s2_leftImage.setVisible(true);
			}
			s2_leftName = new DramaAni(this); {
				s2_leftName.toText();
				addChild(s2_leftName);
				s2_leftName.setX(197).setY(395);
				s2_leftName.setTextColor(0xfffff000);
				s2_leftName.setText("天机老人");
			}
			s2_text = new DramaAni(this); {
				s2_text.toText();
				addChild(s2_text);
				s2_text.setX(225).setY(422);
				s2_text.setTextColor(0xffffffff);
				s2_text.setText("人形傀儡威力与筑基后期的修士差不多，你可要小心点！");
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
			// The hide steps fall between the pages, for example 1583 then 1667 ms, so each page
			// vanishes briefly before the next one replaces it.
			s2_leftImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 4 && elapsedMillis >= 1667) {
			// The role portrait is a separate sprite, created on the player's first page and
			// hidden again in step 5.
			s2_rightImage = new DramaAni(this); {
				s2_rightImage.toImage(getRolePortrait());
				addChild(s2_rightImage);
				s2_rightImage.setX(0).setY(241);
				s2_rightImage.setVisible(true);
			}
			s2_leftName.setVisible(true);
			// s2_leftName now shows the role name, so the next page for the other speaker must set
			// its own name again.
			s2_leftName.setText(getRoleName());
			s2_text.setVisible(true);
			s2_text.setText("这么厉害的傀儡，怪不得每一只在黑市中都可以卖出天");
			// Created here for a speech that wraps onto a second line at y 450. It is hidden in
			// step 5 and, since the remaining pages are one line each, never shown again.
			s2_second = new DramaAni(this); {
				s2_second.toText();
				addChild(s2_second);
				s2_second.setX(225).setY(450);
				s2_second.setTextColor(0xffffffff);
				s2_second.setText("价。");
			}
			s2_continueTip.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && elapsedMillis >= 1917) {
			s2_rightImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_second.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 6 && elapsedMillis >= 2000) {
			// Step 6 reuses the first speaker's portrait and restores the speaker's name that step
			// 4 replaced.
			s2_leftImage.setVisible(true);
			s2_leftName.setVisible(true);
			s2_leftName.setText("天机老人");
			s2_text.setVisible(true);
			s2_text.setText("那只是因为修仙之人皆不愿学习傀儡之术，一心只求大道。");
			s2_continueTip.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && elapsedMillis >= 2250) {
			// Only the widgets step 6 showed are hidden here; s2_second stays hidden from step 5.
			s2_leftImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 8 && elapsedMillis >= 2333) {
			s2_leftImage.setVisible(true);
			s2_leftName.setVisible(true);
			s2_leftName.setText("天机老人");
			s2_text.setVisible(true);
			s2_text.setText("恐怕我死之后，在无人能做出这种傀儡了。");
			s2_continueTip.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 9 && elapsedMillis >= 2583) {
			s2_leftImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 10 && elapsedMillis >= 2750) {
			// At 2750 ms a black mask fades in over 500 ms, reaching full black at 3250 ms, when
			// step 11 runs.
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
			// After close(), ifCount reaches 12, past every branch, so later updates change
			// nothing.
			close();
			ifCount++;
		}
	}
}
