/*
 * Plays a short scripted scene as a step machine driven by updateDrama: the inherited ifCount
 * picks the single step a call may run, and that step fires only once the time passed in reaches
 * its threshold. Step 0 builds the backdrop, the hero sprite, five looping enemy sprites and an
 * opaque mask that fades out. Steps 2 to 7 stage three lines of dialog, each shown with a
 * portrait, name and a click hint, followed by waitForClick, and hidden again 250 later. Steps 8
 * and 9 fade a black mask in and call close. The text views created in step 2 are shared by every
 * later line.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11088 extends DramaBase {
    private DramaAni coverImage;
    private DramaAni bgBottom;
    private DramaAni finalFadeMask;
    private DramaAni roleSprite;
    /**
     * The five enemy sprites are created together in step 0 and are never changed by any later
     * step.
     */
    private DramaAni enemySprite1;
    private DramaAni enemySprite2;
    private DramaAni enemySprite3;
    private DramaAni enemySprite4;
    private DramaAni enemySprite5;
    private DramaAni fadeMask;
    /**
     * Hero portrait, created only in step 6; it is null until then, unlike portrait, which is
     * created in step 2.
     */
    private DramaAni portraitRole;
    private DramaAni portrait;
    /**
     * Created only in step 4, so steps 4 and 5 are the only ones that touch it.
     */
    private DramaAni portraitAlt;
    private DramaAni nameText;
    private DramaAni bgTop;
    private DramaAni dialogText;
    private DramaAni continueHint;

    @Override
    public void updateDrama(long time) {
        // Each case increments ifCount when its threshold is met, so steps run once, in order, at
        // most one per call. Once step 9 has run, ifCount is 10 and no case matches.
        switch (ifCount) {
            case 0:
            if (time >= 0L) {
                // 封面图 zzbcq90010.png
                coverImage = new DramaAni(this);
                coverImage.toImage("res/img10/zzbcq90010.png");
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
                // The map is drawn twice: once unflipped at y=0 and once mirrored vertically at
                // y=382 below it.
                bgBottom.flipY();
                addChild(bgBottom);
                bgBottom.setX(0).setY(382);
                // 自己角色sprite（左侧）
                roleSprite = new DramaAni(this);
                addChild(roleSprite);
                roleSprite.setX(250).setY(302);
                // The hero's animation path comes from getRoleBattleJta rather than a fixed
                // resource. Action 0 is bound before it is wrapped in an AniFrame set to REPEAT.
                com.fenrelia.engine.texture.Jta roleHeroJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
                roleHeroJta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame roleHeroAni = new com.fenrelia.engine.sprite.animation.AniFrame(roleSprite, roleHeroJta, false);
                roleHeroAni.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                roleSprite.play(roleHeroAni);
                // 怪物sprite（右侧）
                enemySprite1 = new DramaAni(this);
                addChild(enemySprite1);
                enemySprite1.setX(650).setY(302);
                // Each of the four right-side enemies calls loadJta separately and gets its own
                // Jta and AniFrame, even though the path is the same, so every sprite plays its
                // own animation instance.
                com.fenrelia.engine.texture.Jta enemy50Jta = getTextureLoader().loadJta("res/ani0/dgw105000.jta", true);
                enemy50Jta.bindAction(0);
                // The boolean matches the one passed to loadJta: true for every right-side enemy
                // and false for the hero and for the left-side enemy below.
                com.fenrelia.engine.sprite.animation.AniFrame enemy50Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite1, enemy50Jta, true);
                enemy50Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite1.play(enemy50Ani);
                // 怪物sprite（右侧）
                enemySprite2 = new DramaAni(this);
                addChild(enemySprite2);
                // The four right-side enemies sit at (650,302), (550,352), (450,302) and
                // (530,250).
                enemySprite2.setX(550).setY(352);
                com.fenrelia.engine.texture.Jta enemy51Jta = getTextureLoader().loadJta("res/ani0/dgw105000.jta", true);
                enemy51Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy51Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite2, enemy51Jta, true);
                enemy51Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite2.play(enemy51Ani);
                // 怪物sprite（右侧）
                enemySprite3 = new DramaAni(this);
                addChild(enemySprite3);
                enemySprite3.setX(450).setY(302);
                com.fenrelia.engine.texture.Jta enemy52Jta = getTextureLoader().loadJta("res/ani0/dgw105000.jta", true);
                enemy52Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy52Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite3, enemy52Jta, true);
                enemy52Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite3.play(enemy52Ani);
                // 怪物sprite（右侧）
                enemySprite4 = new DramaAni(this);
                addChild(enemySprite4);
                enemySprite4.setX(530).setY(250);
                com.fenrelia.engine.texture.Jta enemy53Jta = getTextureLoader().loadJta("res/ani0/dgw105000.jta", true);
                enemy53Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy53Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite4, enemy53Jta, true);
                enemy53Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite4.play(enemy53Ani);
                // 怪物sprite（左侧）
                enemySprite5 = new DramaAni(this);
                addChild(enemySprite5);
                enemySprite5.setX(180).setY(250);
                // The only enemy placed on the left (x=180). It uses a different animation and
                // passes false, like the hero.
                com.fenrelia.engine.texture.Jta enemy54Jta = getTextureLoader().loadJta("res/ani0/dgw110900.jta", false);
                enemy54Jta.bindAction(0);
                com.fenrelia.engine.sprite.animation.AniFrame enemy54Ani = new com.fenrelia.engine.sprite.animation.AniFrame(enemySprite5, enemy54Jta, false);
                enemy54Ani.setPlayMode(com.fenrelia.engine.sprite.animation.Ani.PlayMode.REPEAT);
                enemySprite5.play(enemy54Ani);
                // 黑色遮罩（入场淡出）
                fadeMask = new DramaAni(this);
                fadeMask.toMask(0xFF000000);
                addChild(fadeMask);
                fadeMask.setX(0).setY(0);
                fadeMask.setAlpha(1);
                // Opaque black mask fading from alpha 1 to 0 over 1083, which equals step 1's
                // threshold.
                fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
                ++ifCount;
            }
            break;
            case 1:
            if (time >= 1083L) {
                // Forces alpha to 0 once the fade's length has elapsed, so the mask does not stay
                // slightly visible.
                fadeMask.setAlpha(0);
                ++ifCount;
            }
            break;
            case 2:
            // First dialog step. It creates nameText, dialogText and continueHint, which steps 3
            // to 7 show, hide and retext, so those steps rely on this one having run.
            if (time >= 1333L) {
                // 正道修士立绘
                portrait = new DramaAni(this);
                portrait.toImage("res/img10/zzbnp100441.png");
                addChild(portrait);
                portrait.setX(0).setY(241);
                portrait.setVisible(true);
                // 对话框姓名文字
                nameText = new DramaAni(this);
                nameText.toText();
                addChild(nameText);
                nameText.setX(197).setY(395);
                nameText.setTextColor(0xFFFFF000);
                nameText.setText("正道修士");
                // 对话框内容（第一行）
                dialogText = new DramaAni(this);
                dialogText.toText();
                addChild(dialogText);
                dialogText.setX(225).setY(422);
                dialogText.setTextColor(0xFFFFFFFF);
                dialogText.setText("没有红月城主的命令，谁也出不去这锁仙塔！");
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
                // The views are hidden, not removed, so the next speaker's step can show them
                // again with new text.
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
                // Shares the name and dialog views with step 2 and replaces only the portrait and
                // the strings.
                nameText.setVisible(true);
                nameText.setText("绝尘仙子");
                dialogText.setVisible(true);
                dialogText.setText("红月城主！");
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
                continueHint.setVisible(false);
                ++ifCount;
            }
            break;
            case 6:
            if (time >= 2000L) {
                // The hero's portrait comes from getRolePortrait and is a separate view from
                // portrait, placed at the same (0,241).
                portraitRole = new DramaAni(this);
                portraitRole.toImage(getRolePortrait());
                addChild(portraitRole);
                portraitRole.setX(0).setY(241);
                portraitRole.setVisible(true);
                nameText.setVisible(true);
                // Restores the hero's name, which steps 2 and 4 had replaced with the other
                // speakers' names.
                nameText.setText(getRoleName());
                dialogText.setVisible(true);
                dialogText.setText("看来她早就知道我在这里了！");
                continueHint.setVisible(true);
                waitForClick();
                ++ifCount;
            }
            break;
            case 7:
            if (time >= 2250L) {
                portraitRole.setVisible(false);
                nameText.setVisible(false);
                dialogText.setVisible(false);
                continueHint.setVisible(false);
                ++ifCount;
            }
            break;
            case 8:
            if (time >= 2417L) {
                // The closing mask starts at alpha 0, so it appears only as the fade runs.
                finalFadeMask = new DramaAni(this);
                finalFadeMask.toMask(0xFF000000);
                addChild(finalFadeMask);
                finalFadeMask.setX(0).setY(0);
                finalFadeMask.setAlpha(0);
                // A fade of 500 from 2417 ends at 2917, which is the threshold of step 9.
                finalFadeMask.play(new AniAlpha(0.0f, 1.0f, 500));
                ++ifCount;
            }
            break;
            case 9:
            if (time >= 2917L) {
                // Sets the final alpha exactly to 1 before close ends the scene.
                finalFadeMask.setAlpha(1);
                close();
                // Incremented after close so that any later call matches no case and does nothing.
                ++ifCount;
            }
            break;
        }
    }
}
