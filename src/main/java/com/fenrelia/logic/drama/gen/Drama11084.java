/*
 * Plays a timed cutscene as a step machine: every updateDrama call compares the given time with
 * the start time of the step chosen by the inherited ifCount, runs that step once the time is
 * reached, and advances ifCount. The opening step builds a battle scene of backgrounds, the hero,
 * four monsters sharing one animation file and one more sprite, all under a mask that fades out. A
 * fixed speaker then delivers two lines, and the role from getRolePortrait() and getRoleName()
 * answers with one. A closing mask fades in before close(). The fields keep the created objects so
 * later steps can hide, reuse or finish them.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11084 extends DramaBase {
    /**
     * Each call runs at most one step because each case ends in break; when time has passed
     * several thresholds at once, the due steps run one per later call. Thresholds are absolute
     * times, so a step that runs late leaves less time before the next.
     */
    @Override
    public void updateDrama(long time) {
        // One step per update: each step waits for its start time, then advances ifCount.
        switch (ifCount) {
          case 0: {
            // Only negative time keeps the setup from running; at time 0 or later the first call
            // builds the scene.
            if (time < 0) {
                break;
            }

            // ImageDisplay resId=90001, x=0, y=0
            {
                coverImage = new DramaAni(this);
                coverImage.toImage("res/img10/zzbcq90001.png");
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
                // The hero's animation file is chosen at run time by getRoleBattleJta(). Action 0
                // is bound on the loaded Jta before the AniFrame wraps it, and REPEAT keeps it
                // looping.
                Jta jta = getTextureLoader().loadJta(
                        getRoleBattleJta(), false);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(heroSprite, jta, false);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                heroSprite.play(frame);
            }
            // ImageDisplay resId=dgw110300, x=555, y=250
            {
                // The four monster blocks load the same jta path with separate loadJta calls. Each
                // binds action 0 on its own returned Jta and gets its own AniFrame, so the blocks
                // differ only in x and y.
                monsterSpriteA = new DramaAni(this);
                addChild(monsterSpriteA);
                monsterSpriteA.setX(555).setY(250);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110300.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSpriteA, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSpriteA.play(frame);
            }
            // ImageDisplay resId=dgw110300, x=680, y=300
            {
                monsterSpriteB = new DramaAni(this);
                addChild(monsterSpriteB);
                monsterSpriteB.setX(680).setY(300);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110300.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSpriteB, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSpriteB.play(frame);
            }
            // ImageDisplay resId=dgw110300, x=480, y=305
            {
                monsterSpriteC = new DramaAni(this);
                addChild(monsterSpriteC);
                monsterSpriteC.setX(480).setY(305);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110300.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSpriteC, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSpriteC.play(frame);
            }
            // ImageDisplay resId=dgw110300, x=565, y=350
            {
                monsterSpriteD = new DramaAni(this);
                addChild(monsterSpriteD);
                monsterSpriteD.setX(565).setY(350);
                Jta jta = getTextureLoader().loadJta(
                        "res/ani0/dgw110300.jta", true);
                jta.bindAction(0);
                AniFrame frame = new AniFrame(monsterSpriteD, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterSpriteD.play(frame);
            }
            // ImageDisplay resId=dgw110900, x=180, y=250
            {
                // This sprite passes false to loadJta and AniFrame, matching the hero, while the
                // four monsters pass true to both calls.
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
                // Fades from alpha 1 to 0 over 1083, matching case 1's threshold of 1083, so with
                // the first update at time 0 the fade has its full length before step 1 fixes its
                // end value.
                fadeOutMask = new DramaAni(this);
                fadeOutMask.toMask(-16777216);
                addChild(fadeOutMask);
                fadeOutMask.setX(0).setY(0);
                fadeOutMask.setAlpha(1);

                fadeOutMask.play(new AniAlpha(1, 0, 1083));
            }

            // ifCount advances only after the whole scene is built, so later calls move on to case
            // 1 and do not rebuild it.
            ++ifCount;
            break;
        }
          case 1: {
            if (time < 1083) {
                break;
            }

            // Mask color=-16777216, fade-out finished
            {
                // Sets alpha 0 directly once the fade's time is up, independent of where the
                // AniAlpha animation left it.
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
                // The dialog objects created in this step are used again in steps 3 to 5, so this
                // step has to run before them or those calls would hit null fields.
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
            // TextDisplay color=0xffffffff str=锁仙兽乃戾气所化，杀不死，灭不掉，层出不穷，你不 x=225 y=422
            {
                dialogText = new DramaAni(this);
                dialogText.toText();
                addChild(dialogText);
                dialogText.setX(225).setY(422);
                dialogText.setTextColor(0xFFffffff);
                dialogText.setText("锁仙兽乃戾气所化，杀不死，灭不掉，层出不穷，你不");
            }
            // TextDisplay color=0xffffffff str=要白费力气了！ x=225 y=450
            {
                // The second line is placed at y=450, 28 below dialogText's y=422, and holds the
                // end of the wrapped sentence. It is shown only in this exchange.
                dialogTextExtra = new DramaAni(this);
                dialogTextExtra.toText();
                addChild(dialogTextExtra);
                dialogTextExtra.setX(225).setY(450);
                dialogTextExtra.setTextColor(0xFFffffff);
                dialogTextExtra.setText("要白费力气了！");
            }
            // TextDisplay color=0xfffff000 str=点击继续 fontSize=15 x=600 y=460
            {
                // The prompt's text, colour and size 15 are set only here; steps 4 and later just
                // toggle its visibility.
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

            // ifCount advances as soon as waitForClick is called, so the next update is tested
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
            dialogTextExtra.setVisible(false);
            // dialogTextExtra is hidden here and is not shown again, since the reply in step 4
            // fits on one line.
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
                // The role's portrait is a separate object from dialogPortrait, so step 5 hides
                // portraitImage, while dialogPortrait stays hidden from step 3.
                portraitImage = new DramaAni(this);
                portraitImage.toImage(getRolePortrait());
                addChild(portraitImage);
                portraitImage.setX(0).setY(241);
                portraitImage.setVisible(true);
            }
            // TextDisplay str=role name x=197 y=395
            {
                speakerName.setVisible(true);
                // Reuses the name object and replaces the fixed speaker's name with the value from
                // getRoleName().
                speakerName.setText(getRoleName());
            }
            // TextDisplay str=我不会认输的！ x=225 y=422
            {
                dialogText.setVisible(true);
                dialogText.setText("我不会认输的！");
            }
            // TextDisplay str=点击继续 x=600 y=460
            {
                // Only the objects used by the one-line reply are made visible; dialogTextExtra is
                // left hidden.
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
            // Step 5 hides only the four objects step 4 showed; dialogTextExtra was already hidden
            // in step 3.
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
                // 2083 + 500 when this step runs exactly on its threshold.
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
                // Sets the covering mask to alpha 1 so the screen is fully covered when close()
                // runs.
                fadeInMask.setAlpha(1);
            }

            // Close dialog
            {
                close();
            }

            // Moving ifCount past the last case after close() sends every later update to default,
            // which does nothing.
            ++ifCount;
            break;
        }
        default:
            break;
        }
    }

    /**
     * All fields start null and are assigned only inside a step of updateDrama; a step may use
     * only the fields that earlier steps have set.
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
