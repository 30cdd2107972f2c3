/*
 * Plays a timed scripted scene: a battle backdrop with looping role, enemy and boss sprites fades
 * in from a full-screen mask. Three portrait-and-text dialog exchanges follow, then a second mask
 * fades in and the scene closes. updateDrama receives the elapsed scene time and uses the
 * inherited ifCount as a step index. Each case waits for its time threshold, runs its setup once,
 * advances ifCount and breaks, so at most one step fires per call even when the time has already
 * passed several thresholds. Objects built in early steps are kept in fields and re-shown,
 * re-texted or hidden by later steps, so the steps must run in order.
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
 * Each DramaAni field stays null until the step that creates it runs. Later steps dereference
 * these fields without checks and rely on the fixed step order to have created them first.
 */
public final class Drama11063 extends DramaBase {
    private DramaAni background;
    private DramaAni mapBottom;
    private DramaAni roleSprite;
    private DramaAni enemySprite;
    private DramaAni bossSprite;
    private DramaAni startFadeMask;
    private DramaAni playerPortrait;
    private DramaAni enemyPortrait;
    private DramaAni npcPortrait;
    private DramaAni speakerName;
    private DramaAni dialogText;
    private DramaAni continueText;
    private DramaAni mapTop;
    private DramaAni endFadeMask;

    @Override
    public void updateDrama(long dramaTime) {
        // A time below the current case's threshold just breaks, and the same case is checked
        // again on the next call. Once ifCount passes 10, no case matches and further calls do
        // nothing.
        switch (ifCount) {
        case 0:
            // This holds for any non-negative time, so the first call builds the whole opening
            // frame: backdrop, music, map halves, sprites and fade mask.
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
                    // The bottom half reuses the top half's image, flipped vertically and placed
                    // at y=382, so the two map halves mirror each other.
                    mapBottom.flipY();
                    addChild(mapBottom);
                    mapBottom.setX(0).setY(382);
                }

                {
                    roleSprite = new DramaAni(this);
                    addChild(roleSprite);
                    roleSprite.setX(250).setY(302);
                    {
                        // The role's battle animation path comes from getRoleBattleJta(), so this
                        // sprite follows the current role. Action 0 is bound before the AniFrame
                        // is built from the Jta, and REPEAT keeps it looping for the whole scene.
                        Jta jta = this.getTextureLoader().loadJta(getRoleBattleJta(), false);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(roleSprite, jta, false);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        roleSprite.play(ani);
                    }
                }

                {
                    enemySprite = new DramaAni(this);
                    addChild(enemySprite);
                    enemySprite.setX(580).setY(302);
                    {
                        // The enemy passes true both to loadJta and to its AniFrame, while the
                        // role and boss pass false to both; each sprite keeps its two flags equal.
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw101000.jta", true);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(enemySprite, jta, true);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        enemySprite.play(ani);
                    }
                }

                {
                    bossSprite = new DramaAni(this);
                    addChild(bossSprite);
                    bossSprite.setX(180).setY(250);
                    {
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw107800.jta", false);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(bossSprite, jta, false);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        bossSprite.play(ani);
                    }
                }

                {
                    startFadeMask = new DramaAni(this);
                    // The mask starts fully opaque, and AniAlpha tweens it from 1.0 to 0.0 over
                    // 1083. If the first call comes at time 0, the fade ends at 1083, which is
                    // case 1's threshold.
                    startFadeMask.toMask(0xff000000);
                    addChild(startFadeMask);
                    startFadeMask.setX(0).setY(0);
                    startFadeMask.setAlpha(1.0f);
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
                    // Setting alpha to exactly 0 here makes the final state independent of
                    // whatever value the tween last produced.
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
                    // The first exchange builds the dialog box: a portrait at (0,241), a name at
                    // (197,395), a line at (225,422) and a size-15 prompt at (600,460). The name,
                    // line and prompt objects are created only here and are reused by every later
                    // exchange.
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
                    dialogText.setText("什么魔宗禁军，都是酒囊饭袋之辈！");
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
                    // The step after this one is still entered only through its own time check,
                    // 1583, which is 250 after this step's threshold.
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
                    // Every piece of the first exchange is hidden, but the objects stay children,
                    // so case 4 can show the shared text objects again with new content.
                    npcPortrait.setVisible(false);
                    speakerName.setVisible(false);
                    dialogText.setVisible(false);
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
                    // The second speaker gets a new portrait object, while the existing name, line
                    // and prompt objects are only made visible and given new text.
                    enemyPortrait = new DramaAni(this);
                    enemyPortrait.toImage("res/img10/zzbnp100861.png");
                    addChild(enemyPortrait);
                    enemyPortrait.setX(0).setY(241);
                    enemyPortrait.setVisible(true);
                }

                {
                    speakerName.setVisible(true);
                    speakerName.setText("魔宗禁军");
                }

                {
                    dialogText.setVisible(true);
                    dialogText.setText("你们所谓的正道门派就只会打口水仗么？");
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
                    enemyPortrait.setVisible(false);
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
            if (dramaTime >= 2000) {
                {
                    playerPortrait = new DramaAni(this);
                    // Both the portrait and the name for this line come from the current role,
                    // through getRolePortrait() and getRoleName().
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
                    dialogText.setText("废话少说，看招！");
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
        case 7:
            if (dramaTime >= 2250) {
                {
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
        case 8:
            if (dramaTime >= 2333) {
                {
                    endFadeMask = new DramaAni(this);
                    // The closing mask starts transparent and rises to 1.0 over 334: 2333 + 334 =
                    // 2667, which is the threshold of case 9, where alpha is pinned at 1.0.
                    endFadeMask.toMask(0xff000000);
                    addChild(endFadeMask);
                    endFadeMask.setX(0).setY(0);
                    endFadeMask.setAlpha(0.000000f);
                    endFadeMask.play(new AniAlpha(0.0f, 1.0f, 334));
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 9:
            if (dramaTime >= 2667) {
                {
                    endFadeMask.setAlpha(1.000000f);
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 10:
            // The screen stays fully masked from 2667 to 3333, and then close() ends the scene.
            // ifCount moves to 11, past every case.
            if (dramaTime >= 3333) {
                {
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
