/*
 * Plays a short timed cutscene: it builds a battle scene, fades it in from black, runs three lines
 * of dialogue with two monster scale pulses between them, then fades to black and closes.
 * updateDrama is called repeatedly with the elapsed time, and the inherited counter ifCount picks
 * the single step to run. Each step fires once, when passTime reaches its threshold, and then
 * advances the counter. Later steps rely on views created by earlier ones, so steps must keep
 * their order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniScale;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11003 extends DramaBase {
    private DramaAni backgroundImage;

    private DramaAni heroAni;

    private DramaAni monsterAni;

    private DramaAni blackFadeOutMask;

    private DramaAni portrait;

    private DramaAni nameText;

    private DramaAni dialogText;

    private DramaAni topBackground;

    private DramaAni continueText;

    private DramaAni blackFadeInMask;

    private DramaAni bottomBackground;

    @Override
    public void updateDrama(final long passTime) {
        // The counter is read once into a local so the whole else-if chain tests one value; the
        // increment inside a branch cannot trigger the next branch in the same call, so each call
        // runs at most one step.
        final int ifCount = this.ifCount;
        // The threshold of 0 means the scene setup runs on the first call.
        if (ifCount == 0 && passTime >= 0) {
            this.backgroundImage = new DramaAni(this);
            this.backgroundImage.toImage("res/img10/zzbcq90011.png");
            this.addChild(this.backgroundImage);
            this.backgroundImage.setX(0).setY(0);
            this.backgroundImage.setAlpha(1f);

            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

            this.topBackground = new DramaAni(this);
            this.topBackground.toImage("res/img00/battle_nr_bj_ditu.png");
            this.addChild(this.topBackground);
            this.topBackground.setX(0).setY(0);

            this.bottomBackground = new DramaAni(this);
            this.bottomBackground.toImage("res/img00/battle_nr_bj_ditu.png");
            // The bottom strip reuses the top strip's image, flipped vertically and placed at y
            // 382.
            this.bottomBackground.flipY();
            this.addChild(this.bottomBackground);
            this.bottomBackground.setX(0).setY(382);

            this.heroAni = new DramaAni(this);
            this.addChild(this.heroAni);
            this.heroAni.setX(250).setY(302);
            {
                // The hero texture comes from the role, while the monster uses a fixed path; each
                // passes the same boolean to loadJta and to its AniFrame (false here, true for the
                // monster).
                final Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
                // Action 0 is bound before the frame animation wraps the texture, and REPEAT keeps
                // that action looping.
                jta.bindAction(0);
                final AniFrame frame = new AniFrame(this.heroAni, jta, false);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                this.heroAni.play(frame);
            }

            this.monsterAni = new DramaAni(this);
            this.addChild(this.monsterAni);
            this.monsterAni.setX(585).setY(302);
            {
                final Jta jta = getTextureLoader().loadJta("res/ani0/dgw100300.jta", true);
                jta.bindAction(0);
                final AniFrame frame = new AniFrame(this.monsterAni, jta, true);
                frame.setPlayMode(Ani.PlayMode.REPEAT);
                this.monsterAni.play(frame);
            }

            this.blackFadeOutMask = new DramaAni(this);
            this.blackFadeOutMask.toMask(0xff000000);
            this.addChild(this.blackFadeOutMask);
            this.blackFadeOutMask.setX(0).setY(0);
            this.blackFadeOutMask.setAlpha(1f);
            // The 1083 ms fade from opaque to clear matches step 1's threshold, where the alpha is
            // pinned to 0 so the mask ends fully clear whatever the frame timing was.
            this.blackFadeOutMask.play(new AniAlpha(1.0f, 0.0f, 1083));

            this.ifCount++;
        } else if (ifCount == 1 && passTime >= 1083) {
            this.blackFadeOutMask.setAlpha(0f);

            this.ifCount++;
        } else if (ifCount == 2 && passTime >= 1250) {
            // The dialogue view is created empty here; its first text is set in step 4, which
            // therefore must run after this step.
            this.dialogText = new DramaAni(this);
            this.dialogText.toText();
            this.addChild(this.dialogText);
            this.dialogText.setX(225).setY(422);
            this.dialogText.setTextColor(0xffffffff);

            this.ifCount++;
        } else if (ifCount == 3 && passTime >= 1417) {
            this.continueText = new DramaAni(this);
            this.continueText.toText();
            this.addChild(this.continueText);
            this.continueText.setX(600).setY(460);
            this.continueText.setTextColor(0xfffff000);
            this.continueText.setText("点击继续");
            this.continueText.setTextSize(15);

            this.ifCount++;
        } else if (ifCount == 4 && passTime >= 1500) {
            this.portrait = new DramaAni(this);
            this.portrait.toImage(getRolePortrait());
            this.addChild(this.portrait);
            this.portrait.setX(0).setY(241);

            this.nameText = new DramaAni(this);
            this.nameText.toText();
            this.addChild(this.nameText);
            this.nameText.setX(197).setY(395);
            this.nameText.setTextColor(0xfffff000);
            this.nameText.setText(getRoleName());
            this.dialogText.setText("野狼都跟平时不一样了，似乎受了什么惊吓。");

            this.ifCount++;
        } else if (ifCount == 5 && passTime >= 1917) {
            waitForClick();

            this.ifCount++;
        } else if (ifCount == 6 && passTime >= 2000) {
            // First pulse: each step snaps the scale to the previous tween's end value, then
            // starts the next tween, going 1.0 to 1.4, 1.2, 1.5 and back to 1.0. Durations of 83,
            // 84, 83 and 83 ms equal the gaps between thresholds 2000, 2083, 2167, 2250 and 2333.
            this.monsterAni.scaleX(1.0f, 0).scaleY(1.0f, 0);
            this.monsterAni.play(new AniScale(1.0f, 1.4f, 0, 0, 83));
            // Portrait, name and dialogue are hidden during the pulse; step 11 shows all three
            // again.
            this.portrait.setVisible(false);
            this.nameText.setVisible(false);
            this.dialogText.setVisible(false);

            this.ifCount++;
        } else if (ifCount == 7 && passTime >= 2083) {
            this.monsterAni.scaleX(1.4f, 0).scaleY(1.4f, 0);
            this.monsterAni.play(new AniScale(1.4f, 1.2f, 0, 0, 84));

            this.ifCount++;
        } else if (ifCount == 8 && passTime >= 2167) {
            this.monsterAni.scaleX(1.2f, 0).scaleY(1.2f, 0);
            this.monsterAni.play(new AniScale(1.2f, 1.5f, 0, 0, 83));

            this.ifCount++;
        } else if (ifCount == 9 && passTime >= 2250) {
            this.monsterAni.scaleX(1.5f, 0).scaleY(1.5f, 0);
            this.monsterAni.play(new AniScale(1.5f, 1.0f, 0, 0, 83));

            this.ifCount++;
        } else if (ifCount == 10 && passTime >= 2333) {
            // Pins the scale at 1.0 so the pulse ends exactly at rest.
            this.monsterAni.scaleX(1.0f, 0).scaleY(1.0f, 0);

            this.ifCount++;
        } else if (ifCount == 11 && passTime >= 2500) {
            this.portrait.setVisible(true);
            this.nameText.setVisible(true);
            this.dialogText.setVisible(true);
            this.dialogText.setText("啊呀呀，别过来啊！刀剑无眼，伤到你就不好了！");
            waitForClick();

            this.ifCount++;
        } else if (ifCount == 12 && passTime >= 2583) {
            // Only the dialogue is hidden here; the portrait and name stay on screen through the
            // second pulse.
            this.dialogText.setVisible(false);

            this.ifCount++;
        } else if (ifCount == 13 && passTime >= 2667) {
            // Second pulse with the same shape, but with durations 83, 83, 84 and 83 ms to fit the
            // thresholds 2667, 2750, 2833, 2917 and 3000.
            this.monsterAni.scaleX(1.0f, 0).scaleY(1.0f, 0);
            this.monsterAni.play(new AniScale(1.0f, 1.4f, 0, 0, 83));

            this.ifCount++;
        } else if (ifCount == 14 && passTime >= 2750) {
            this.monsterAni.scaleX(1.4f, 0).scaleY(1.4f, 0);
            this.monsterAni.play(new AniScale(1.4f, 1.2f, 0, 0, 83));

            this.ifCount++;
        } else if (ifCount == 15 && passTime >= 2833) {
            this.monsterAni.scaleX(1.2f, 0).scaleY(1.2f, 0);
            this.monsterAni.play(new AniScale(1.2f, 1.5f, 0, 0, 84));

            this.ifCount++;
        } else if (ifCount == 16 && passTime >= 2917) {
            this.monsterAni.scaleX(1.5f, 0).scaleY(1.5f, 0);
            this.monsterAni.play(new AniScale(1.5f, 1.0f, 0, 0, 83));

            this.ifCount++;
        } else if (ifCount == 17 && passTime >= 3000) {
            this.monsterAni.scaleX(1.0f, 0).scaleY(1.0f, 0);

            // The dialogue returns with the third line, while the portrait and name are still
            // visible from step 11.
            this.dialogText.setVisible(true);
            this.dialogText.setText("可恶，只能试试老伯教我那招管不管用了！");

            this.ifCount++;
        } else if (ifCount == 18 && passTime >= 3167) {
            waitForClick();

            this.ifCount++;
        } else if (ifCount == 19 && passTime >= 3250) {
            // All dialogue views are cleared before the closing fade.
            this.portrait.setVisible(false);
            this.nameText.setVisible(false);
            this.dialogText.setVisible(false);

            this.ifCount++;
        } else if (ifCount == 20 && passTime >= 3500) {
            // The closing mask is a second black mask, going from clear to opaque over 833 ms, so
            // a fade started at 3500 ends at 4333, which is step 21's threshold.
            this.blackFadeInMask = new DramaAni(this);
            this.blackFadeInMask.toMask(0xff000000);
            this.addChild(this.blackFadeInMask);
            this.blackFadeInMask.setX(0).setY(0);
            this.blackFadeInMask.setAlpha(0f);
            this.blackFadeInMask.play(new AniAlpha(0.0f, 1.0f, 833));

            this.ifCount++;
        } else if (ifCount == 21 && passTime >= 4333) {
            // Opacity is pinned at 1 before closing so the last frame is fully black.
            this.blackFadeInMask.setAlpha(1f);
            close();

            // The counter still advances after close, to 22, which matches no branch, so later
            // calls do nothing.
            this.ifCount++;
        }
    }
}
