/*
 * Plays a scripted cutscene of three dialog exchanges over a battle backdrop, advanced by
 * successive updateDrama calls. Setup creates a background, two map strips, three looping frame
 * animations and a black mask that fades away. The first speaker talks, the role answers, and then
 * the first speaker's picture comes back for two more lines, each waiting for a click. Finally a
 * black mask fades in and the drama closes. The name and line sprites are created once in step 2
 * and reused by every later exchange through visibility and text changes, so ifCount must move
 * through the steps in order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11121 extends DramaBase {


    private DramaAni backgroundImage;

    private DramaAni bottomMapBackground;

    private DramaAni fadeOutMask;

    /**
     * Its texture path comes from the inherited getRoleBattleJta, while the other two animated
     * sprites load fixed paths.
     */
    private DramaAni roleBattleSprite;

    private DramaAni leftEffectSprite;

    private DramaAni rightMonsterSprite;

    private DramaAni fadeInMask;

    private DramaAni speakerPicture;

    private DramaAni rolePortrait;

    /**
     * Shows the same image as speakerPicture, but it is a separate sprite created in step 6 rather
     * than a re-shown speakerPicture.
     */
    private DramaAni secondSpeakerPicture;

    /**
     * Created in step 2 and renamed in steps 4 and 6, so every step after step 2 assumes it is
     * non-null.
     */
    private DramaAni nameText;

    /**
     * Created in step 2, like dialogLine2, and reused by the later exchanges. Step 4 and step 6
     * show only this first line, leaving dialogLine2 hidden.
     */
    private DramaAni dialogLine1;

    private DramaAni topMapBackground;

    private DramaAni dialogLine2;

    private DramaAni continueHint;

    /**
     * Runs one step per call at most, chosen by ifCount. If passTime is below that step's
     * threshold, nothing happens and the same step is checked again on the next call. Even when
     * passTime skips past several thresholds, the steps still fire one per call in increasing
     * order, from 0 up to 3333. After step 11 sets ifCount to 12, no case matches and calls become
     * no-ops.
     */
    @Override
    public void updateDrama(long passTime) {
        switch (ifCount) {

        case 0:
            // True for any non-negative passTime, so all setup happens on the first call.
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
                // The top strip's image mirrored vertically and placed at y 382.
                this.bottomMapBackground.flipY();
                this.addChild(this.bottomMapBackground);
                this.bottomMapBackground.setX(0).setY(382);

                this.roleBattleSprite = new DramaAni(this);
                this.addChild(this.roleBattleSprite);
                this.roleBattleSprite.setX(250).setY(302);
                // Action 0 is bound on the texture before AniFrame wraps it, and REPEAT loops the
                // animation for the whole drama.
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
                // This sprite sits at x 580. It passes true to both loadJta and AniFrame, where
                // the other two animated sprites pass false.
                this.rightMonsterSprite.setX(580).setY(302);
                Jta rightMonsterJta = this.getTextureLoader().loadJta("res/ani0/dgw104800.jta", true);
                rightMonsterJta.bindAction(0);
                AniFrame rightMonsterAni = new AniFrame(this.rightMonsterSprite, rightMonsterJta, true);
                rightMonsterAni.setPlayMode(Ani.PlayMode.REPEAT);
                this.rightMonsterSprite.play(rightMonsterAni);

                this.fadeInMask = new DramaAni(this);
                // Added after the scene sprites and starting fully opaque, this mask fades from
                // 1.0 to 0.0 over 1083, the threshold of step 1.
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
                // Pins alpha at exactly 0 once the 1083 fade span has passed, whatever value the
                // animation's last update produced.
                this.fadeInMask.setAlpha((float) 0);
                this.ifCount = 2;
            }
            break;
        case 2:
            // 250 after the fade ends (1333 - 1083), the first speaker's picture, name, two dialog
            // lines and the continue hint are all created.
            if (passTime >= 1333) {
                this.speakerPicture = new DramaAni(this);
                this.speakerPicture.toImage("res/img10/zzbnp100671.png");
                this.addChild(this.speakerPicture);
                this.speakerPicture.setX(0).setY(241);
                this.speakerPicture.setVisible(true);

                this.nameText = new DramaAni(this);
                this.nameText.toText();
                this.addChild(this.nameText);
                this.nameText.setX(197).setY(395);
                this.nameText.setTextColor(0xfffff000);
                this.nameText.setText("赵无双");

                this.dialogLine1 = new DramaAni(this);
                this.dialogLine1.toText();
                this.addChild(this.dialogLine1);
                this.dialogLine1.setX(225).setY(422);
                this.dialogLine1.setTextColor(0xffffffff);
                this.dialogLine1.setText("韩立当年大闹巨星宫，还夺走了元磁神山，让我的元磁");

                this.dialogLine2 = new DramaAni(this);
                this.dialogLine2.toText();
                this.addChild(this.dialogLine2);
                this.dialogLine2.setX(225).setY(450);
                this.dialogLine2.setTextColor(0xffffffff);
                this.dialogLine2.setText("神光威力大减，叫我如何咽得下这口气！");

                this.continueHint = new DramaAni(this);
                this.continueHint.toText();
                this.addChild(this.continueHint);
                this.continueHint.setX(600).setY(460);
                this.continueHint.setTextColor(0xfffff000);
                this.continueHint.setText("点击继续");
                this.continueHint.setTextSize(15);

                // Called once every dialog part exists. ifCount advances in the same call, so the
                // next step checked is the hide at 1583.
                this.waitForClick();
                this.ifCount = 3;
            }
            break;
        case 3:
            if (passTime >= 1583) {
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
                // A new portrait from getRolePortrait goes to the speaker picture's position. This
                // reply uses dialogLine1 alone, so dialogLine2 stays hidden from step 3.
                this.rolePortrait = new DramaAni(this);
                this.rolePortrait.toImage(getRolePortrait());
                this.addChild(this.rolePortrait);
                this.rolePortrait.setX(0).setY(241);
                this.rolePortrait.setVisible(true);

                this.nameText.setVisible(true);
                this.nameText.setText(getRoleName());

                this.dialogLine1.setVisible(true);
                this.dialogLine1.setText("韩立离开巨星宫之后去了哪里？");

                this.continueHint.setVisible(true);

                this.waitForClick();
                this.ifCount = 5;
            }
            break;
        case 5:
            if (passTime >= 1917) {
                // dialogLine2 is not touched here because step 4 never showed it.
                this.rolePortrait.setVisible(false);
                this.nameText.setVisible(false);
                this.dialogLine1.setVisible(false);
                this.continueHint.setVisible(false);
                this.ifCount = 6;
            }
            break;
        case 6:
            if (passTime >= 2000) {
                // The first speaker's image comes back on a new sprite at the same position. The
                // name is set back to the fixed string and dialogLine1 gets the next line.
                this.secondSpeakerPicture = new DramaAni(this);
                this.secondSpeakerPicture.toImage("res/img10/zzbnp100671.png");
                this.addChild(this.secondSpeakerPicture);
                this.secondSpeakerPicture.setX(0).setY(241);
                this.secondSpeakerPicture.setVisible(true);

                this.nameText.setVisible(true);
                this.nameText.setText("赵无双");

                this.dialogLine1.setVisible(true);
                this.dialogLine1.setText("他在大晋加入了落云宗，之后便飞升去灵界了。");

                this.continueHint.setVisible(true);

                this.waitForClick();
                this.ifCount = 7;
            }
            break;
        case 7:
            if (passTime >= 2250) {
                // Only the line and hint are hidden, so the picture and name stay up between two
                // consecutive lines from the same speaker.
                this.dialogLine1.setVisible(false);
                this.continueHint.setVisible(false);
                this.ifCount = 8;
            }
            break;
        case 8:
            if (passTime >= 2333) {
                // Both lines come back for this two-line speech. Step 9 then hides them together
                // with the second picture, the name and the hint.
                this.dialogLine1.setVisible(true);
                this.dialogLine1.setText("你知道这些也没有用了，韩立在巨星宫犯下的罪孽，就");

                this.dialogLine2.setVisible(true);
                this.dialogLine2.setText("由你来承担吧!");

                this.continueHint.setVisible(true);

                this.waitForClick();
                this.ifCount = 9;
            }
            break;
        case 9:
            if (passTime >= 2583) {
                this.secondSpeakerPicture.setVisible(false);
                this.nameText.setVisible(false);
                this.dialogLine1.setVisible(false);
                this.dialogLine2.setVisible(false);
                this.continueHint.setVisible(false);
                this.ifCount = 10;
            }
            break;
        case 10:
            if (passTime >= 2667) {
                // A fresh mask starts transparent and is raised to 1.0 over 666, ending at 2667 +
                // 666 = 3333, which is step 11's threshold.
                this.fadeOutMask = new DramaAni(this);
                this.fadeOutMask.toMask(0xff000000);
                this.addChild(this.fadeOutMask);
                this.fadeOutMask.setX(0).setY(0);
                this.fadeOutMask.setAlpha((float) 0);
                this.fadeOutMask.play(new AniAlpha(0.0F, 1.0F, 666));
                this.ifCount = 11;
            }
            break;
        case 11:
            if (passTime >= 3333) {
                // Fixes the mask at full opacity before close; ifCount 12 then matches no case.
                this.fadeOutMask.setAlpha((float) 1);
                this.close();
                this.ifCount = 12;
            }
            break;
        }
    }

}
