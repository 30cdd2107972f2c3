/*
 * Plays a timed cutscene as a step machine: each updateDrama call compares the given time with the
 * start time of the step picked by the inherited ifCount, and once that time is reached it runs
 * the step and advances ifCount by one. Step 0 builds a battle scene of backgrounds and looping
 * sprites under a mask that fades out. Two exchanges follow, each shown and then hidden: a fixed
 * portrait and speaker name, then the role from getRolePortrait() and getRoleName(), then the
 * fixed speaker again. A second mask then fades in before close(). The DramaAni fields carry
 * display objects from the step that creates them to the later steps that hide, reuse or finish
 * them.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11081 extends DramaBase {
    /**
     * Runs at most one step per call, because every case ends in break, so if time has already
     * passed several thresholds the remaining steps run one per later call. The thresholds are
     * absolute times, not gaps after the previous step, so a step that runs late leaves less time
     * before the next one.
     */
    @Override
    public void updateDrama(long time) {
        // One step per update: each step waits for its start time, then advances ifCount.
        switch (ifCount) {
          case 0: {
            // Only a negative time holds back the setup step; any time of zero or more builds the
            // whole scene on the first call.
            if (time < 0) {
                break;
            }

            // ImageDisplay resId=90002, x=0, y=0
            {
                coverImage = new DramaAni(this);
                coverImage.toImage("res/img10/zzbcq90002.png");
                addChild(coverImage);
                coverImage.setX(0).setY(0);
                coverImage.setAlpha(1);
            }

            // BackgroundMusic musicResId=res/sound/bgm_fight.ogg
            {
                SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
            }

            // ImageDisplay resId=battle_nr_bj_ditu.png, x=0, y=0
            {
                topBackground = new DramaAni(this);
                topBackground.toImage("res/img00/battle_nr_bj_ditu.png");
                addChild(topBackground);
                topBackground.setX(0).setY(0);
            }
            // ImageDisplay resId=battle_nr_bj_ditu.png, x=0, y=382, flipped
            {
                bottomBackground = new DramaAni(this);
                bottomBackground.toImage("res/img00/battle_nr_bj_ditu.png");
                bottomBackground.flipY();
                addChild(bottomBackground);
                bottomBackground.setX(0).setY(382);
            }
            // ImageDisplay resId=role battle animation, x=250, y=302
            {
                // The hero's animation file comes from getRoleBattleJta() instead of a fixed path.
                // Action 0 is bound on the loaded Jta before an AniFrame is built from it, and
                // REPEAT keeps it looping for the rest of the cutscene.
                heroSprite = new DramaAni(this);
                addChild(heroSprite);
                heroSprite.setX(250).setY(302);
                Jta jta = getTextureLoader().loadJta(
                        getRoleBattleJta(), false);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(heroSprite, jta, false);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                heroSprite.play(frame);
            }
            // ImageDisplay resId=dgw107600, x=580, y=302
            {
                monsterSprite = new DramaAni(this);
                addChild(monsterSprite);
                monsterSprite.setX(580).setY(302);
                // The monster passes true where the hero passes false, both to loadJta and to
                // AniFrame, so each sprite uses the same flag for both calls.
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw107600.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSprite, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSprite.play(frame);
            }
            // Mask color=-16777216 duration=1083
            {
                // The mask starts at alpha 1 and AniAlpha takes it to 0 over 1083, the same value
                // as case 1's threshold. With the first update at time 0, the fade has had its
                // full length by the time step 1 runs.
                fadeOutMask = new DramaAni(this);
                fadeOutMask.toMask(-16777216);
                addChild(fadeOutMask);
                fadeOutMask.setX(0).setY(0);
                fadeOutMask.setAlpha(1);

                fadeOutMask.play(new AniAlpha(1, 0, 1083));
            }

            // ifCount advances only after all of the setup, so the scene is built once and later
            // calls go to case 1.
            ++ifCount;
            break;
        }
          case 1: {
            if (time < 1083) {
                break;
            }

            // Mask color=-16777216, fade-out finished
            {
                // Sets the fade's end value directly once its time is up, rather than depending on
                // where the AniAlpha animation stopped.
                fadeOutMask.setAlpha(0);
            }

            ++ifCount;
            break;
        }
          case 2: {
            if (time < 1333) {
                break;
            }

            // ImageDisplay resId=zzbnp100841, x=0, y=241
            {
                // dialogPortrait, speakerName, dialogText and continueHint are created only in
                // this step. Steps 3 to 7 call setVisible and setText on them, so moving this step
                // later or removing it would leave those fields null when they are used.
                dialogPortrait = new DramaAni(this);
                dialogPortrait.toImage("res/img10/zzbnp100841.png");
                addChild(dialogPortrait);
                dialogPortrait.setX(0).setY(241);
                dialogPortrait.setVisible(true);
            }
            // TextDisplay color=0xfffff000 str=虚天殿守卫 x=197 y=395
            {
                speakerName = new DramaAni(this);
                speakerName.toText();
                addChild(speakerName);
                speakerName.setX(197).setY(395);
                speakerName.setTextColor(0xFFfff000);
                speakerName.setText("虚天殿守卫");
            }
            // TextDisplay color=0xffffffff str=大胆狂徒！竟敢擅闯虚天殿！ x=225 y=422
            {
                dialogText = new DramaAni(this);
                dialogText.toText();
                addChild(dialogText);
                dialogText.setX(225).setY(422);
                dialogText.setTextColor(0xFFffffff);
                dialogText.setText("大胆狂徒！竟敢擅闯虚天殿！");
            }
            // TextDisplay color=0xfffff000 str=点击继续 fontSize=15 x=600 y=460
            {
                // The prompt's text and size of 15 are set only here; later steps just toggle its
                // visibility.
                continueHint = new DramaAni(this);
                continueHint.toText();
                addChild(continueHint);
                continueHint.setX(600).setY(460);
                continueHint.setTextColor(0xFFfff000);
                continueHint.setText("点击继续");
                continueHint.setTextSize(15);
            }

            // WaitForClick
            waitForClick();

            // ifCount advances right after waitForClick is called, so the next update is tested
            // against case 3's threshold of 1583.
            ++ifCount;
            break;
        }
          case 3: {
            if (time < 1583) {
                break;
            }

            // Hide the dialog
            dialogPortrait.setVisible(false);
            speakerName.setVisible(false);
            dialogText.setVisible(false);
            continueHint.setVisible(false);

            // All four dialog objects are hidden but kept, so step 4 can show them again with new
            // text without creating them again.
            ++ifCount;
            break;
        }
          case 4: {
            if (time < 1667) {
                break;
            }

            // ImageDisplay resId=role avatar, x=0, y=241
            {
                // The role's portrait is a separate object from dialogPortrait, because the fixed
                // speaker's portrait returns in step 6. Each is shown or hidden with setVisible;
                // neither is replaced.
                portraitImage = new DramaAni(this);
                portraitImage.toImage(getRolePortrait());
                addChild(portraitImage);
                portraitImage.setX(0).setY(241);
                portraitImage.setVisible(true);
            }
            // TextDisplay str=role name x=197 y=395
            {
                speakerName.setVisible(true);
                // Reuses the name object, so this text replaces the fixed speaker's name until
                // step 6 sets it back.
                speakerName.setText(getRoleName());
            }
            // TextDisplay str=速速交出养魂木！否则别怪我扫平这虚天殿！ x=225 y=422
            {
                dialogText.setVisible(true);
                dialogText.setText("速速交出养魂木！否则别怪我扫平这虚天殿！");
            }
            // TextDisplay str=点击继续 x=600 y=460
            {
                continueHint.setVisible(true);
            }

            // WaitForClick
            waitForClick();

            ++ifCount;
            break;
        }
          case 5: {
            if (time < 1917) {
                break;
            }

            // Hide the dialog
            portraitImage.setVisible(false);
            speakerName.setVisible(false);
            dialogText.setVisible(false);
            continueHint.setVisible(false);

            ++ifCount;
            break;
        }
          case 6: {
            if (time < 2000) {
                break;
            }

            // ImageDisplay resId=zzbnp100841, x=0, y=241
            {
                // Shows the portrait made in step 2 again; no new object is added.
                dialogPortrait.setVisible(true);
            }
            // TextDisplay str=虚天殿守卫 x=197 y=395
            {
                speakerName.setVisible(true);
                speakerName.setText("虚天殿守卫");
            }
            // TextDisplay str=养魂木乃是人界三大灵木，岂是你想要就能得到，先过 x=225 y=422
            {
                dialogText.setVisible(true);
                dialogText.setText("养魂木乃是人界三大灵木，岂是你想要就能得到，先过");
            }
            // TextDisplay color=0xffffffff str=了我这关再说！ x=225 y=450
            {
                // dialogTextExtra is created only here, as the second line of the wrapped
                // sentence. It sits at y=450, 28 below dialogText at 422. Step 7 is the only other
                // step that uses it.
                dialogTextExtra = new DramaAni(this);
                dialogTextExtra.toText();
                addChild(dialogTextExtra);
                dialogTextExtra.setX(225).setY(450);
                dialogTextExtra.setTextColor(0xFFffffff);
                dialogTextExtra.setText("了我这关再说！");
            }
            // TextDisplay str=点击继续 x=600 y=460
            {
                continueHint.setVisible(true);
            }

            // WaitForClick
            waitForClick();

            ++ifCount;
            break;
        }
          case 7: {
            if (time < 2250) {
                break;
            }

            // Hide the dialog
            dialogPortrait.setVisible(false);
            speakerName.setVisible(false);
            dialogText.setVisible(false);
            dialogTextExtra.setVisible(false);
            continueHint.setVisible(false);

            ++ifCount;
            break;
        }
          case 8: {
            if (time < 2417) {
                break;
            }

            // Mask color=-16777216 duration=500
            {
                // A second mask is created rather than reusing fadeOutMask. It starts at alpha 0
                // and rises to 1 over 500, and case 9 waits for 2917, which is 2417 + 500 when
                // this step runs on its threshold.
                fadeInMask = new DramaAni(this);
                fadeInMask.toMask(-16777216);
                addChild(fadeInMask);
                fadeInMask.setX(0).setY(0);
                fadeInMask.setAlpha(0);

                fadeInMask.play(new AniAlpha(0, 1, 500));
            }

            ++ifCount;
            break;
        }
          case 9: {
            if (time < 2917) {
                break;
            }

            // Mask color=-16777216, fade-in finished
            {
                // Holds the screen fully covered at alpha 1 before close() is called.
                fadeInMask.setAlpha(1);
            }

            // Close dialog
            {
                close();
            }

            // ifCount moves past the last case even after close(), so any later update falls to
            // default and does nothing.
            ++ifCount;
            break;
        }
        default:
            break;
        }
    }

    /**
     * Every field starts null and is assigned only inside a step of updateDrama, so a step may use
     * only fields that an earlier step has set.
     */
    private DramaAni coverImage;
    private DramaAni bottomBackground;
    private DramaAni fadeInMask;
    private DramaAni heroSprite;
    private DramaAni monsterSprite;
    private DramaAni fadeOutMask;
    private DramaAni portraitImage;
    private DramaAni dialogPortrait;
    private DramaAni speakerName;
    private DramaAni dialogText;
    private DramaAni topBackground;
    private DramaAni dialogTextExtra;
    private DramaAni continueHint;
}
