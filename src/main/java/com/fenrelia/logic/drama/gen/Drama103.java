/*
 * Plays a timed cutscene of a two-speaker exchange between a scripted speaker and the player's
 * role. updateDrama advances through numbered steps using the inherited ifCount counter, and each
 * step needs both its matching count and a minimum tick. Step 0 builds two map layers, four
 * looping sprite animations, fight music and a fade-in mask. Steps 2 to 7 alternate dialogue with
 * waitForClick() pauses. Steps 8 to 10 fade the mask to full alpha and call close().
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama103 extends DramaBase { 

    /**
     * Fields are created in step order and used without null checks by later steps. portraitImage
     * belongs to the scripted speaker and rolePortrait to the player.
     */
    private DramaAni background;
    private DramaAni battleMapBottom;
    private DramaAni roleFighterAni;
    private DramaAni rightFighterAni;
    private DramaAni rightUpperAni;
    private DramaAni rightLowerAni;
    private DramaAni fadeInMask;
    private DramaAni rolePortrait;
    private DramaAni portraitImage;
    private DramaAni nameText;
    private DramaAni dialogueText;
    private DramaAni dialogueTextSecond;
    private DramaAni mapBackground;
    private DramaAni emptyText;
    private DramaAni continueHint;
    private DramaAni fadeOutMask;

    /**
     * The else-if chain runs at most one step per call. At tick 3000 with ifCount 4, only step 4
     * runs, and the remaining steps run one per later call. After step 10, ifCount is 11 and calls
     * do nothing.
     */
    @Override
    public void updateDrama(final long currentTickInMillis) {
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
            // The flipped copy of the map image sits at y 382, under the unflipped copy at y 0.
            battleMapBottom.flipY();
            this.addChild(battleMapBottom);
            battleMapBottom.setX(0).setY(382);
            roleFighterAni = new DramaAni(this);
            this.addChild(roleFighterAni);
            roleFighterAni.setX(250).setY(302);
            // Only the player's sprite takes its file from getRoleBattleJta(). All four sprites
            // use action 0 and REPEAT mode.
            Jta roleFighterJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
            roleFighterJta.bindAction(0);
            AniFrame roleFighterAniframe = new AniFrame(roleFighterAni, roleFighterJta, false);
            roleFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            roleFighterAni.play(roleFighterAniframe);
            rightFighterAni = new DramaAni(this);
            this.addChild(rightFighterAni);
            rightFighterAni.setX(640).setY(250);
            // rightFighterAni and rightLowerAni load the same file at x 640, at y 250 and 340,
            // with rightUpperAni between them at x 585. Right-side sprites pass true to both
            // loadJta and AniFrame.
            Jta rightFighterJta = getTextureLoader().loadJta("res/ani0/dgw104700.jta", true);
            rightFighterJta.bindAction(0);
            AniFrame rightFighterAniframe = new AniFrame(rightFighterAni, rightFighterJta, true);
            rightFighterAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            rightFighterAni.play(rightFighterAniframe);
            rightUpperAni = new DramaAni(this);
            this.addChild(rightUpperAni);
            rightUpperAni.setX(585).setY(302);
            Jta rightUpperJta = getTextureLoader().loadJta("res/ani0/dgw110400.jta", true);
            rightUpperJta.bindAction(0);
            AniFrame rightUpperAniframe = new AniFrame(rightUpperAni, rightUpperJta, true);
            rightUpperAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            rightUpperAni.play(rightUpperAniframe);
            rightLowerAni = new DramaAni(this);
            this.addChild(rightLowerAni);
            rightLowerAni.setX(640).setY(340);
            Jta rightLowerJta = getTextureLoader().loadJta("res/ani0/dgw104700.jta", true);
            rightLowerJta.bindAction(0);
            AniFrame rightLowerAniframe = new AniFrame(rightLowerAni, rightLowerJta, true);
            rightLowerAniframe.setPlayMode(Ani.PlayMode.REPEAT);
            rightLowerAni.play(rightLowerAniframe);
            fadeInMask = new DramaAni(this);
            fadeInMask.toMask(0xff000000);
            this.addChild(fadeInMask);
            fadeInMask.setX(0).setY(0);
            fadeInMask.setAlpha(1.000f);
            // The mask animates from alpha 1 to 0 over 1083 ms, and step 1 sets alpha 0 directly
            // at that same tick.
            fadeInMask.play(new AniAlpha(1.000f, 0.000f, 1083));
            ifCount++;
        } else if (ifCount == 1 && currentTickInMillis >= 1083) {
            fadeInMask.setAlpha(0.000f);
            ifCount++;
        } else if (ifCount == 2 && currentTickInMillis >= 1250) {
            portraitImage = new DramaAni(this);
            // The scripted speaker's portrait, name and text lines are created here and reused by
            // steps 4 and 6, which only swap their text and visibility.
            portraitImage.toImage("res/img10/zzbnp100831.png");
            this.addChild(portraitImage);
            portraitImage.setX(0).setY(241);
            nameText = new DramaAni(this);
            nameText.toText();
            this.addChild(nameText);
            nameText.setX(197).setY(395);
            nameText.setTextColor(0xfffff000);
            nameText.setText("贾角番");
            dialogueText = new DramaAni(this);
            dialogueText.toText();
            this.addChild(dialogueText);
            dialogueText.setX(225).setY(422);
            dialogueText.setTextColor(0xffffffff);
            // The sentence breaks off here and continues on dialogueTextSecond, 28 px lower at y
            // 450.
            dialogueText.setText("能连胜我毒水帮几大高手，看来你也是来头不小，敢不");
            dialogueTextSecond = new DramaAni(this);
            dialogueTextSecond.toText();
            this.addChild(dialogueTextSecond);
            dialogueTextSecond.setX(225).setY(450);
            dialogueTextSecond.setTextColor(0xffffffff);
            dialogueTextSecond.setText("敢报上名来？");
            ifCount++;
        } else if (ifCount == 3 && currentTickInMillis >= 1417) {
            continueHint = new DramaAni(this);
            continueHint.toText();
            this.addChild(continueHint);
            continueHint.setX(600).setY(460);
            continueHint.setTextColor(0xfffff000);
            continueHint.setText("点击继续");
            continueHint.setTextSize(15);
            // The click pause comes 167 ms after the dialogue step, and steps 5 and 7 keep the
            // same gap. The continue hint stays visible to the end.
            waitForClick();
            ifCount++;
        } else if (ifCount == 4 && currentTickInMillis >= 1500) {
            // The player's portrait and name from getRolePortrait() and getRoleName() replace the
            // speaker's for this one-line reply.
            rolePortrait = new DramaAni(this);
            rolePortrait.toImage(getRolePortrait());
            this.addChild(rolePortrait);
            rolePortrait.setX(0).setY(241);
            portraitImage.setVisible(false);
            nameText.setText(getRoleName());
            dialogueText.setText("哼，多说无益。死胖子，亮兵器吧！");
            dialogueTextSecond.setVisible(false);
            // emptyText is an extra text object at the same position as dialogueTextSecond,
            // holding an empty string. Step 6 hides it again.
            emptyText = new DramaAni(this);
            emptyText.toText();
            this.addChild(emptyText);
            emptyText.setX(225).setY(450);
            emptyText.setTextColor(0xffffffff);
            emptyText.setText("");
            ifCount++;
        } else if (ifCount == 5 && currentTickInMillis >= 1667) {
            waitForClick();
            ifCount++;
        } else if (ifCount == 6 && currentTickInMillis >= 1750) {
            rolePortrait.setVisible(false);
            portraitImage.setVisible(true);
            nameText.setText("贾角番");
            dialogueText.setText("哈哈哈，年纪轻轻，口气还真是不小，看来今天要给你");
            // The second line is shown again with the tail of the speaker's new speech, and it
            // stays visible through the fade-out.
            dialogueTextSecond.setVisible(true);
            dialogueTextSecond.setText("点教训才行。");
            emptyText.setVisible(false);
            ifCount++;
        } else if (ifCount == 7 && currentTickInMillis >= 1917) {
            waitForClick();
            ifCount++;
        } else if (ifCount == 8 && currentTickInMillis >= 2000) {
            fadeOutMask = new DramaAni(this);
            fadeOutMask.toMask(0xff000000);
            this.addChild(fadeOutMask);
            fadeOutMask.setX(0).setY(0);
            fadeOutMask.setAlpha(0.000f);
            // The fade starts at tick 2000 and lasts 500 ms, so step 9 waits for tick 2500 before
            // setting alpha 1 directly.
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
