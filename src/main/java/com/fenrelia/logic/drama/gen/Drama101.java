/*
 * Plays a scripted cutscene as a series of timed steps. Each updateDrama call checks the inherited
 * ifCount step counter and the given tick against one branch's threshold. It runs that branch once
 * and advances ifCount. Step 0 builds two map layers, four looping sprite animations, fight music
 * and a fade-in mask. The middle steps switch portraits and speaker text between a scripted
 * speaker and the player's role, pausing with waitForClick(). The last steps fade the mask back in
 * and call close().
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama101 extends DramaBase { 

    /**
     * Each field stays null until the step that creates it, and later steps use it without a null
     * check, relying on ifCount order. For example, nameText is made in step 2 and reused in steps
     * 4 to 12.
     */
    private DramaAni background;
    private DramaAni leftFighterAni;
    private DramaAni roleFighterAni;
    private DramaAni rightFighterAni;
    private DramaAni rightLowerAni;
    private DramaAni fadeInMask;
    private DramaAni rolePortrait;
    private DramaAni portraitImage;
    private DramaAni mapBackground;
    private DramaAni nameText;
    private DramaAni dialogueText;
    private DramaAni dialogueTextSecond;
    private DramaAni continueHint;
    private DramaAni battleMapBottom;
    private DramaAni fadeOutMask;

    /**
     * The branches form one else-if chain, so a call runs at most one step even when the tick is
     * far ahead. At tick 5000 with ifCount 2, only step 2 runs, and each later step needs another
     * call. Once step 14 leaves ifCount at 15, no branch matches and calls do nothing.
     */
    @Override
    public void updateDrama(final long currentTickInMillis) {
        // The first branch needs only a non-negative tick, so the scene is built on the first such
        // call.
        if (ifCount == 0 && currentTickInMillis >= 0) {
            background = new DramaAni(this);
            background.toImage("res/img10/zzbcq90011.png");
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
            // The same map image is drawn a second time, flipped vertically, at y 382 below the
            // copy at y 0.
            battleMapBottom.flipY();
            this.addChild(battleMapBottom);
            battleMapBottom.setX(0).setY(382);
            leftFighterAni = new DramaAni(this);
            this.addChild(leftFighterAni);
            leftFighterAni.setX(198).setY(250);
            // Each sprite selects action 0 with bindAction before its AniFrame is built, then
            // plays that frame animation in REPEAT mode. Left-side sprites pass false to both
            // loadJta and AniFrame, and the right-side ones pass true.
            Jta leftFighterJta = getTextureLoader().loadJta("res/ani0/dgw110800.jta", false);
            leftFighterJta.bindAction(0);
            AniFrame leftFighterAniframe = new AniFrame(leftFighterAni, leftFighterJta, false);
            leftFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            leftFighterAni.play(leftFighterAniframe);
            roleFighterAni = new DramaAni(this);
            this.addChild(roleFighterAni);
            roleFighterAni.setX(250).setY(302);
            // Only this sprite's file comes from getRoleBattleJta(), so it follows the current
            // role while the others use fixed paths.
            Jta roleFighterJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
            roleFighterJta.bindAction(0);
            AniFrame roleFighterAniframe = new AniFrame(roleFighterAni, roleFighterJta, false);
            roleFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            roleFighterAni.play(roleFighterAniframe);
            rightFighterAni = new DramaAni(this);
            this.addChild(rightFighterAni);
            rightFighterAni.setX(585).setY(302);
            Jta rightFighterJta = getTextureLoader().loadJta("res/ani0/dgw110300.jta", true);
            rightFighterJta.bindAction(0);
            AniFrame rightFighterAniframe = new AniFrame(rightFighterAni, rightFighterJta, true);
            rightFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            rightFighterAni.play(rightFighterAniframe);
            rightLowerAni = new DramaAni(this);
            this.addChild(rightLowerAni);
            rightLowerAni.setX(650).setY(375);
            Jta rightLowerJta = getTextureLoader().loadJta("res/ani0/dgw105900.jta", true);
            rightLowerJta.bindAction(0);
            AniFrame rightLowerAniframe = new AniFrame(rightLowerAni, rightLowerJta, true);
            rightLowerAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            rightLowerAni.play(rightLowerAniframe);
            fadeInMask = new DramaAni(this);
            fadeInMask.toMask(0xff000000);
            this.addChild(fadeInMask);
            fadeInMask.setX(0).setY(0);
            fadeInMask.setAlpha(1.000f);
            // The mask starts at alpha 1 and animates to 0 over 1083 ms. Step 1 waits the same
            // 1083 ms before setting alpha 0 directly.
            fadeInMask.play(new AniAlpha(1.000f, 0.000f, 1083));
            ifCount++;
        } else if (ifCount == 1 && currentTickInMillis >= 1083) {
            fadeInMask.setAlpha(0.000f);
            ifCount++;
        } else if (ifCount == 2 && currentTickInMillis >= 1250) {
            // The speaker portrait and the two text lines made here are reused by every later
            // dialogue step, which only changes their text and visibility.
            portraitImage = new DramaAni(this);
            portraitImage.toImage("res/img10/zzbnp100531.png");
            this.addChild(portraitImage);
            portraitImage.setX(0).setY(241);
            nameText = new DramaAni(this);
            nameText.toText();
            this.addChild(nameText);
            nameText.setX(197).setY(395);
            nameText.setTextColor(0xfffff000);
            nameText.setText("富家子弟");
            dialogueText = new DramaAni(this);
            dialogueText.toText();
            this.addChild(dialogueText);
            dialogueText.setX(225).setY(422);
            dialogueText.setTextColor(0xffffffff);
            dialogueText.setText("哼，你看那家伙，一副穷酸样，走，让我们来给他点颜色瞧瞧！");
            ifCount++;
        } else if (ifCount == 3 && currentTickInMillis >= 1417) {
            continueHint = new DramaAni(this);
            continueHint.toText();
            this.addChild(continueHint);
            continueHint.setX(600).setY(460);
            continueHint.setTextColor(0xfffff000);
            continueHint.setText("点击继续");
            continueHint.setTextSize(15);
            // Each waitForClick() step comes 167 ms after the step that set new dialogue, for
            // example 1250 to 1417 here and 2250 to 2417 in step 11. The continue hint made here
            // is never hidden by later steps.
            waitForClick();
            ifCount++;
        } else if (ifCount == 4 && currentTickInMillis >= 1500) {
            // The role portrait is made on the player's first line and then toggled against
            // portraitImage in steps 6, 8 and 10.
            rolePortrait = new DramaAni(this);
            rolePortrait.toImage(getRolePortrait());
            this.addChild(rolePortrait);
            rolePortrait.setX(0).setY(241);
            portraitImage.setVisible(false);
            nameText.setText(getRoleName());
            dialogueText.setText("你想干什么？");
            ifCount++;
        } else if (ifCount == 5 && currentTickInMillis >= 1667) {
            waitForClick();
            ifCount++;
        } else if (ifCount == 6 && currentTickInMillis >= 1750) {
            rolePortrait.setVisible(false);
            portraitImage.setVisible(true);
            nameText.setText("富家子弟");
            dialogueText.setText("我最讨厌你们这种穷鬼了，出身低贱还想跟我们一起进天霸门。");
            dialogueTextSecond = new DramaAni(this);
            dialogueTextSecond.toText();
            this.addChild(dialogueTextSecond);
            dialogueTextSecond.setX(225).setY(450);
            dialogueTextSecond.setTextColor(0xffffffff);
            dialogueTextSecond.setText("我这就提前送你下山！！");
            ifCount++;
        } else if (ifCount == 7 && currentTickInMillis >= 1917) {
            waitForClick();
            ifCount++;
        } else if (ifCount == 8 && currentTickInMillis >= 2000) {
            rolePortrait.setVisible(true);
            portraitImage.setVisible(false);
            nameText.setText(getRoleName());
            dialogueText.setText("让开，不然我可不客气了。");
            dialogueTextSecond.setVisible(false);
            ifCount++;
        } else if (ifCount == 9 && currentTickInMillis >= 2167) {
            waitForClick();
            ifCount++;
        } else if (ifCount == 10 && currentTickInMillis >= 2250) {
            rolePortrait.setVisible(false);
            portraitImage.setVisible(true);
            nameText.setText("富家子弟");
            dialogueText.setText("偏不让开，有本事你就打赢我啊！");
            ifCount++;
        } else if (ifCount == 11 && currentTickInMillis >= 2417) {
            waitForClick();
            ifCount++;
        } else if (ifCount == 12 && currentTickInMillis >= 2500) {
            // Only the name and dialogue text are hidden before the fade; the portraits and the
            // continue hint keep their state.
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            fadeOutMask = new DramaAni(this);
            fadeOutMask.toMask(0xff000000);
            this.addChild(fadeOutMask);
            fadeOutMask.setX(0).setY(0);
            fadeOutMask.setAlpha(0.000f);
            // The fade-out starts at tick 2500 and lasts 500 ms, which is why step 13 waits for
            // tick 3000 before setting alpha 1 directly.
            fadeOutMask.play(new AniAlpha(0.000f, 1.000f, 500));
            ifCount++;
        } else if (ifCount == 13 && currentTickInMillis >= 3000) {
            fadeOutMask.setAlpha(1.000f);
            ifCount++;
        } else if (ifCount == 14 && currentTickInMillis >= 3083) {
            // close() runs 83 ms after the mask reaches full alpha. The increment moves ifCount
            // past every branch, so close() runs only once.
            close();
            ifCount++;
        }
    }
}
