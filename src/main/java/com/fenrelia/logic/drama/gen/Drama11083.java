/*
 * Plays a timed cutscene as a step machine: each updateDrama call checks the given time against
 * the start time of the step chosen by the inherited ifCount, and when that time is reached it
 * runs the step and advances ifCount. Step 0 builds a battle scene with a hero, four monsters
 * sharing one animation file and one more sprite, all looping under a mask that fades out. A
 * single exchange follows, each side on two text lines: a fixed portrait and speaker, then the
 * role from getRolePortrait() and getRoleName(). A mask then fades in and close() is called. The
 * fields let later steps reach the objects that earlier steps created.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11083 extends DramaBase {
    /**
     * Only one step runs per call, since each case ends in break, and a step that is not yet due
     * leaves ifCount unchanged so the same case is tried again on the next call. Thresholds are
     * absolute, so a late step shortens the wait before the next one.
     */
    @Override
    public void updateDrama(long time) {
        // One step per update: each step waits for its start time, then advances ifCount.
        switch (ifCount) {
          case 0: {
            // Negative time is the only thing that delays the setup; from time 0 on, the first
            // call builds everything in this case.
            if (time < 0) {
                break;
            }

            // ImageDisplay resId=90003, x=0, y=0
            {
                coverImage = new DramaAni(this);
                coverImage.toImage("res/img10/zzbcq90003.png");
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
                heroSprite = new DramaAni(this);
                addChild(heroSprite);
                heroSprite.setX(250).setY(302);
                // The hero's Jta path comes from getRoleBattleJta(), so the sprite follows the
                // current role. Action 0 is bound before the AniFrame is created, and REPEAT loops
                // it until the cutscene closes.
                Jta jta = getTextureLoader().loadJta(
                        getRoleBattleJta(), false);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(heroSprite, jta, false);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                heroSprite.play(frame);
            }
            // ImageDisplay resId=dgw110400, x=555, y=250
            {
                // All four monster sprites use the same jta path, but each makes its own loadJta
                // call, binds action 0 on the Jta it gets back and wraps it in its own AniFrame.
                // Only the x and y differ between the four blocks.
                monsterSpriteA = new DramaAni(this);
                addChild(monsterSpriteA);
                monsterSpriteA.setX(555).setY(250);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110400.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSpriteA, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSpriteA.play(frame);
            }
            // ImageDisplay resId=dgw110400, x=680, y=300
            {
                monsterSpriteB = new DramaAni(this);
                addChild(monsterSpriteB);
                monsterSpriteB.setX(680).setY(300);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110400.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSpriteB, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSpriteB.play(frame);
            }
            // ImageDisplay resId=dgw110400, x=480, y=305
            {
                monsterSpriteC = new DramaAni(this);
                addChild(monsterSpriteC);
                monsterSpriteC.setX(480).setY(305);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110400.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSpriteC, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSpriteC.play(frame);
            }
            // ImageDisplay resId=dgw110400, x=565, y=350
            {
                monsterSpriteD = new DramaAni(this);
                addChild(monsterSpriteD);
                monsterSpriteD.setX(565).setY(350);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110400.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSpriteD, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSpriteD.play(frame);
            }
            // ImageDisplay resId=dgw110900, x=180, y=250
            {
                // guardSprite passes false to both loadJta and AniFrame, like the hero, while the
                // four monsters pass true to both.
                guardSprite = new DramaAni(this);
                addChild(guardSprite);
                guardSprite.setX(180).setY(250);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110900.jta", false);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(guardSprite, jta, false);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                guardSprite.play(frame);
            }
            // Mask color=-16777216 duration=1083
            {
                // The mask goes from alpha 1 to 0 over 1083, and case 1 waits for time 1083, so
                // with the first update at 0 the fade has run its full length before its end value
                // is fixed.
                fadeOutMask = new DramaAni(this);
                fadeOutMask.toMask(-16777216);
                addChild(fadeOutMask);
                fadeOutMask.setX(0).setY(0);
                fadeOutMask.setAlpha(1);

                fadeOutMask.play(new AniAlpha(1, 0, 1083));
            }

            // ifCount advances only after the whole scene is set up, so this setup runs once.
            ++ifCount;
            break;
        }
          case 1: {
            if (time < 1083) {
                break;
            }

            // Mask color=-16777216, fade-out finished
            {
                // Sets alpha 0 directly once the fade time has passed, so the final value does not
                // depend on where the AniAlpha animation stopped.
                fadeOutMask.setAlpha(0);
            }

            ++ifCount;
            break;
        }
          case 2: {
            if (time < 1333) {
                break;
            }

            // ImageDisplay resId=zzbnp100681, x=0, y=241
            {
                // The four dialog objects made in this step, plus dialogTextExtra, are used again
                // by steps 3 to 5. This step must therefore run before them, or those steps would
                // call methods on null fields.
                dialogPortrait = new DramaAni(this);
                dialogPortrait.toImage("res/img10/zzbnp100681.png");
                addChild(dialogPortrait);
                dialogPortrait.setX(0).setY(241);
                dialogPortrait.setVisible(true);
            }
            // TextDisplay color=0xfffff000 str=绝尘仙子 x=197 y=395
            {
                speakerName = new DramaAni(this);
                speakerName.toText();
                addChild(speakerName);
                speakerName.setX(197).setY(395);
                speakerName.setTextColor(0xFFfff000);
                speakerName.setText("绝尘仙子");
            }
            // TextDisplay color=0xffffffff str=锁仙塔层层叠叠，易守难攻，若是没有令牌，根本无法 x=225 y=422
            {
                dialogText = new DramaAni(this);
                dialogText.toText();
                addChild(dialogText);
                dialogText.setX(225).setY(422);
                dialogText.setTextColor(0xFFffffff);
                dialogText.setText("锁仙塔层层叠叠，易守难攻，若是没有令牌，根本无法");
            }
            // TextDisplay color=0xffffffff str=攻破它的禁制。 x=225 y=450
            {
                // The second line sits at y=450, 28 below dialogText at 422, and carries the end
                // of the wrapped sentence.
                dialogTextExtra = new DramaAni(this);
                dialogTextExtra.toText();
                addChild(dialogTextExtra);
                dialogTextExtra.setX(225).setY(450);
                dialogTextExtra.setTextColor(0xFFffffff);
                dialogTextExtra.setText("攻破它的禁制。");
            }
            // TextDisplay color=0xfffff000 str=点击继续 fontSize=15 x=600 y=460
            {
                // Text, colour and size 15 for the prompt are set only here; later steps only make
                // it visible again.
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

            // ifCount advances straight after waitForClick is called, so the next update is
            // compared with case 3's threshold of 1583.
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
            dialogTextExtra.setVisible(false);
            // dialogTextExtra is hidden along with the rest, because it is in use for this
            // exchange.
            continueHint.setVisible(false);

            ++ifCount;
            break;
        }
          case 4: {
            if (time < 1667) {
                break;
            }

            // ImageDisplay resId=role avatar, x=0, y=241
            {
                // The role's portrait gets its own object instead of changing dialogPortrait's
                // image, so step 5 has to hide portraitImage, not dialogPortrait.
                portraitImage = new DramaAni(this);
                portraitImage.toImage(getRolePortrait());
                addChild(portraitImage);
                portraitImage.setX(0).setY(241);
                portraitImage.setVisible(true);
            }
            // TextDisplay str=role name x=197 y=395
            {
                speakerName.setVisible(true);
                // Reuses the name object, replacing the fixed speaker's name with the value from
                // getRoleName().
                speakerName.setText(getRoleName());
            }
            // TextDisplay str=锁仙塔锁得住大罗金仙，却锁不住我，今天无论如何我 x=225 y=422
            {
                dialogText.setVisible(true);
                dialogText.setText("锁仙塔锁得住大罗金仙，却锁不住我，今天无论如何我");
            }
            // TextDisplay str=都要带你出去！ x=225 y=450
            {
                // Reuses the second text line from step 2, so the reply also spans two lines at
                // y=422 and y=450.
                dialogTextExtra.setVisible(true);
                dialogTextExtra.setText("都要带你出去！");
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
            dialogTextExtra.setVisible(false);
            // All five objects shown in step 4 are hidden, which leaves no dialog on screen during
            // the closing fade.
            continueHint.setVisible(false);

            ++ifCount;
            break;
        }
          case 6: {
            if (time < 2083) {
                break;
            }

            // Mask color=-16777216 duration=500
            {
                // A new mask fades from alpha 0 to 1 over 500. Case 7 waits for 2583, which is
                // 2083 + 500 when this step runs on its threshold.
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
          case 7: {
            if (time < 2583) {
                break;
            }

            // Mask color=-16777216, fade-in finished
            {
                // Pins the mask at alpha 1 so the screen is fully covered when close() is called.
                fadeInMask.setAlpha(1);
            }

            // Close dialog
            {
                close();
            }

            // Advancing past the last case after close() sends any later update to default, which
            // does nothing.
            ++ifCount;
            break;
        }
        default:
            break;
        }
    }

    /**
     * All fields start null and are set only by a step in updateDrama, so each step relies on an
     * earlier step having created the objects it uses.
     */
    private DramaAni coverImage;
    private DramaAni bottomBackground;
    private DramaAni heroSprite;
    private DramaAni monsterSpriteA;
    private DramaAni monsterSpriteB;
    private DramaAni monsterSpriteC;
    private DramaAni monsterSpriteD;
    private DramaAni guardSprite;
    private DramaAni fadeOutMask;
    private DramaAni portraitImage;
    private DramaAni dialogPortrait;
    private DramaAni speakerName;
    private DramaAni dialogText;
    private DramaAni topBackground;
    private DramaAni dialogTextExtra;
    private DramaAni continueHint;
    private DramaAni fadeInMask;
}
