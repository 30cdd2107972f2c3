/*
 * Plays a timed cutscene with the player's role and one second speaker. Each updateDrama call runs
 * only the branch whose ifCount value matches and whose tick threshold has passed, then advances
 * ifCount. Step 0 builds two map layers, six looping sprite animations, fight music and a fade-in
 * mask. Steps 2 to 7 alternate new dialogue with waitForClick() pauses. Steps 8 to 10 animate the
 * mask back to full alpha and call close().
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama102 extends DramaBase { 

    /**
     * Fields are filled in step order, and later steps use them unchecked. Here portraitImage
     * holds the player's portrait, while otherPortrait holds the second speaker's.
     */
    private DramaAni background;
    private DramaAni battleMapBottom;
    private DramaAni roleFighterAni;
    private DramaAni leftFighterAni;
    private DramaAni rightFighterAni;
    private DramaAni centerFighterAni;
    private DramaAni rightUpperAni;
    private DramaAni rightLowerAni;
    private DramaAni fadeInMask;
    private DramaAni portraitImage;
    private DramaAni otherPortrait;
    private DramaAni nameText;
    private DramaAni dialogueText;
    private DramaAni mapBackground;
    private DramaAni dialogueTextSecond;
    private DramaAni continueHint;
    private DramaAni fadeOutMask;

    /**
     * A tick far ahead still advances one step per call. With ifCount 8 and tick 4000, step 8
     * starts the fade-out, step 9 runs on the next call and close() on the one after. After step
     * 10, ifCount is 11 and no branch matches.
     */
    @Override
    public void updateDrama(final long currentTickInMillis) {
        // The first branch needs only a non-negative tick, so the scene is built on the first such
        // call.
        if (ifCount == 0 && currentTickInMillis >= 0) {
            background = new DramaAni(this);
            background.toImage("res/img10/zzbcq90006.png");
            this.addChild(background);
            background.setX(0).setY(0);
            background.setAlpha(1.000f);
            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
            mapBackground = new DramaAni(this);
            mapBackground.toImage("res/img00/battle_nr_bj_ditu.png");
            this.addChild(mapBackground);
            mapBackground.setX(0).setY(0);
            battleMapBottom = new DramaAni(this);
            battleMapBottom.toImage("res/img00/battle_nr_bj_ditu.png");
            // The same map image is drawn again, flipped vertically, at y 382 below the copy at y
            // 0.
            battleMapBottom.flipY();
            this.addChild(battleMapBottom);
            battleMapBottom.setX(0).setY(382);
            roleFighterAni = new DramaAni(this);
            this.addChild(roleFighterAni);
            roleFighterAni.setX(250).setY(302);
            // The player's sprite loads its file from getRoleBattleJta() and uses action 0, while
            // the other five sprites use fixed files with action 2.
            Jta roleFighterJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
            roleFighterJta.bindAction(0);
            AniFrame roleFighterAniframe = new AniFrame(roleFighterAni, roleFighterJta, false);
            roleFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            roleFighterAni.play(roleFighterAniframe);
            leftFighterAni = new DramaAni(this);
            this.addChild(leftFighterAni);
            leftFighterAni.setX(190).setY(350);
            Jta leftFighterJta = getTextureLoader().loadJta("res/ani0/dgw201800.jta", false);
            leftFighterJta.bindAction(0);
            AniFrame leftFighterAniframe = new AniFrame(leftFighterAni, leftFighterJta, false);
            leftFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            leftFighterAni.play(leftFighterAniframe);
            rightFighterAni = new DramaAni(this);
            this.addChild(rightFighterAni);
            rightFighterAni.setX(585).setY(250);
            // Right-side sprites pass true to both loadJta and AniFrame, and the left-side and
            // center ones pass false.
            Jta rightFighterJta = getTextureLoader().loadJta("res/ani0/dgw105900.jta", true);
            rightFighterJta.bindAction(2);
            AniFrame rightFighterAniframe = new AniFrame(rightFighterAni, rightFighterJta, true);
            rightFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            rightFighterAni.play(rightFighterAniframe);
            centerFighterAni = new DramaAni(this);
            this.addChild(centerFighterAni);
            centerFighterAni.setX(500).setY(302);
            Jta centerFighterJta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", false);
            centerFighterJta.bindAction(2);
            AniFrame centerFighterAniframe = new AniFrame(centerFighterAni, centerFighterJta, false);
            centerFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            centerFighterAni.play(centerFighterAniframe);
            rightUpperAni = new DramaAni(this);
            this.addChild(rightUpperAni);
            rightUpperAni.setX(585).setY(302);
            // rightUpperAni and rightLowerAni load the same file and action and differ only in y,
            // 302 against 350.
            Jta rightUpperJta = getTextureLoader().loadJta("res/ani0/dgw104700.jta", true);
            rightUpperJta.bindAction(2);
            AniFrame rightUpperAniframe = new AniFrame(rightUpperAni, rightUpperJta, true);
            rightUpperAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            rightUpperAni.play(rightUpperAniframe);
            rightLowerAni = new DramaAni(this);
            this.addChild(rightLowerAni);
            rightLowerAni.setX(585).setY(350);
            Jta rightLowerJta = getTextureLoader().loadJta("res/ani0/dgw104700.jta", true);
            rightLowerJta.bindAction(2);
            AniFrame rightLowerAniframe = new AniFrame(rightLowerAni, rightLowerJta, true);
            rightLowerAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            rightLowerAni.play(rightLowerAniframe);
            fadeInMask = new DramaAni(this);
            fadeInMask.toMask(0xff000000);
            this.addChild(fadeInMask);
            fadeInMask.setX(0).setY(0);
            fadeInMask.setAlpha(1.000f);
            // The mask animates from alpha 1 to 0 over 1083 ms, the same tick step 1 waits for
            // before setting alpha 0 directly.
            fadeInMask.play(new AniAlpha(1.000f, 0.000f, 1083));
            ifCount++;
        } else if (ifCount == 1 && currentTickInMillis >= 1083) {
            fadeInMask.setAlpha(0.000f);
            ifCount++;
        } else if (ifCount == 2 && currentTickInMillis >= 1250) {
            portraitImage = new DramaAni(this);
            // The opening portrait comes from getRolePortrait() and the name from getRoleName(),
            // so the first line is spoken by the current role.
            portraitImage.toImage(getRolePortrait());
            this.addChild(portraitImage);
            portraitImage.setX(0).setY(241);
            nameText = new DramaAni(this);
            nameText.toText();
            this.addChild(nameText);
            nameText.setX(197).setY(395);
            nameText.setTextColor(0xfffff000);
            nameText.setText(getRoleName());
            dialogueText = new DramaAni(this);
            dialogueText.toText();
            this.addChild(dialogueText);
            dialogueText.setX(225).setY(422);
            dialogueText.setTextColor(0xffffffff);
            dialogueText.setText("此人是谁，居然能够在十几人的围攻之下不落下风，真是厉害。");
            ifCount++;
        } else if (ifCount == 3 && currentTickInMillis >= 1417) {
            continueHint = new DramaAni(this);
            continueHint.toText();
            this.addChild(continueHint);
            continueHint.setX(600).setY(460);
            continueHint.setTextColor(0xfffff000);
            continueHint.setText("点击继续");
            continueHint.setTextSize(15);
            // This click pause comes 167 ms after the dialogue step at 1250, and steps 5 and 7
            // keep the same gap. The continue hint is never hidden afterwards.
            waitForClick();
            ifCount++;
        } else if (ifCount == 4 && currentTickInMillis >= 1500) {
            portraitImage.setVisible(false);
            // otherPortrait is made here and hidden again in step 6, and no later step shows it.
            otherPortrait = new DramaAni(this);
            otherPortrait.toImage("res/img10/zzbnp100011.png");
            this.addChild(otherPortrait);
            otherPortrait.setX(0).setY(241);
            nameText.setText("铁牛师兄");
            dialogueText.setText("他啊！他就是杨建龙啊，我们这一届弟子中实力最强的一个，");
            dialogueTextSecond = new DramaAni(this);
            dialogueTextSecond.toText();
            this.addChild(dialogueTextSecond);
            dialogueTextSecond.setX(225).setY(450);
            dialogueTextSecond.setTextColor(0xffffffff);
            dialogueTextSecond.setText("他可是下一届白虎堂堂主的指定人选了。");
            ifCount++;
        } else if (ifCount == 5 && currentTickInMillis >= 1667) {
            waitForClick();
            ifCount++;
        } else if (ifCount == 6 && currentTickInMillis >= 1750) {
            portraitImage.setVisible(true);
            otherPortrait.setVisible(false);
            nameText.setText(getRoleName());
            dialogueText.setText("不好，有人使暗器，我们上去帮他！");
            // The player's one-line reply hides the second line, and it stays hidden through the
            // fade-out.
            dialogueTextSecond.setVisible(false);
            ifCount++;
        } else if (ifCount == 7 && currentTickInMillis >= 1917) {
            waitForClick();
            ifCount++;
        } else if (ifCount == 8 && currentTickInMillis >= 2000) {
            // The fade-out begins with the player's portrait, name and dialogue text still
            // visible.
            fadeOutMask = new DramaAni(this);
            fadeOutMask.toMask(0xff000000);
            this.addChild(fadeOutMask);
            fadeOutMask.setX(0).setY(0);
            fadeOutMask.setAlpha(0.000f);
            // Starting at tick 2000 with a 500 ms duration, the fade ends at 2500, the threshold
            // step 9 uses to pin alpha at 1.
            fadeOutMask.play(new AniAlpha(0.000f, 1.000f, 500));
            ifCount++;
        } else if (ifCount == 9 && currentTickInMillis >= 2500) {
            fadeOutMask.setAlpha(1.000f);
            ifCount++;
        } else if (ifCount == 10 && currentTickInMillis >= 2667) {
            // close() runs 167 ms after the mask reaches full alpha. The increment moves ifCount
            // past every branch, so it runs only once.
            close();
            ifCount++;
        }
    }
}
