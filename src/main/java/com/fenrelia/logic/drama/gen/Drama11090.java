/*
 * Plays a short scripted scene as a step machine: updateDrama uses the inherited ifCount to pick
 * one step per call and runs it only once the time passed in reaches its threshold. Step 0 builds
 * the backdrop, the hero sprite, five looping enemy sprites and an opaque mask that fades out.
 * Steps 2 to 9 alternate four lines between two speakers, reusing one set of name and dialog views
 * and calling waitForClick after each line. Steps 10 and 11 fade in a black mask and call close.
 * Views created in one step are shown again by later ones, so the steps must run in their fixed
 * order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11090 extends DramaBase {
    private DramaAni coverImage;
    private DramaAni bgBottom;
    private DramaAni finalFadeMask;
    /**
     * The only enemy on the left. It is created before roleSprite, so it is added as a child
     * earlier than the hero.
     */
    private DramaAni enemySprite1;
    private DramaAni roleSprite;
    private DramaAni enemySprite2;
    private DramaAni enemySprite3;
    private DramaAni enemySprite4;
    private DramaAni enemySprite5;
    private DramaAni fadeMask;
    /**
     * Hero portrait, created in step 4 and shown again in step 8; it is null before step 4.
     */
    private DramaAni portraitRole;
    private DramaAni portrait;
    private DramaAni nameText;
    private DramaAni bgTop;
    private DramaAni dialogText;
    /**
     * Second dialog line, created in step 2 and reused in step 8 for another split line; steps 3
     * and 9 hide it.
     */
    private DramaAni dialogTextExtra;
    private DramaAni continueHint;

    @Override
    public void updateDrama(long time) {
        // Each case increments ifCount once its threshold is met, so every step runs exactly once
        // and at most one step runs per call. After step 11, ifCount is 12 and no case matches.
        switch (ifCount) {
            case 0:
            if (time >= 0L) {
                // 封面图 zzbcq90004.png
                coverImage = new DramaAni(this);
                coverImage.toImage("res/img10/zzbcq90004.png");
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
                // The mirrored copy of the map goes at y=382, under the unflipped copy at y=0.
                bgBottom.flipY();
                addChild(bgBottom);
                bgBottom.setX(0).setY(382);
                // 怪物sprite（左侧）
                enemySprite1 = new DramaAni(this);
                addChild(enemySprite1);
                enemySprite1.setX(180).setY(250);
                // Left-side sprites, this enemy and the hero, pass false to loadJta and AniFrame,
                // while the four enemies on the right pass true.
                com.fenrelia.engine.texture.Jta enemy60Jta = getTextureLoader().loadJta("res/ani0/dgw109400.jta", false);
                enemy60Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy60Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite1, enemy60Jta, false);
                enemy60Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite1.play(enemy60Ani);
                // 自己角色sprite（左侧）
                roleSprite = new DramaAni(this);
                addChild(roleSprite);
                roleSprite.setX(250).setY(302);
                // The hero's animation path comes from getRoleBattleJta. Action 0 is bound and
                // looped with REPEAT, the same way as for every enemy.
                com.fenrelia.engine.texture.Jta roleHeroJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
                roleHeroJta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame roleHeroAni = new com.fenrelia.engine.sprite.animation.AniFrame(roleSprite, roleHeroJta, false);
                roleHeroAni.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                roleSprite.play(roleHeroAni);
                // 怪物sprite（右侧）
                enemySprite2 = new DramaAni(this);
                addChild(enemySprite2);
                enemySprite2.setX(650).setY(302);
                // Each right-side enemy loads the same path in its own loadJta call and gets its
                // own Jta and AniFrame.
                com.fenrelia.engine.texture.Jta enemy61Jta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
                enemy61Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy61Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite2, enemy61Jta, true);
                enemy61Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite2.play(enemy61Ani);
                // 怪物sprite（右侧）
                enemySprite3 = new DramaAni(this);
                addChild(enemySprite3);
                // Three of the right-side enemies stand in a column at x=500 (y=251, 302 and 352);
                // the fourth is at (650,302).
                enemySprite3.setX(500).setY(251);
                com.fenrelia.engine.texture.Jta enemy62Jta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
                enemy62Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy62Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite3, enemy62Jta, true);
                enemy62Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite3.play(enemy62Ani);
                // 怪物sprite（右侧）
                enemySprite4 = new DramaAni(this);
                addChild(enemySprite4);
                enemySprite4.setX(500).setY(302);
                com.fenrelia.engine.texture.Jta enemy63Jta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
                enemy63Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy63Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite4, enemy63Jta, true);
                enemy63Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite4.play(enemy63Ani);
                // 怪物sprite（右侧）
                enemySprite5 = new DramaAni(this);
                addChild(enemySprite5);
                enemySprite5.setX(500).setY(352);
                com.fenrelia.engine.texture.Jta enemy64Jta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
                enemy64Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy64Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite5, enemy64Jta, true);
                enemy64Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite5.play(enemy64Ani);
                // 黑色遮罩（入场淡出）
                fadeMask = new DramaAni(this);
                fadeMask.toMask(0xFF000000);
                addChild(fadeMask);
                fadeMask.setX(0).setY(0);
                fadeMask.setAlpha(1);
                // Alpha runs from 1 to 0 over 1083, the same value as step 1's time threshold.
                fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
                ++ifCount;
            }
            break;
            case 1:
            if (time >= 1083L) {
                // Pins the alpha at 0 once the fade's length has passed, so the mask ends fully
                // transparent.
                fadeMask.setAlpha(0);
                ++ifCount;
            }
            break;
            case 2:
            // Creates the portrait and the text views that every later dialog step shows, hides
            // and retexts, so steps 3 to 9 depend on this one having run.
            if (time >= 1333L) {
                // 红月城主立绘
                portrait = new DramaAni(this);
                portrait.toImage("res/img10/zzbnp100701.png");
                addChild(portrait);
                portrait.setX(0).setY(241);
                portrait.setVisible(true);
                // 对话框姓名文字
                nameText = new DramaAni(this);
                nameText.toText();
                addChild(nameText);
                nameText.setX(197).setY(395);
                nameText.setTextColor(0xFFFFF000);
                nameText.setText("红月城主");
                // 对话框内容（第一行）
                dialogText = new DramaAni(this);
                dialogText.toText();
                addChild(dialogText);
                dialogText.setX(225).setY(422);
                dialogText.setTextColor(0xFFFFFFFF);
                dialogText.setText("魔宗所过之地，无不生灵涂炭，除去魔宗，便是替天行");
                // 对话框内容（第二行）
                dialogTextExtra = new DramaAni(this);
                dialogTextExtra.toText();
                addChild(dialogTextExtra);
                dialogTextExtra.setX(225).setY(450);
                dialogTextExtra.setTextColor(0xFFFFFFFF);
                dialogTextExtra.setText("道！");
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
                // Both dialog rows are hidden here. Step 4 shows only dialogText again, so its
                // single-row line does not show the old second row.
                dialogTextExtra.setVisible(false);
                continueHint.setVisible(false);
                ++ifCount;
            }
            break;
            case 4:
            if (time >= 1667L) {
                // The hero's portrait is its own view at the same (0,241) as portrait, so the two
                // speakers can take turns by toggling visibility.
                portraitRole = new DramaAni(this);
                portraitRole.toImage(getRolePortrait());
                addChild(portraitRole);
                portraitRole.setX(0).setY(241);
                portraitRole.setVisible(true);
                nameText.setVisible(true);
                nameText.setText(getRoleName());
                dialogText.setVisible(true);
                dialogText.setText("魔宗杀人便是生灵涂炭，我们杀人便是替天行道了么？");
                continueHint.setVisible(true);
                waitForClick();
                ++ifCount;
            }
            break;
            case 5:
            if (time >= 1917L) {
                portraitRole.setVisible(false);
                nameText.setVisible(false);
                dialogText.setVisible(false);
                continueHint.setVisible(false);
                ++ifCount;
            }
            break;
            case 6:
            if (time >= 2000L) {
                // Shows step 2's portrait again and switches the name back from the hero's to the
                // first speaker's.
                portrait.setVisible(true);
                nameText.setVisible(true);
                nameText.setText("红月城主");
                dialogText.setVisible(true);
                dialogText.setText("这……");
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
            if (time >= 2333L) {
                // Reuses the hero portrait from step 4 instead of creating a new one; this step
                // comes 83 after step 7 (2250 to 2333), while the other speaker changes wait 167
                // (1917 to 2000 is 83 too, but 1583 to 1667 is 84).
                portraitRole.setVisible(true);
                nameText.setVisible(true);
                nameText.setText(getRoleName());
                dialogText.setVisible(true);
                dialogText.setText("我这一战不是为天地，也不是为正道，只为绝尘仙子的");
                // Shows the second row again for a line that is split across dialogText and
                // dialogTextExtra, the same layout as in step 2.
                dialogTextExtra.setVisible(true);
                dialogTextExtra.setText("自由！");
                continueHint.setVisible(true);
                waitForClick();
                ++ifCount;
            }
            break;
            case 9:
            if (time >= 2583L) {
                // Hides every view that step 8 showed, including the second dialog row.
                portraitRole.setVisible(false);
                nameText.setVisible(false);
                dialogText.setVisible(false);
                dialogTextExtra.setVisible(false);
                continueHint.setVisible(false);
                ++ifCount;
            }
            break;
            case 10:
            if (time >= 2750L) {
                // The closing mask is created only here, so finalFadeMask is null until step 10.
                finalFadeMask = new DramaAni(this);
                finalFadeMask.toMask(0xFF000000);
                addChild(finalFadeMask);
                finalFadeMask.setX(0).setY(0);
                finalFadeMask.setAlpha(0);
                // Alpha runs from 0 to 1 over 500, so the fade ends at 2750 + 500 = 3250, step
                // 11's threshold.
                finalFadeMask.play(new AniAlpha(0.0f, 1.0f, 500));
                ++ifCount;
            }
            break;
            case 11:
            if (time >= 3250L) {
                // Sets the final alpha exactly to 1 before close is called.
                finalFadeMask.setAlpha(1);
                close();
                // Incremented after close so that later calls match no case and close runs only
                // once.
                ++ifCount;
            }
            break;
        }
    }
}
