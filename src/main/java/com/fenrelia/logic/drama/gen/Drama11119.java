/*
 * Plays a short scripted cutscene over a battle backdrop, driven by repeated calls to updateDrama.
 * The first call builds the background, two map strips, three looping frame animations and a black
 * mask that fades away. Then two dialog exchanges run, each waiting for a click, and a second
 * black mask fades in before the drama closes. The inherited ifCount acts as a step index: a step
 * runs only once passTime reaches its threshold, and then ifCount moves to the next step. Step 4
 * reuses the text sprites that step 2 creates, so the steps must run in increasing order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11119 extends DramaBase {


    private DramaAni backgroundImage;

    private DramaAni bottomMapBackground;

    private DramaAni fadeOutMask;

    /**
     * Unlike the other two animated sprites, this one gets its texture path from the inherited
     * getRoleBattleJta rather than a fixed path.
     */
    private DramaAni roleBattleSprite;

    private DramaAni leftEffectSprite;

    private DramaAni rightMonsterSprite;

    private DramaAni fadeInMask;

    private DramaAni speakerPicture;

    private DramaAni rolePortrait;

    /**
     * Created in step 2 and given a new name in step 4, so it stays null until step 2 has run.
     */
    private DramaAni nameText;

    private DramaAni topMapBackground;

    /**
     * Shared by both exchanges: step 2 creates it and step 4 only changes its text and visibility.
     */
    private DramaAni dialogText;

    private DramaAni continueHint;

    /**
     * Each call runs at most one step, because every case ends in break. If the current step's
     * threshold is not yet reached, ifCount stays the same and the step is checked again on the
     * next call. If passTime jumps past several thresholds at once, the steps still fire one per
     * call, in order. Once step 7 sets ifCount to 8, no case matches and later calls do nothing.
     */
    @Override
    public void updateDrama(long passTime) {
        switch (ifCount) {

        case 0:
            // For any non-negative passTime this test is true, so setup happens on the first call;
            // a negative passTime would hold it back.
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
                // The same map image as the top strip, mirrored vertically and placed at y 382.
                this.bottomMapBackground.flipY();
                this.addChild(this.bottomMapBackground);
                this.bottomMapBackground.setX(0).setY(382);

                this.roleBattleSprite = new DramaAni(this);
                this.addChild(this.roleBattleSprite);
                this.roleBattleSprite.setX(250).setY(302);
                // Action 0 of the loaded texture is bound before the frame animation is built from
                // it, and REPEAT keeps the animation looping for the rest of the drama.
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
                // The monster passes true to both loadJta and AniFrame, where the role and effect
                // sprites pass false.
                Jta rightMonsterJta = this.getTextureLoader().loadJta("res/ani0/dgw101900.jta", true);
                rightMonsterJta.bindAction(0);
                AniFrame rightMonsterAni = new AniFrame(this.rightMonsterSprite, rightMonsterJta, true);
                rightMonsterAni.setPlayMode(Ani.PlayMode.REPEAT);
                this.rightMonsterSprite.play(rightMonsterAni);

                this.fadeInMask = new DramaAni(this);
                // The mask starts fully opaque and is added after the scene sprites. AniAlpha
                // moves it from 1.0 to 0.0 over 1083, the same value step 1 waits for.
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
                // Once the fade's 1083 span has passed, this pins the mask at exactly 0, so the
                // final state does not depend on where the animation's last update landed.
                this.fadeInMask.setAlpha((float) 0);
                this.ifCount = 2;
            }
            break;
        case 2:
            // 250 after the fade ends (1333 - 1083), the first speaker's picture, name, single
            // dialog line and a smaller continue hint are created.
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

                this.dialogText = new DramaAni(this);
                this.dialogText.toText();
                this.addChild(this.dialogText);
                this.dialogText.setX(225).setY(422);
                this.dialogText.setTextColor(0xffffffff);
                this.dialogText.setText("巨星宫分三层！通过这个守卫我们便可以离开第一层了！");

                this.continueHint = new DramaAni(this);
                this.continueHint.toText();
                this.addChild(this.continueHint);
                this.continueHint.setX(600).setY(460);
                this.continueHint.setTextColor(0xfffff000);
                this.continueHint.setText("点击继续");
                this.continueHint.setTextSize(15);

                // This runs only after every dialog part exists. ifCount advances in the same
                // call, so the next step checked is the hide at 1583.
                this.waitForClick();
                this.ifCount = 3;
            }
            break;
        case 3:
            if (passTime >= 1583) {
                // The sprites are hidden, not removed, so step 4 can show them again with new
                // text.
                this.speakerPicture.setVisible(false);
                this.nameText.setVisible(false);
                this.dialogText.setVisible(false);
                this.continueHint.setVisible(false);
                this.ifCount = 4;
            }
            break;
        case 4:
            if (passTime >= 1667) {
                // A new portrait from getRolePortrait takes the speaker picture's position. The
                // name, line and hint sprites from step 2 are reused.
                this.rolePortrait = new DramaAni(this);
                this.rolePortrait.toImage(getRolePortrait());
                this.addChild(this.rolePortrait);
                this.rolePortrait.setX(0).setY(241);
                this.rolePortrait.setVisible(true);

                this.nameText.setVisible(true);
                this.nameText.setText(getRoleName());

                this.dialogText.setVisible(true);
                this.dialogText.setText("好！");

                this.continueHint.setVisible(true);

                this.waitForClick();
                this.ifCount = 5;
            }
            break;
        case 5:
            if (passTime >= 1917) {
                this.rolePortrait.setVisible(false);
                this.nameText.setVisible(false);
                this.dialogText.setVisible(false);
                this.continueHint.setVisible(false);
                this.ifCount = 6;
            }
            break;
        case 6:
            if (passTime >= 2000) {
                // A fresh mask starts at alpha 0 and is raised to 1.0 over 667, ending at 2000 +
                // 667 = 2667, which is the last step's threshold.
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
                // Full opacity is set before close so the cutscene ends on black. After this,
                // ifCount 8 matches no case.
                this.fadeOutMask.setAlpha((float) 1);
                this.close();
                this.ifCount = 8;
            }
            break;
        }
    }

}
