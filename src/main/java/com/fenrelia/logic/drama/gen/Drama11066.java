/*
 * Plays a short timed scripted scene: a battle backdrop with the role sprite, three copies of one
 * enemy animation and a boss sprite fades in from a full-screen mask. Two dialog exchanges follow,
 * the first spanning two text lines, and then a closing mask fades in and the scene closes.
 * updateDrama receives the elapsed scene time and advances the inherited ifCount one case at a
 * time. Each case fires once when its threshold is met, increments ifCount and breaks, so only one
 * step runs per call. Objects built in earlier steps are stored in fields and reused by later
 * ones.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

/**
 * The DramaAni fields start null and are filled by the step that creates them. Later steps use
 * them unchecked and rely on the cases running in order.
 */
public final class Drama11066 extends DramaBase {
    private DramaAni background;
    private DramaAni mapBottom;
    private DramaAni roleSprite;
    private DramaAni enemySpriteOne;
    private DramaAni enemySpriteTwo;
    private DramaAni enemySpriteThree;
    private DramaAni bossSprite;
    private DramaAni startFadeMask;
    private DramaAni playerPortrait;
    private DramaAni npcPortrait;
    private DramaAni speakerName;
    private DramaAni dialogText;
    private DramaAni dialogTextExtra;
    private DramaAni continueText;
    private DramaAni mapTop;
    private DramaAni endFadeMask;

    @Override
    public void updateDrama(long dramaTime) {
        // Below the current threshold the call only breaks. After case 7, ifCount is 8 and every
        // further call matches nothing.
        switch (ifCount) {
        case 0:
            // Every non-negative time passes this check, so the first call builds the full opening
            // frame.
            if (dramaTime >= 0) {
                {
                    background = new DramaAni(this);
                    background.toImage("res/img10/zzbcq90002.png");
                    addChild(background);
                    background.setX(0).setY(0);
                    background.setAlpha(1.0f);
                }

                {
                    SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
                }

                {
                    mapTop = new DramaAni(this);
                    mapTop.toImage("res/img00/battle_nr_bj_ditu.png");
                    addChild(mapTop);
                    mapTop.setX(0).setY(0);
                }

                {
                    mapBottom = new DramaAni(this);
                    mapBottom.toImage("res/img00/battle_nr_bj_ditu.png");
                    // The top map's image is flipped vertically and set at y=382, mirroring the
                    // top half below it.
                    mapBottom.flipY();
                    addChild(mapBottom);
                    mapBottom.setX(0).setY(382);
                }

                {
                    roleSprite = new DramaAni(this);
                    addChild(roleSprite);
                    roleSprite.setX(250).setY(302);
                    {
                        // The animation path comes from getRoleBattleJta(), so the sprite follows
                        // the current role. Action 0 is bound first, and REPEAT loops the
                        // animation for the scene's length.
                        Jta jta = this.getTextureLoader().loadJta(getRoleBattleJta(), false);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(roleSprite, jta, false);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        roleSprite.play(ani);
                    }
                }

                {
                    enemySpriteOne = new DramaAni(this);
                    addChild(enemySpriteOne);
                    enemySpriteOne.setX(600).setY(252);
                    {
                        // All three enemies load the same animation path, each with its own Jta
                        // and AniFrame, placed at (600,252), (630,352) and (500,302). Enemies pass
                        // true to both loadJta and AniFrame, while the role and boss pass false.
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw103800.jta", true);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(enemySpriteOne, jta, true);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        enemySpriteOne.play(ani);
                    }
                }

                {
                    enemySpriteTwo = new DramaAni(this);
                    addChild(enemySpriteTwo);
                    enemySpriteTwo.setX(630).setY(352);
                    {
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw103800.jta", true);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(enemySpriteTwo, jta, true);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        enemySpriteTwo.play(ani);
                    }
                }

                {
                    enemySpriteThree = new DramaAni(this);
                    addChild(enemySpriteThree);
                    enemySpriteThree.setX(500).setY(302);
                    {
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw103800.jta", true);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(enemySpriteThree, jta, true);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        enemySpriteThree.play(ani);
                    }
                }

                {
                    bossSprite = new DramaAni(this);
                    addChild(bossSprite);
                    bossSprite.setX(180).setY(250);
                    {
                        // The boss passes false to both loadJta and AniFrame, matching the role
                        // sprite rather than the enemies.
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw107800.jta", false);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(bossSprite, jta, false);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        bossSprite.play(ani);
                    }
                }

                {
                    startFadeMask = new DramaAni(this);
                    startFadeMask.toMask(0xff000000);
                    addChild(startFadeMask);
                    startFadeMask.setX(0).setY(0);
                    startFadeMask.setAlpha(1.0f);
                    // The mask fades from 1.0 to 0.0 over 1083. With a first call at time 0, the
                    // fade ends at case 1's threshold.
                    startFadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 1:
            if (dramaTime >= 1083) {
                {
                    // Alpha is pinned at exactly 0, so the final state does not depend on the
                    // tween's last value.
                    startFadeMask.setAlpha(0.000000f);
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 2:
            if (dramaTime >= 1333) {
                {
                    // The first exchange creates a portrait at (0,241) and the shared name, line
                    // and prompt objects that case 4 reuses.
                    npcPortrait = new DramaAni(this);
                    npcPortrait.toImage("res/img10/zzbnp100201.png");
                    addChild(npcPortrait);
                    npcPortrait.setX(0).setY(241);
                    npcPortrait.setVisible(true);
                }

                {
                    speakerName = new DramaAni(this);
                    speakerName.toText();
                    addChild(speakerName);
                    speakerName.setX(197).setY(395);
                    speakerName.setTextColor(0xfffff000);
                    speakerName.setText("陈横");
                }

                {
                    dialogText = new DramaAni(this);
                    dialogText.toText();
                    addChild(dialogText);
                    dialogText.setX(225).setY(422);
                    dialogText.setTextColor(0xffffffff);
                    dialogText.setText("这些魔兽有点意思，我们不如来比试一下，谁杀的魔兽");
                }

                {
                    // A second line is placed 28 pixels below dialogText (450 against 422) and
                    // continues the first line's sentence.
                    dialogTextExtra = new DramaAni(this);
                    dialogTextExtra.toText();
                    addChild(dialogTextExtra);
                    dialogTextExtra.setX(225).setY(450);
                    dialogTextExtra.setTextColor(0xffffffff);
                    dialogTextExtra.setText("更多吧！");
                }

                {
                    continueText = new DramaAni(this);
                    continueText.toText();
                    addChild(continueText);
                    continueText.setX(600).setY(460);
                    continueText.setTextColor(0xfffff000);
                    continueText.setText("点击继续");
                    continueText.setTextSize(15);
                }

                {
                    // The following step is entered only through the time check in case 3, at
                    // 1583.
                    waitForClick();
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 3:
            if (dramaTime >= 1583) {
                {
                    npcPortrait.setVisible(false);
                    speakerName.setVisible(false);
                    dialogText.setVisible(false);
                    // The second line is hidden with the rest of the box, and it stays hidden
                    // because case 4 uses only dialogText.
                    dialogTextExtra.setVisible(false);
                    continueText.setVisible(false);
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 4:
            if (dramaTime >= 1667) {
                {
                    // Both the portrait and the name for this line come from the current role,
                    // through getRolePortrait() and getRoleName().
                    playerPortrait = new DramaAni(this);
                    playerPortrait.toImage(getRolePortrait());
                    addChild(playerPortrait);
                    playerPortrait.setX(0).setY(241);
                    playerPortrait.setVisible(true);
                }

                {
                    speakerName.setVisible(true);
                    speakerName.setText(getRoleName());
                }

                {
                    dialogText.setVisible(true);
                    dialogText.setText("哼！我才不会输给你呢！");
                }

                {
                    continueText.setVisible(true);
                }

                {
                    waitForClick();
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 5:
            if (dramaTime >= 1917) {
                {
                    // The second exchange is hidden, leaving only the battle scene on screen until
                    // the fade at 2083, 166 later.
                    playerPortrait.setVisible(false);
                    speakerName.setVisible(false);
                    dialogText.setVisible(false);
                    continueText.setVisible(false);
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 6:
            if (dramaTime >= 2083) {
                {
                    endFadeMask = new DramaAni(this);
                    // The closing mask starts transparent and rises to 1.0 over 417: 2083 + 417 =
                    // 2500, which is case 7's threshold.
                    endFadeMask.toMask(0xff000000);
                    addChild(endFadeMask);
                    endFadeMask.setX(0).setY(0);
                    endFadeMask.setAlpha(0.000000f);
                    endFadeMask.play(new AniAlpha(0.0f, 1.0f, 417));
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 7:
            if (dramaTime >= 2500) {
                {
                    // The mask is pinned fully opaque, and close() is called in the same step.
                    // ifCount moves to 8, past every case.
                    endFadeMask.setAlpha(1.000000f);
                    close();
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        }
    }
}
