/*
 * Plays a short scripted cutscene, advancing one step per update call. The inherited ifCount
 * counter selects the step, and each step runs only once the elapsed time reaches its threshold.
 * The cutscene shows a background with a dark mask fading in, a title with a "continue" hint, and
 * a narration line, calling waitForClick after each. It then fades to black, switches the
 * background music and closes.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama8 extends DramaBase {
    private DramaAni backgroundImage;
    private DramaAni titleText;
    private DramaAni narrationText;
    private DramaAni continueHint;
    private DramaAni fadeOutMask;
    private DramaAni fadeInMask;

    @Override
    public void updateDrama(long elapsedTime) {
        // ifCount is read once and every branch increments it, so at most one step runs per call.
        // A step whose time has not come is retried later; for example, with ifCount 2 and
        // elapsedTime 3300, nothing runs until 3333.
        int currentBranch = ifCount;
        if (currentBranch == 0 && elapsedTime >= 0) {
            // 加载背景图
            backgroundImage = new DramaAni(this);
            backgroundImage.toImage("res/img10/zzbcq1010400.png");
            addChild(backgroundImage);
            backgroundImage.setX(0).setY(0);

            // 播放背景音乐
            SoundMgr.bgmPlay("res/sound/bgm_denglu.ogg");

            // 黑色遮罩渐隐
            fadeInMask = new DramaAni(this);
            fadeInMask.toMask(0xFF111111);
            addChild(fadeInMask);
            fadeInMask.setX(0).setY(0);
            fadeInMask.setAlpha(1.0f);
            // This 3250 ms fade matches step 1's 3250 threshold. Step 1 then pins the alpha at
            // 0.8, so the mask's final value does not depend on animation timing.
            fadeInMask.play(new AniAlpha(1.0f, 0.8f, 3250));

            ifCount++;
        } else if (currentBranch == 1 && elapsedTime >= 3250) {
            fadeInMask.setAlpha(0.8f);

            // 标题文字
            titleText = new DramaAni(this);
            titleText.toText();
            addChild(titleText);
            titleText.setX(350).setY(220);
            titleText.setTextColor(0xFFFFFFFF);
            titleText.setText("修真无岁月");

            // 点击继续提示
            continueHint = new DramaAni(this);
            continueHint.toText();
            addChild(continueHint);
            continueHint.setX(600).setY(460);
            continueHint.setTextColor(0xFFFFF000);
            continueHint.setText("点击继续");
            continueHint.setTextSize(15);

            ifCount++;
        } else if (currentBranch == 2 && elapsedTime >= 3333) {
            waitForClick();
            ifCount++;
        } else if (currentBranch == 3 && elapsedTime >= 3417) {
            titleText.setVisible(false);
            // The hint is only hidden here, because step 4 makes the same object visible again.
            continueHint.setVisible(false);
            ifCount++;
        } else if (currentBranch == 4 && elapsedTime >= 3500) {
            // 旁白文字
            narrationText = new DramaAni(this);
            narrationText.toText();
            addChild(narrationText);
            narrationText.setX(250).setY(220);
            narrationText.setTextColor(0xFFFFFFFF);
            narrationText.setText("转眼间，你已在飞虹山修炼了三年");

            continueHint.setVisible(true);

            waitForClick();
            ifCount++;
        } else if (currentBranch == 5 && elapsedTime >= 3667) {
            narrationText.setVisible(false);
            continueHint.setVisible(false);

            // 黑色渐显
            fadeOutMask = new DramaAni(this);
            fadeOutMask.toMask(0xFF000000);
            addChild(fadeOutMask);
            fadeOutMask.setX(0).setY(0);
            fadeOutMask.setAlpha(0.0f);
            // Starting at 3667 or later, this 2166 ms fade ends near 5833, the threshold of the
            // final step.
            fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 2166));

            ifCount++;
        } else if (currentBranch == 6 && elapsedTime >= 5750) {
            // 播放游戏中背景音乐
            SoundMgr.bgmPlay("res/sound/bgm_youxizhong.ogg");
            ifCount++;
        } else if (currentBranch == 7 && elapsedTime >= 5833) {
            // After this step ifCount becomes 8, which no branch matches, so later calls do
            // nothing.
            close();
            fadeOutMask.setAlpha(1.0f);
            ifCount++;
        }
    }
}
