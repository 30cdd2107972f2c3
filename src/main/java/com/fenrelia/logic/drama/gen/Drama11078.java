/*
 * Plays a timed cutscene over a battle backdrop with the player, a central enemy and two flanking
 * enemies, all looping their first action. A black mask fades out, three dialogue pages alternate
 * between the other speaker and the player, and the scene ends by fading to black and closing.
 * updateDrama runs at most one branch per call, chosen by the inherited ifCount together with
 * elapsedMillis having reached that branch's threshold. Later dialogue steps reuse widgets built
 * by earlier ones, so the step order also fixes the order in which those objects are created.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11078 extends DramaBase {
	/**
	 * Sprites built once in step 0; only asCoverImage is touched again, in step 1, while
	 * asFadeOutAlpha is created later, in step 8.
	 */
	private DramaAni ifCoverImage;
	private DramaAni ifBackgroundImage;
	private DramaAni ifGroundImage;
	private DramaAni ifPlayerAnim;
	private DramaAni ifBossAnim;
	/**
	 * The flanking enemies load the same file and sit at x 480, y 252 and 352, bracketing the main
	 * row at y 302.
	 */
	private DramaAni ifBoss2Anim;
	private DramaAni ifBoss3Anim;
	private DramaAni asCoverImage;
	private DramaAni asFadeOutAlpha;

	
	/**
	 * Dialogue widgets shared across pages; s2_second exists only from step 6, where a speech
	 * wraps onto a second line.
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
			// Step 0 runs on the first update with an elapsed time of zero or more and builds the
			// whole opening stage in that single call.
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
				// The ground is the backdrop texture flipped vertically and moved down to y 382.
				ifGroundImage.flipY();
				addChild(ifGroundImage);
				ifGroundImage.setX(0).setY(382);
			}
			ifPlayerAnim = new DramaAni(this); {
				addChild(ifPlayerAnim);
				ifPlayerAnim.setX(250).setY(302);
				// The role's own battle animation is loaded for the player and loops action 0 at x
				// 250.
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
				Jta jta = getTextureLoader().loadJta("res/ani0/dgw101600.jta", true);
				jta.bindAction(0);
				AniFrame frame = new AniFrame(ifBoss2Anim, jta, true);
				frame.setPlayMode(Ani.PlayMode.REPEAT);
				ifBoss2Anim.play(frame);
			}
			ifBoss3Anim = new DramaAni(this); {
				addChild(ifBoss3Anim);
				ifBoss3Anim.setX(480).setY(352);
				Jta jta = getTextureLoader().loadJta("res/ani0/dgw101600.jta", true);
				jta.bindAction(0);
				AniFrame frame = new AniFrame(ifBoss3Anim, jta, true);
				frame.setPlayMode(Ani.PlayMode.REPEAT);
				ifBoss3Anim.play(frame);
			}
			asCoverImage = new DramaAni(this); {
				// The black mask is added last among the opening sprites and fades from alpha 1 to
				// 0 over 1083 ms, matching step 1's threshold.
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
			// At 1083 ms the mask is set fully clear, so its end state does not depend on where
			// the fade animation stopped.
			asCoverImage.setAlpha(0.0f);
			ifCount++;
		} else if (ifCount == 2 && elapsedMillis >= 1333) {
			// The widgets created here are dereferenced by steps 3 to 7, so those steps depend on
			// this one having run first.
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
				s2_text.setText("这些便是我独创的天机傀儡！");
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
			// Hiding the page at 1583 ms and showing the next at 1667 ms leaves a gap of about 84
			// ms between pages.
			s2_leftImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 4 && elapsedMillis >= 1667) {
			// The player's page creates its own portrait sprite but puts the role name into the
			// shared s2_leftName widget.
			s2_rightImage = new DramaAni(this); {
				s2_rightImage.toImage(getRolePortrait());
				addChild(s2_rightImage);
				s2_rightImage.setX(0).setY(241);
				s2_rightImage.setVisible(true);
			}
			s2_leftName.setVisible(true);
			s2_leftName.setText(getRoleName());
			s2_text.setVisible(true);
			s2_text.setText("散发出来的灵压好强大，甚至超过了你。");
			s2_continueTip.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 5 && elapsedMillis >= 1917) {
			s2_rightImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 6 && elapsedMillis >= 2000) {
			s2_leftImage.setVisible(true);
			s2_leftName.setVisible(true);
			// Step 4 left the role name in s2_leftName, so the speaker's name is written back
			// here.
			s2_leftName.setText("天机老人");
			s2_text.setVisible(true);
			s2_text.setText("是的，天机傀儡的强度不会受到使用者的限制，所以高");
			// The last speech is too long for one line, so its second half goes into s2_second at
			// y 450, under s2_text at y 422.
			s2_second = new DramaAni(this); {
				s2_second.toText();
				addChild(s2_second);
				s2_second.setX(225).setY(450);
				s2_second.setTextColor(0xffffffff);
				s2_second.setText("阶修士也要忌惮它三分。");
			}
			s2_continueTip.setVisible(true);
			waitForClick();
			ifCount++;
		} else if (ifCount == 7 && elapsedMillis >= 2250) {
			// After the last page is hidden at 2250 ms, the fade-out waits until 2417 ms, a pause
			// of 167 ms.
			s2_leftImage.setVisible(false);
			s2_leftName.setVisible(false);
			s2_text.setVisible(false);
			s2_second.setVisible(false);
			s2_continueTip.setVisible(false);
			ifCount++;
		} else if (ifCount == 8 && elapsedMillis >= 2417) {
			// The closing mask fades in over 500 ms, from 2417 to 2917 ms, the threshold step 9
			// waits for.
			asFadeOutAlpha = new DramaAni(this); {
				asFadeOutAlpha.toMask(0xff000000);
				addChild(asFadeOutAlpha);
				asFadeOutAlpha.setX(0).setY(0);
				asFadeOutAlpha.setAlpha(0.0f);
				{
					AniAlpha ani = new AniAlpha(0.0f, 1.0f, 500);
					asFadeOutAlpha.play(ani);}}
			ifCount++;
		} else if (ifCount == 9 && elapsedMillis >= 2917) {
			asFadeOutAlpha.setAlpha(1.0f);
			// After close(), ifCount becomes 10, which matches no branch, so any further updates
			// are ignored.
			close();
			ifCount++;
		}
	}
}
