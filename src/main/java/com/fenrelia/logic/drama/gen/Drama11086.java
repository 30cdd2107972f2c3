/*
 * Plays a short scripted scene as a step machine: each call to updateDrama runs at most one step,
 * chosen by the inherited ifCount counter, and only once the time passed in has reached that
 * step's threshold. Step 0 builds the backdrop, two looping battle sprites and an opaque mask that
 * fades out. The middle steps show and hide a portrait with name and dialog text, calling
 * waitForClick after each line. The last two steps fade a second mask in and call close. The text
 * views built in step 2 are reused by every later line, so the steps must run in that order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11086 extends DramaBase {
    private DramaAni coverImage;
    private DramaAni bgBottom;
    private DramaAni finalFadeMask;
    private DramaAni roleSprite;
    private DramaAni enemySprite;
    private DramaAni fadeMask;
    private DramaAni portrait;
    private DramaAni portraitAlt;
    private DramaAni nameText;
    private DramaAni dialogText;
    private DramaAni bgTop;
    /**
     * Second dialog line, created only in step 4; it is null before then and stays hidden once
     * step 5 has run.
     */
    private DramaAni dialogTextExtra;
    private DramaAni continueHint;

    @Override
    public void updateDrama(long time) {
        // Every case ends by incrementing ifCount, so each step runs exactly once and the next
        // call moves on to the following case. After step 9 ifCount is 10, no case matches, and
        // further calls do nothing.
        switch (ifCount) {
            case 0:
            if (time >= 0L) {
                // 封面图 zzbcq90001.png
                coverImage = new DramaAni(this);
                coverImage.toImage("res/img10/zzbcq90001.png");
                addChild(coverImage);
                coverImage.setX(0).setY(0);
                coverImage.setAlpha(1);
                SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
                // 战斗背景地图（上半）
                bgTop = new DramaAni(this);
                bgTop.toImage("res/img00/battle_nr_bj_ditu.png");
                addChild(bgTop);
                bgTop.setX(0).setY(0);
                // 战斗背景地图（下半，翻转）
                bgBottom = new DramaAni(this);
                bgBottom.toImage("res/img00/battle_nr_bj_ditu.png");
                // The same map image is mirrored vertically and placed at y=382, beneath the
                // unflipped copy at y=0.
                bgBottom.flipY();
                addChild(bgBottom);
                bgBottom.setX(0).setY(382);
                // 自己角色sprite（左侧）
                roleSprite = new DramaAni(this);
                addChild(roleSprite);
                roleSprite.setX(250).setY(302);
                // Binds action 0 of the hero's animation before wrapping it in a repeating
                // AniFrame, so the sprite loops that one action for the whole scene.
                com.fenrelia.engine.texture.Jta roleHeroJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
                roleHeroJta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame roleHeroAni = new com.fenrelia.engine.sprite.animation.AniFrame(roleSprite, roleHeroJta, false);
                roleHeroAni.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                roleSprite.play(roleHeroAni);
                // 怪物sprite（右侧）
                enemySprite = new DramaAni(this);
                addChild(enemySprite);
                enemySprite.setX(580).setY(302);
                // The enemy on the right passes true to both loadJta and AniFrame, where the hero
                // on the left passes false.
                com.fenrelia.engine.texture.Jta enemyJta = getTextureLoader().loadJta("res/ani0/dgw110900.jta", true);
                enemyJta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemyAni = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite, enemyJta, true);
                enemyAni.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite.play(enemyAni);
                // 黑色遮罩（入场淡出）
                fadeMask = new DramaAni(this);
                fadeMask.toMask(0xFF000000);
                addChild(fadeMask);
                fadeMask.setX(0).setY(0);
                fadeMask.setAlpha(1);
                // Alpha runs from 1 to 0 over 1083, the same value as step 1's time threshold, so
                // the fade is due to finish when that step fires.
                fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
                ++ifCount;
            }
            break;
            case 1:
            if (time >= 1083L) {
                // Pins alpha to exactly 0, so the mask ends fully transparent whatever value the
                // animation last reached.
                fadeMask.setAlpha(0);
                ++ifCount;
            }
            break;
            case 2:
            // Creates the views used for every later line. Steps 3 to 7 call setVisible and
            // setText on nameText, dialogText and continueHint, so they depend on this step having
            // run first.
            if (time >= 1333L) {
                // 角色立绘
                portrait = new DramaAni(this);
                portrait.toImage(getRolePortrait());
                addChild(portrait);
                portrait.setX(0).setY(241);
                portrait.setVisible(true);
                // 对话框姓名文字
                nameText = new DramaAni(this);
                nameText.toText();
                addChild(nameText);
                nameText.setX(197).setY(395);
                nameText.setTextColor(0xFFFFF000);
                nameText.setText(getRoleName());
                // 对话框内容（第一行）
                dialogText = new DramaAni(this);
                dialogText.toText();
                addChild(dialogText);
                dialogText.setX(225).setY(422);
                dialogText.setTextColor(0xFFFFFFFF);
                dialogText.setText("你被困在锁仙塔中太久，已经产生心魔。");
                // 继续按钮文字（等待时显示）
                continueHint = new DramaAni(this);
                continueHint.toText();
                addChild(continueHint);
                continueHint.setX(600).setY(460);
                continueHint.setTextColor(0xFFFFF000);
                continueHint.setText("点击继续");
                continueHint.setTextSize(15);
                // 等待点击
                waitForClick();
                ++ifCount;
            }
            break;
            case 3:
            if (time >= 1583L) {
                portrait.setVisible(false);
                nameText.setVisible(false);
                dialogText.setVisible(false);
                continueHint.setVisible(false);
                ++ifCount;
            }
            break;
            case 4:
            if (time >= 1667L) {
                // 绝尘仙子半身像
                portraitAlt = new DramaAni(this);
                portraitAlt.toImage("res/img10/zzbnp100681.png");
                addChild(portraitAlt);
                portraitAlt.setX(0).setY(241);
                portraitAlt.setVisible(true);
                // Reuses the name and dialog views from step 2 and swaps only the portrait and the
                // text.
                nameText.setVisible(true);
                nameText.setText("绝尘仙子");
                dialogText.setVisible(true);
                dialogText.setText("心魔何在？是我自己不想出去，我是魔宗的人，我配不");
                // The line is split across two views: dialogText at y=422 and this one at y=450,
                // 28 below, with the same x and color.
                dialogTextExtra = new DramaAni(this);
                dialogTextExtra.toText();
                addChild(dialogTextExtra);
                dialogTextExtra.setX(225).setY(450);
                dialogTextExtra.setTextColor(0xFFFFFFFF);
                dialogTextExtra.setText("上他！");
                continueHint.setVisible(true);
                waitForClick();
                ++ifCount;
            }
            break;
            case 5:
            if (time >= 1917L) {
                portraitAlt.setVisible(false);
                nameText.setVisible(false);
                dialogText.setVisible(false);
                dialogTextExtra.setVisible(false);
                continueHint.setVisible(false);
                ++ifCount;
            }
            break;
            case 6:
            if (time >= 2000L) {
                // Shows step 2's portrait again and restores the hero's name, which step 4
                // replaced.
                portrait.setVisible(true);
                nameText.setVisible(true);
                nameText.setText(getRoleName());
                dialogText.setVisible(true);
                dialogText.setText("心魔已经蒙蔽了你的本心，让我帮你除掉心魔！");
                continueHint.setVisible(true);
                waitForClick();
                ++ifCount;
            }
            break;
            case 7:
            if (time >= 2250L) {
                portrait.setVisible(false);
                nameText.setVisible(false);
                dialogText.setVisible(false);
                continueHint.setVisible(false);
                ++ifCount;
            }
            break;
            case 8:
            if (time >= 2417L) {
                finalFadeMask = new DramaAni(this);
                finalFadeMask.toMask(0xFF000000);
                addChild(finalFadeMask);
                finalFadeMask.setX(0).setY(0);
                finalFadeMask.setAlpha(0);
                // Alpha goes from 0 to 1 over 500, so it finishes at 2417 + 500 = 2917, the
                // threshold of the last step.
                finalFadeMask.play(new AniAlpha(0.0f, 1.0f, 500));
                ++ifCount;
            }
            break;
            case 9:
            if (time >= 2917L) {
                finalFadeMask.setAlpha(1);
                // ifCount is still incremented after close, so a later call matches no case and
                // close is not called a second time.
                close();
                ++ifCount;
            }
            break;
        }
    }
}
