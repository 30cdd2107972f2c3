/*
 * Plays a short scripted dialogue scene as a fixed series of steps, each gated on both a step
 * counter and the elapsed scene time. The first step builds the stage: a background image, a map
 * and a flipped copy of it, three looping sprite animations, and a black mask that fades out.
 * Later steps create a name line, two dialogue lines and a hint once, then reuse them with one of
 * three portraits per speaker, calling waitForClick after each line is filled in. The last two
 * steps fade a second black mask in and close the scene.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11155 extends DramaBase {
    /**
     * Every field is assigned inside updateDrama, so a field that a later step reads stays null
     * until the step that creates it has run.
     */
    private DramaAni backgroundImage;
    private DramaAni mirroredMap;
    private DramaAni leftEnemySprite;
    private DramaAni roleSprite;
    private DramaAni rightEnemySprite;
    private DramaAni fadeMask;
    private DramaAni rolePortrait;
    private DramaAni enemyPortrait;
    private DramaAni opponentPortrait;
    private DramaAni nameText;
    private DramaAni dialogLine1;
    private DramaAni mapBackground;
    private DramaAni dialogLine2;
    private DramaAni continueHint;
    private DramaAni endFadeMask;

    /**
     * Steps 0 to 11 run in order; step 11 leaves ifCount at 12, which no branch matches, so later
     * calls change nothing.
     */
    @Override
    public void updateDrama(final long dramaTime) {
        // ifCount is read once and the branches are chained with else-if, so one call runs at most
        // one step even when dramaTime is past several thresholds: a first call at 3300 runs only
        // step 0, and each later call advances one more step.
        int ifIdx = ifCount;
        if (ifIdx == 0 && dramaTime >= 0) {
            /*载入背景图片: zzbcq90003.png*/
            backgroundImage = new DramaAni(this);
            backgroundImage.toImage("res/img10/zzbcq90003.png");
            addChild(backgroundImage);
            backgroundImage.setX(0).setY(0);
            backgroundImage.setAlpha(1f);
            /*播放bgm: res/sound/bgm_fight.ogg*/
            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
            /*创建一个底图*/
            mapBackground = new DramaAni(this);
            mapBackground.toImage("res/img00/battle_nr_bj_ditu.png");
            addChild(mapBackground);
            mapBackground.setX(0).setY(0);
            /*创建镜像底图*/
            mirroredMap = new DramaAni(this);
            mirroredMap.toImage("res/img00/battle_nr_bj_ditu.png");
            mirroredMap.flipY();
            addChild(mirroredMap);
            // The flipped copy sits at y 382 while the unflipped map sits at y 0.
            mirroredMap.setX(0).setY(382);
            /*创建左侧精灵*/
            leftEnemySprite = new DramaAni(this);
            addChild(leftEnemySprite);
            leftEnemySprite.setX(180).setY(252);
            Jta leftJta = getTextureLoader().loadJta(
                "res/ani0/dgw104400.jta", false);
            // Action 0 is bound on the Jta before it is wrapped in an AniFrame, and the frame is
            // set to REPEAT before play starts.
            leftJta.bindAction(0);
            AniFrame leftAniFrame = new AniFrame(leftEnemySprite, leftJta,
                false);
            leftAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
            leftEnemySprite.play(leftAniFrame);
            /*创建中间精灵(角色动画)*/
            roleSprite = new DramaAni(this);
            addChild(roleSprite);
            roleSprite.setX(250).setY(302);
            Jta roleJta = getTextureLoader().loadJta(
                getRoleBattleJta(), false);
            roleJta.bindAction(0);
            AniFrame roleAniFrame = new AniFrame(roleSprite, roleJta, false);
            roleAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
            roleSprite.play(roleAniFrame);
            /*创建右侧精灵*/
            rightEnemySprite = new DramaAni(this);
            addChild(rightEnemySprite);
            rightEnemySprite.setX(580).setY(302);
            // The right sprite passes true to both loadJta and its AniFrame, where the left and
            // middle sprites pass false; the middle sprite loads whatever getRoleBattleJta
            // returns.
            Jta rightJta = getTextureLoader().loadJta(
                "res/ani0/dgw101700.jta", true);
            rightJta.bindAction(0);
            AniFrame rightAniFrame = new AniFrame(rightEnemySprite,
                rightJta, true);
            rightAniFrame.setPlayMode(Ani.PlayMode.REPEAT);
            rightEnemySprite.play(rightAniFrame);
            /*创建遮罩用于场景切入效果*/
            fadeMask = new DramaAni(this);
            fadeMask.toMask(0xFF000000);
            addChild(fadeMask);
            fadeMask.setX(0).setY(0);
            fadeMask.setAlpha(1f);
            // The alpha tween runs from 1 to 0 over 1083, the same value as step 1's time
            // threshold, so the fade is due to finish when step 1 runs.
            fadeMask.play(new AniAlpha(1f, 0f, 1083));
            ifCount++;
        } else if (ifIdx == 1 && dramaTime >= 1083) {
            // Alpha is set to exactly 0 so the mask is fully clear no matter where the tween
            // stopped.
            fadeMask.setAlpha(0f);
            ifCount++;
        } else if (ifIdx == 2 && dramaTime >= 1333) {
            // Step 2 creates nameText, dialogLine1, dialogLine2 and continueHint; steps 4, 6 and 8
            // only change their text and visibility, so they depend on this step having run first.
            enemyPortrait = new DramaAni(this);
            enemyPortrait.toImage("res/img10/zzbnp100831.png");
            addChild(enemyPortrait);
            enemyPortrait.setX(0).setY(241);
            enemyPortrait.setVisible(true);
            nameText = new DramaAni(this);
            nameText.toText();
            addChild(nameText);
            nameText.setX(197).setY(395);
            nameText.setTextColor(0xFFFFF000);
            nameText.setText("无头将军");
            dialogLine1 = new DramaAni(this);
            dialogLine1.toText();
            addChild(dialogLine1);
            dialogLine1.setX(225).setY(422);
            dialogLine1.setTextColor(0xFFFFFFFF);
            dialogLine1.setText("林小舟！你不在洞中专研编程大法，出来天罗宫瞎逛，");
            dialogLine2 = new DramaAni(this);
            dialogLine2.toText();
            addChild(dialogLine2);
            dialogLine2.setX(225).setY(450);
            dialogLine2.setTextColor(0xFFFFFFFF);
            dialogLine2.setText("不怕我取你头颅炼丹吗？");
            continueHint = new DramaAni(this);
            continueHint.toText();
            addChild(continueHint);
            continueHint.setX(600).setY(460);
            continueHint.setTextColor(0xFFFFF000);
            continueHint.setText("点击继续");
            continueHint.setTextSize(15);
            // waitForClick is called only after every element for this line is set, and ifCount
            // still advances here; step 3 then needs dramaTime of at least 1583.
            waitForClick();
            ifCount++;
        } else if (ifIdx == 3 && dramaTime >= 1583) {
            enemyPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogLine1.setVisible(false);
            dialogLine2.setVisible(false);
            // dialogLine2 is hidden here and no later step shows it again, so every following
            // speaker uses dialogLine1 only.
            continueHint.setVisible(false);
            ifCount++;
        } else if (ifIdx == 4 && dramaTime >= 1667) {
            // Each speaker step puts its own portrait at (0, 241) and reuses the shared name and
            // dialogue elements; the odd step after it hides the same set again.
            opponentPortrait = new DramaAni(this);
            opponentPortrait.toImage("res/img10/zzbnp100641.png");
            addChild(opponentPortrait);
            opponentPortrait.setX(0).setY(241);
            opponentPortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText("林小舟");
            dialogLine1.setVisible(true);
            dialogLine1.setText("额，今天你可动不了我。");
            continueHint.setVisible(true);
            waitForClick();
            ifCount++;
        } else if (ifIdx == 5 && dramaTime >= 1917) {
            opponentPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogLine1.setVisible(false);
            continueHint.setVisible(false);
            ifCount++;
        } else if (ifIdx == 6 && dramaTime >= 2000) {
            enemyPortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText("无头将军");
            dialogLine1.setVisible(true);
            dialogLine1.setText("哟，还请了帮手，胆子不小嘛，看我先搞定他再回头收拾你。");
            continueHint.setVisible(true);
            waitForClick();
            ifCount++;
        } else if (ifIdx == 7 && dramaTime >= 2250) {
            enemyPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogLine1.setVisible(false);
            continueHint.setVisible(false);
            ifCount++;
        } else if (ifIdx == 8 && dramaTime >= 2333) {
            rolePortrait = new DramaAni(this);
            // The portrait here and the name at the next text change come from getRolePortrait and
            // getRoleName rather than fixed strings.
            rolePortrait.toImage(getRolePortrait());
            addChild(rolePortrait);
            rolePortrait.setX(0).setY(241);
            rolePortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText(getRoleName());
            dialogLine1.setVisible(true);
            dialogLine1.setText("你怎么不先收拾收拾自己呢？");
            continueHint.setVisible(true);
            waitForClick();
            ifCount++;
        } else if (ifIdx == 9 && dramaTime >= 2583) {
            rolePortrait.setVisible(false);
            nameText.setVisible(false);
            dialogLine1.setVisible(false);
            continueHint.setVisible(false);
            ifCount++;
        } else if (ifIdx == 10 && dramaTime >= 2750) {
            /*创建遮罩用于场景切出效果*/
            endFadeMask = new DramaAni(this);
            endFadeMask.toMask(0xFF000000);
            addChild(endFadeMask);
            endFadeMask.setX(0).setY(0);
            endFadeMask.setAlpha(0f);
            // A fresh mask fades from 0 to 1 over 500; starting at 2750, it is due to reach full
            // black at 3250, the threshold of the final step.
            endFadeMask.play(new AniAlpha(0f, 1f, 500));
            ifCount++;
        } else if (ifIdx == 11 && dramaTime >= 3250) {
            endFadeMask.setAlpha(1f);
            // Alpha is pinned to 1 before close() so the scene ends fully black; the increment
            // after it moves ifCount to 12, past every branch.
            close();
            ifCount++;
        }
    }
}
