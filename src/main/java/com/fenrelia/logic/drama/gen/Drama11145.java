/*
 * Plays a scripted cutscene. A battle backdrop, with the hero and two looping monster animations,
 * fades in from black. Four click-through dialogue exchanges follow, then a fade to black closes
 * the scene. The caller drives updateDrama repeatedly with a growing callTime, and the inherited
 * ifCount serves as the step index: each case waits for its time threshold, runs once, then
 * increments ifCount. Text sprites created in the first dialogue step are kept in fields and
 * reused by later steps, so the cases must run in order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11145 extends DramaBase {

    /**
     * Sprites are fields rather than locals because a later call hides them, changes their text or
     * re-shows them; each one is null until the step that creates it has run.
     */
    private DramaAni bgImage;
    private DramaAni bgMapFlipped;
    private DramaAni endFadeMask;
    private DramaAni hero;
    private DramaAni monsterLeft;
    private DramaAni monsterRight;
    private DramaAni fadeMask;
    private DramaAni panel;
    private DramaAni portraitA;
    private DramaAni portraitB;
    private DramaAni rolePortrait;
    private DramaAni nameText;
    private DramaAni dialogLine1;
    private DramaAni bgMap;
    private DramaAni dialogLine2;
    private DramaAni clickHint;

    /**
     * Every case ends in break, so at most one step runs per call. If callTime jumps from 0 to
     * 2000 in one call, only step 0 runs, and the following calls catch up one step each. After
     * step 11, ifCount is 12, which matches no case, so further calls do nothing.
     */
    @Override
    public void updateDrama(long callTime) {
        // 每一步在到达其时间点后执行一次，然后进入下一步。
        switch (ifCount) {
        case 0: {
            if (callTime >= 0) {
                // 动画：场景底图。
                bgImage = new DramaAni(this);
                bgImage.toImage("res/img10/zzbcq90007.png");
                addChild(bgImage);
                bgImage.setX(0).setY(0);
                bgImage.setAlpha(1.0f);

                SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");

                // 动画：地图。
                bgMap = new DramaAni(this);
                bgMap.toImage("res/img00/battle_nr_bj_ditu.png");
                addChild(bgMap);
                bgMap.setX(0).setY(0);

                bgMapFlipped = new DramaAni(this);
                bgMapFlipped.toImage("res/img00/battle_nr_bj_ditu.png");
                // A second copy of the same map is mirrored with flipY and placed at y 382, below
                // the unflipped copy at y 0.
                bgMapFlipped.flipY();
                addChild(bgMapFlipped);
                bgMapFlipped.setX(0).setY(382);

                // 动画：主角。
                hero = new DramaAni(this);
                addChild(hero);
                hero.setX(250).setY(302);
                // getRoleBattleJta supplies the hero's animation path, so this sprite depends on
                // the current role, while the monsters use fixed paths. Action 0 is bound before
                // the AniFrame is built, and REPEAT keeps it looping for the whole scene.
                Jta jta = getTextureLoader().loadJta(getRoleBattleJta(),
                        false);
                jta.bindAction(0);
                AniFrame aniFrame = new AniFrame(hero, jta, false);
                aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                hero.play(aniFrame);

                // 动画：左方怪物。
                monsterLeft = new DramaAni(this);
                addChild(monsterLeft);
                monsterLeft.setX(180).setY(252);
                // The jta and aniFrame locals are reused, but each sprite's play call has already
                // received its own AniFrame before they are reassigned.
                jta = getTextureLoader().loadJta("res/ani0/dgw108100.jta",
                        false);
                jta.bindAction(0);
                aniFrame = new AniFrame(monsterLeft, jta, false);
                aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                monsterLeft.play(aniFrame);

                // 动画：右方怪物。
                monsterRight = new DramaAni(this);
                addChild(monsterRight);
                monsterRight.setX(580).setY(302);
                // This monster passes true to both loadJta and AniFrame, where the hero and the
                // left monster pass false.
                jta = getTextureLoader().loadJta("res/ani0/dgw101900.jta",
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
                // Alpha runs from 1 to 0 over 1083, the same value as the step 1 threshold.
                fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));

                ifCount++;
            }
            break;
        }
        case 1: {
            if (callTime >= 1083) {
                // This pins the mask at fully transparent once the fade's span has elapsed, so the
                // end state does not depend on the last value AniAlpha reached.
                fadeMask.setAlpha(0.0f);
                ifCount++;
            }
            break;
        }
        case 2: {
            // The dialogue starts 250 after the fade ends. From here on, each hide comes 250 after
            // its show, and each next show comes 83 or 84 after the hide: 1333, 1583, 1667, 1917,
            // 2000, 2250, 2333, 2583.
            if (callTime >= 1333) {
                // 动画：弹出的对话框动画。
                panel = new DramaAni(this);
                panel.toImage("res/img10/zzbnp100441.png");
                addChild(panel);
                panel.setX(0).setY(241);
                panel.setVisible(true);

                // 动画：说话人名字。
                nameText = new DramaAni(this);
                nameText.toText();
                addChild(nameText);
                nameText.setX(197).setY(395);
                nameText.setTextColor(0xfffff000);
                nameText.setText("护道法师");

                // 动画：对话内容。
                dialogLine1 = new DramaAni(this);
                dialogLine1.toText();
                addChild(dialogLine1);
                dialogLine1.setX(225).setY(422);
                dialogLine1.setTextColor(0xffffffff);
                dialogLine1.setText("来者何人？没有真仙令，不得进入传道大会。");

                // This line is created here with no text or color and stays empty until step 4
                // gives it the overflow of a line too long for dialogLine1.
                dialogLine2 = new DramaAni(this);
                dialogLine2.toText();
                addChild(dialogLine2);
                dialogLine2.setX(225).setY(450);

                // 动画：“点击继续”。
                clickHint = new DramaAni(this);
                clickHint.toText();
                addChild(clickHint);
                clickHint.setX(600).setY(460);
                clickHint.setTextColor(0xfffff000);
                clickHint.setText("点击继续");
                clickHint.setTextSize(15);

                // waitForClick is called before ifCount is incremented, so the hide in the next
                // step is gated by its own threshold as well as by whatever waitForClick enforces.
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
                portraitA = new DramaAni(this);
                portraitA.toImage("res/img10/zzbnp100041.png");
                addChild(portraitA);
                portraitA.setX(0).setY(241);
                portraitA.setVisible(true);

                // 动画：说话人名字。
                nameText.setVisible(true);
                nameText.setText("萧笛");

                // 动画：对话内容。
                dialogLine1.setVisible(true);
                dialogLine1.setText("通融一下吧，我们是从天南远道而来的修士，只为见真");
                dialogLine2.setVisible(true);
                dialogLine2.setText("仙一面。");

                clickHint.setVisible(true);

                waitForClick();
                ifCount++;
            }
            break;
        }
        case 5: {
            if (callTime >= 1917) {
                // 弹出的对话框动画：结束。
                portraitA.setVisible(false);
                nameText.setVisible(false);
                dialogLine1.setVisible(false);
                // dialogLine2 has to be hidden here, because step 6 shows only dialogLine1 and
                // would otherwise leave this second line on screen.
                dialogLine2.setVisible(false);
                clickHint.setVisible(false);

                ifCount++;
            }
            break;
        }
        case 6: {
            if (callTime >= 2000) {
                // 动画：弹出的对话框动画。
                portraitB = new DramaAni(this);
                portraitB.toImage("res/img10/zzbnp100441.png");
                addChild(portraitB);
                portraitB.setX(0).setY(241);
                portraitB.setVisible(true);

                // 动画：说话人名字。
                nameText.setVisible(true);
                nameText.setText("护道法师");

                // 动画：对话内容。
                dialogLine1.setVisible(true);
                dialogLine1.setText("不行，没有真仙令，不得进入传道大会。");

                clickHint.setVisible(true);

                waitForClick();
                ifCount++;
            }
            break;
        }
        case 7: {
            if (callTime >= 2250) {
                // 弹出的对话框动画：结束。
                portraitB.setVisible(false);
                nameText.setVisible(false);
                dialogLine1.setVisible(false);
                clickHint.setVisible(false);

                ifCount++;
            }
            break;
        }
        case 8: {
            if (callTime >= 2333) {
                // 动画：弹出的对话框动画。
                rolePortrait = new DramaAni(this);
                // The portrait and speaker name come from getRolePortrait and getRoleName, so this
                // line belongs to the current role.
                rolePortrait.toImage(getRolePortrait());
                addChild(rolePortrait);
                rolePortrait.setX(0).setY(241);
                rolePortrait.setVisible(true);

                // 动画：说话人名字。
                nameText.setVisible(true);
                nameText.setText(getRoleName());

                // 动画：对话内容。
                dialogLine1.setVisible(true);
                dialogLine1.setText("看来只有硬闯了。");

                clickHint.setVisible(true);

                waitForClick();
                ifCount++;
            }
            break;
        }
        case 9: {
            if (callTime >= 2583) {
                // 弹出的对话框动画：结束。
                rolePortrait.setVisible(false);
                nameText.setVisible(false);
                dialogLine1.setVisible(false);
                clickHint.setVisible(false);

                ifCount++;
            }
            break;
        }
        case 10: {
            if (callTime >= 2667) {
                // 动画：黑幕淡入。
                endFadeMask = new DramaAni(this);
                endFadeMask.toMask(0xff000000);
                addChild(endFadeMask);
                endFadeMask.setX(0).setY(0);
                endFadeMask.setAlpha(0.0f);
                // This reverses the opening fade: alpha goes from 0 to 1 over 500, ending exactly
                // at the step 11 threshold of 3167 (2667 + 500).
                endFadeMask.play(new AniAlpha(0.0f, 1.0f, 500));

                ifCount++;
            }
            break;
        }
        case 11: {
            if (callTime >= 3167) {
                endFadeMask.setAlpha(1.0f);
                // close runs only after alpha has been pinned to 1. The increment after it moves
                // ifCount to 12, which leaves every later call idle.
                close();
                ifCount++;
            } 
            break;
        }
        }
    }

}
