/*
 * Plays a scripted cutscene over a battle backdrop, built up step by step through updateDrama
 * calls. The first step creates a background, two map strips, three looping frame animations and a
 * black mask that fades out. Two dialog exchanges follow, each spread over two text lines and each
 * waiting for a click. A second black mask then fades in and the drama closes. ifCount records the
 * current step, and it moves forward only after passTime has reached that step's threshold. The
 * exchange at step 4 reuses the name and line sprites from step 2, so the order of steps is fixed.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11120 extends DramaBase {


    private DramaAni backgroundImage;

    private DramaAni bottomMapBackground;

    private DramaAni continueHint;

    private DramaAni fadeOutMask;

    /**
     * The only animated sprite whose texture path comes from getRoleBattleJta instead of a fixed
     * string.
     */
    private DramaAni roleBattleSprite;

    private DramaAni leftEffectSprite;

    private DramaAni rightMonsterSprite;

    private DramaAni fadeInMask;

    private DramaAni speakerPicture;

    private DramaAni rolePortrait;

    /**
     * Reused across both exchanges: the fixed name from step 2 is replaced by getRoleName in step
     * 4.
     */
    private DramaAni nameText;

    private DramaAni topMapBackground;

    /**
     * A long line is split over two text sprites at the same x of 225, at y 422 and 450. Step 2
     * creates both, and step 4 gives them new text.
     */
    private DramaAni dialogLine1;

    private DramaAni dialogLine2;

    /**
     * A switch on ifCount picks the one step to try, and the break ending each case limits every
     * call to that one step. While passTime is below the step's threshold the call changes
     * nothing, so the same step is tried again next time. Thresholds rise from 0 to 2667. Once
     * ifCount reaches 8 no case matches and updates stop having any effect.
     */
    @Override
    public void updateDrama(long passTime) {
        switch (ifCount) {

        case 0:
            // Always true for non-negative passTime, so scene setup happens on the very first
            // call.
            if (passTime >= 0) {
                this.backgroundImage = new DramaAni(this);
                this.backgroundImage.toImage("res/img10/zzbcq90013.png");
                this.addChild(this.backgroundImage);
                this.backgroundImage.setX(0).setY(0);
                this.backgroundImage.setAlpha((float) 1);
                SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

                this.topMapBackground = new DramaAni(this);
                this.topMapBackground.toImage("res/img00/battle_nr_bj_ditu.png");
                this.addChild(this.topMapBackground);
                this.topMapBackground.setX(0).setY(0);

                this.bottomMapBackground = new DramaAni(this);
                this.bottomMapBackground.toImage("res/img00/battle_nr_bj_ditu.png");
                // The same image as topMapBackground, flipped vertically and moved down to y 382.
                this.bottomMapBackground.flipY();
                this.addChild(this.bottomMapBackground);
                this.bottomMapBackground.setX(0).setY(382);

                this.roleBattleSprite = new DramaAni(this);
                this.addChild(this.roleBattleSprite);
                this.roleBattleSprite.setX(250).setY(302);
                // Binding action 0 before wrapping the texture in AniFrame chooses which action
                // plays. REPEAT keeps it looping until the drama closes.
                Jta roleBattleJta = this.getTextureLoader().loadJta(getRoleBattleJta(), false);
                roleBattleJta.bindAction(0);
                AniFrame roleBattleAni = new AniFrame(this.roleBattleSprite, roleBattleJta, false);
                roleBattleAni.setPlayMode(Ani.PlayMode.REPEAT);
                this.roleBattleSprite.play(roleBattleAni);

                this.leftEffectSprite = new DramaAni(this);
                this.addChild(this.leftEffectSprite);
                this.leftEffectSprite.setX(180).setY(252);
                Jta leftEffectJta = this.getTextureLoader().loadJta("res/ani0/djs120501.jta", false);
                leftEffectJta.bindAction(0);
                AniFrame leftEffectAni = new AniFrame(this.leftEffectSprite, leftEffectJta, false);
                leftEffectAni.setPlayMode(Ani.PlayMode.REPEAT);
                this.leftEffectSprite.play(leftEffectAni);

                this.rightMonsterSprite = new DramaAni(this);
                this.addChild(this.rightMonsterSprite);
                this.rightMonsterSprite.setX(520).setY(302);
                // Besides the texture path, this sprite differs from the role and effect sprites
                // only by passing true rather than false to loadJta and AniFrame.
                Jta rightMonsterJta = this.getTextureLoader().loadJta("res/ani0/dgw108000.jta", true);
                rightMonsterJta.bindAction(0);
                AniFrame rightMonsterAni = new AniFrame(this.rightMonsterSprite, rightMonsterJta, true);
                rightMonsterAni.setPlayMode(Ani.PlayMode.REPEAT);
                this.rightMonsterSprite.play(rightMonsterAni);

                this.fadeInMask = new DramaAni(this);
                // This mask is added after every scene sprite and starts opaque. It fades from 1.0
                // to 0.0 over 1083, the same value that step 1 checks.
                this.fadeInMask.toMask(0xff000000);
                this.addChild(this.fadeInMask);
                this.fadeInMask.setX(0).setY(0);
                this.fadeInMask.setAlpha((float) 1);
                this.fadeInMask.play(new AniAlpha(1.0F, 0.0F, 1083));
                this.ifCount = 1;
            }
            break;
        case 1:
            if (passTime >= 1083) {
                // Sets alpha to exactly 0 once the 1083 fade span is over, whatever value the
                // animation's last update left.
                this.fadeInMask.setAlpha((float) 0);
                this.ifCount = 2;
            }
            break;
        case 2:
            // 250 after the fade has finished (1333 - 1083), the speaker picture, name, two dialog
            // lines and the continue hint are created together.
            if (passTime >= 1333) {
                this.speakerPicture = new DramaAni(this);
                this.speakerPicture.toImage("res/img10/zzbnp100031.png");
                this.addChild(this.speakerPicture);
                this.speakerPicture.setX(0).setY(241);
                this.speakerPicture.setVisible(true);

                this.nameText = new DramaAni(this);
                this.nameText.toText();
                this.addChild(this.nameText);
                this.nameText.setX(197).setY(395);
                this.nameText.setTextColor(0xfffff000);
                this.nameText.setText("肖遥");

                this.dialogLine1 = new DramaAni(this);
                this.dialogLine1.toText();
                this.addChild(this.dialogLine1);
                this.dialogLine1.setX(225).setY(422);
                this.dialogLine1.setTextColor(0xffffffff);
                this.dialogLine1.setText("我们一定是被困在巨星宫的两仪四象阵中了！怎么找也");

                this.dialogLine2 = new DramaAni(this);
                this.dialogLine2.toText();
                this.addChild(this.dialogLine2);
                this.dialogLine2.setX(225).setY(450);
                this.dialogLine2.setTextColor(0xffffffff);
                this.dialogLine2.setText("找不到出路了！");

                this.continueHint = new DramaAni(this);
                this.continueHint.toText();
                this.addChild(this.continueHint);
                this.continueHint.setX(600).setY(460);
                this.continueHint.setTextColor(0xfffff000);
                this.continueHint.setText("点击继续");
                this.continueHint.setTextSize(15);

                // Called only after every dialog sprite has been added. ifCount advances in this
                // same call, so the hide step at 1583 is the next one checked.
                this.waitForClick();
                this.ifCount = 3;
            }
            break;
        case 3:
            if (passTime >= 1583) {
                // Both dialog lines are hidden along with the picture, name and hint. Step 4
                // relies on them still existing so it can show them again.
                this.speakerPicture.setVisible(false);
                this.nameText.setVisible(false);
                this.dialogLine1.setVisible(false);
                this.dialogLine2.setVisible(false);
                this.continueHint.setVisible(false);
                this.ifCount = 4;
            }
            break;
        case 4:
            if (passTime >= 1667) {
                // A new portrait sprite from getRolePortrait goes to the speaker picture's
                // position. The text sprites from step 2 are only re-shown and given new text.
                this.rolePortrait = new DramaAni(this);
                this.rolePortrait.toImage(getRolePortrait());
                this.addChild(this.rolePortrait);
                this.rolePortrait.setX(0).setY(241);
                this.rolePortrait.setVisible(true);

                this.nameText.setVisible(true);
                this.nameText.setText(getRoleName());

                this.dialogLine1.setVisible(true);
                this.dialogLine1.setText("赵无双无非是想我再回去找他，这样也好，能从他口中");

                this.dialogLine2.setVisible(true);
                this.dialogLine2.setText("了解一下韩立这个人！");

                this.continueHint.setVisible(true);

                this.waitForClick();
                this.ifCount = 5;
            }
            break;
        case 5:
            if (passTime >= 1917) {
                // Clears the second exchange, leaving the scene sprites visible for the fade-out
                // that starts at 2000.
                this.rolePortrait.setVisible(false);
                this.nameText.setVisible(false);
                this.dialogLine1.setVisible(false);
                this.dialogLine2.setVisible(false);
                this.continueHint.setVisible(false);
                this.ifCount = 6;
            }
            break;
        case 6:
            if (passTime >= 2000) {
                // A fresh mask starts transparent and AniAlpha raises it to 1.0 over 667,
                // finishing at 2000 + 667 = 2667.
                this.fadeOutMask = new DramaAni(this);
                this.fadeOutMask.toMask(0xff000000);
                this.addChild(this.fadeOutMask);
                this.fadeOutMask.setX(0).setY(0);
                this.fadeOutMask.setAlpha((float) 0);
                this.fadeOutMask.play(new AniAlpha(0.0F, 1.0F, 667));
                this.ifCount = 7;
            }
            break;
        case 7:
            if (passTime >= 2667) {
                // Fixes the mask at full opacity before close; with ifCount at 8, no further step
                // runs.
                this.fadeOutMask.setAlpha((float) 1);
                this.close();
                this.ifCount = 8;
            }
            break;
        }
    }

}
