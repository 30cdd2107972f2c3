/*
 * Plays a scripted cutscene. A battle backdrop, with the hero between two looping monsters, fades
 * in from black. Three click-through dialogue exchanges follow, then the screen fades to black and
 * the scene closes. updateDrama is called with a growing callTime and treats the inherited ifCount
 * as a step index: a case fires once when its threshold is reached, then increments ifCount. The
 * speaker panel, name and dialogue sprites persist in fields and are toggled between steps, so the
 * steps depend on running in order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11148 extends DramaBase {

    /**
     * Each field holds a sprite that a later step must reach again, and each stays null until its
     * creating step runs.
     */
    private DramaAni bgImage;
    private DramaAni bgMapFlipped;
    private DramaAni monsterLeft;
    private DramaAni hero;
    private DramaAni monsterRight;
    private DramaAni fadeMask;
    private DramaAni rolePortrait;
    private DramaAni panel;
    private DramaAni nameText;
    private DramaAni dialogLine1;
    private DramaAni dialogLine2;
    private DramaAni bgMap;
    private DramaAni clickHint;
    private DramaAni endFadeMask;

    /**
     * Every case breaks after at most one step, so a large jump in callTime is absorbed over
     * several calls, one step per call. Once ifCount reaches 10, no case matches and calls have no
     * effect.
     */
    @Override
    public void updateDrama(long callTime) {
        // 每一步在到达其时间点后执行一次，然后进入下一步。
        switch (ifCount) {
        case 0: {
            if (callTime >= 0) {
                // 动画：场景底图。
                bgImage = new DramaAni(this);
                bgImage.toImage("res/img10/zzbcq90005.png");
                addChild(bgImage);
                bgImage.setX(0).setY(0);
                bgImage.setAlpha(1.0f);

                SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
                
                bgMap = new DramaAni(this);
                bgMap.toImage("res/img00/battle_nr_bj_ditu.png");
                addChild(bgMap);
                bgMap.setX(0).setY(0);

                bgMapFlipped = new DramaAni(this);
                bgMapFlipped.toImage("res/img00/battle_nr_bj_ditu.png");
                // The mirrored copy of the map sits at y 382, below the upright copy at y 0.
                bgMapFlipped.flipY();
                addChild(bgMapFlipped);
                bgMapFlipped.setX(0).setY(382);

                // 动画：左方怪物。
                monsterLeft = new DramaAni(this);
                addChild(monsterLeft);
                monsterLeft.setX(180).setY(252);
                // The left monster is added before the hero, so it is the first of the three
                // animated sprites passed to addChild.
                Jta jta = getTextureLoader().loadJta("res/ani0/dgw110300.jta",
                        false);
                jta.bindAction(0);
                AniFrame aniFrame = new AniFrame(monsterLeft, jta, false);
                aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterLeft.play(aniFrame);

                // 动画：主角。
                hero = new DramaAni(this);
                addChild(hero);
                hero.setX(250).setY(302);
                // The hero's animation path comes from getRoleBattleJta, so it varies with the
                // current role.
                jta = getTextureLoader().loadJta(getRoleBattleJta(),
                        false);
                jta.bindAction(0);
                aniFrame = new AniFrame(hero, jta, false);
                aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                hero.play(aniFrame);

                // 动画：右方怪物。
                monsterRight = new DramaAni(this);
                addChild(monsterRight);
                monsterRight.setX(580).setY(302);
                // For this monster, loadJta and AniFrame both receive true, unlike the other two
                // sprites, which pass false.
                jta = getTextureLoader().loadJta("res/ani0/dgw107600.jta",
                        true);
                jta.bindAction(0);
                aniFrame = new AniFrame(monsterRight, jta, true);
                aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterRight.play(aniFrame);

                // 动画：黑幕淡出。
                fadeMask = new DramaAni(this);
                fadeMask.toMask(0xff000000);
                addChild(fadeMask);
                fadeMask.setX(0).setY(0);
                fadeMask.setAlpha(1.0f);
                // The 1083 duration matches the step 1 threshold, where alpha is pinned at 0.
                fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));

                ifCount++;
            }
            break;
        }
        case 1: {
            if (callTime >= 1083) {
                fadeMask.setAlpha(0.0f);
                ifCount++;
            }
            break;
        }
        case 2: {
            // The dialogue begins 250 after the opening fade ends; each hide follows its show by
            // 250.
            if (callTime >= 1333) {
                // 动画：弹出的对话框动画。
                panel = new DramaAni(this);
                panel.toImage("res/img10/zzbnp100791.png");
                addChild(panel);
                panel.setX(0).setY(241);
                panel.setVisible(true);

                // 动画：说话人名字。
                nameText = new DramaAni(this);
                nameText.toText();
                addChild(nameText);
                nameText.setX(197).setY(395);
                nameText.setTextColor(0xfffff000);
                nameText.setText("血腥死神");

                // 动画：对话内容。
                dialogLine1 = new DramaAni(this);
                dialogLine1.toText();
                addChild(dialogLine1);
                dialogLine1.setX(225).setY(422);
                dialogLine1.setTextColor(0xffffffff);
                dialogLine1.setText("竟敢在真仙传道大会上捣乱，你是活腻了么？");

                // 动画：“点击继续”。
                clickHint = new DramaAni(this);
                clickHint.toText();
                addChild(clickHint);
                clickHint.setX(600).setY(460);
                clickHint.setTextColor(0xfffff000);
                clickHint.setText("点击继续");
                clickHint.setTextSize(15);

                // waitForClick comes before the increment, so step 3 depends on its threshold and
                // on whatever waitForClick enforces.
                waitForClick();
                ifCount++;
            }
            break;
        }
        case 3: {
            if (callTime >= 1583) {
                // 弹出的对话框动画：结束。
                panel.setVisible(false);
                nameText.setVisible(false);
                dialogLine1.setVisible(false);
                clickHint.setVisible(false);
                ifCount++;
            }
            break;
        }
        case 4: {
            if (callTime >= 1667) {
                // 动画：弹出的对话框动画。
                rolePortrait = new DramaAni(this);
                // The portrait image and name come from getRolePortrait and getRoleName, so this
                // speaker is the current role.
                rolePortrait.toImage(getRolePortrait());
                addChild(rolePortrait);
                rolePortrait.setX(0).setY(241);
                rolePortrait.setVisible(true);

                // 动画：说话人名字。
                nameText.setVisible(true);
                nameText.setText(getRoleName());

                // 动画：对话内容。
                dialogLine1.setVisible(true);
                dialogLine1.setText("你睁大眼睛看看，那个所谓的真仙，只是一个跟你们一");

                // Unlike the other text sprites, this second dialogue line is created only now,
                // with its own white color, to carry the end of a sentence that does not fit on
                // dialogLine1.
                dialogLine2 = new DramaAni(this);
                dialogLine2.toText();
                addChild(dialogLine2);
                dialogLine2.setX(225).setY(450);
                dialogLine2.setTextColor(0xffffffff);
                dialogLine2.setText("摸一样的骗子。");

                clickHint.setVisible(true);

                waitForClick();
                ifCount++;
            }
            break;
        }
        case 5: {
            if (callTime >= 1917) {
                // 弹出的对话框动画：结束。
                rolePortrait.setVisible(false);
                nameText.setVisible(false);
                dialogLine1.setVisible(false);
                // Hiding dialogLine2 here keeps it off screen through steps 6 and 7, which set
                // only dialogLine1.
                dialogLine2.setVisible(false);
                clickHint.setVisible(false);

                ifCount++;
            }
            break;
        }
        case 6: {
            if (callTime >= 2000) {
                // 动画：弹出的对话框动画。
                panel.setVisible(true);

                // 动画：说话人名字。
                nameText.setVisible(true);
                nameText.setText("血腥死神");

                // 动画：对话内容。
                dialogLine1.setVisible(true);
                dialogLine1.setText("你才是骗子！");

                clickHint.setVisible(true);

                waitForClick();
                ifCount++;
            }
            break;
        }
        case 7: {
            if (callTime >= 2250) {
                // 弹出的对话框动画：结束。
                panel.setVisible(false);
                nameText.setVisible(false);
                dialogLine1.setVisible(false);
                clickHint.setVisible(false);

                ifCount++;
            }
            break;
        }
        case 8: {
            // The fade starts 167 after the last hide, a longer gap than the 83 or 84 between
            // earlier steps.
            if (callTime >= 2417) {
                // 动画：黑幕淡入。
                endFadeMask = new DramaAni(this);
                endFadeMask.toMask(0xff000000);
                addChild(endFadeMask);
                endFadeMask.setX(0).setY(0);
                endFadeMask.setAlpha(0.0f);
                // Alpha goes from 0 to 1 over 500, ending at 2917, the step 9 threshold (2417 +
                // 500).
                endFadeMask.play(new AniAlpha(0.0f, 1.0f, 500));

                ifCount++;
            }
            break;
        }
        case 9: {
            if (callTime >= 2917) {
                // Alpha is pinned at fully opaque before close, and the increment leaves ifCount
                // at 10, past every case.
                endFadeMask.setAlpha(1.0f);
                close();
                ifCount++;
            } 
            break;
        }
        }
    }

}
