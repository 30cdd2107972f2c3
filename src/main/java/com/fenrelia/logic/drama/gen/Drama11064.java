/*
 * Plays a timed scripted scene with a battle backdrop, a looping role sprite, three copies of one
 * enemy animation and a boss sprite. The scene fades in from a full-screen mask and runs four
 * dialog exchanges, one of which uses a second text line. A closing mask then fades in, and the
 * scene closes in the same step that makes the mask opaque. updateDrama receives the elapsed scene
 * time and steps through the switch with the inherited ifCount. Each case fires once when its
 * threshold is reached, increments ifCount and breaks, so only one step runs per call. Display
 * objects live in fields shared across steps and are reused rather than rebuilt, so later cases
 * depend on earlier ones having run.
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
 * Every DramaAni field is null until its creating step runs. Later steps use these fields without
 * null checks and depend on the strict case order.
 */
public final class Drama11064 extends DramaBase {
    private DramaAni background;
    private DramaAni mapBottom;
    private DramaAni endFadeMask;
    private DramaAni roleSprite;
    private DramaAni enemySpriteOne;
    private DramaAni enemySpriteTwo;
    private DramaAni enemySpriteThree;
    private DramaAni bossSprite;
    private DramaAni startFadeMask;
    private DramaAni playerPortrait;
    private DramaAni enemyPortrait;
    private DramaAni npcPortrait;
    private DramaAni speakerName;
    private DramaAni dialogText;
    private DramaAni mapTop;
    private DramaAni dialogTextExtra;
    private DramaAni continueText;

    @Override
    public void updateDrama(long dramaTime) {
        // The call breaks without change while dramaTime is below the current threshold. After
        // case 11, ifCount is 12 and no case matches again.
        switch (ifCount) {
        case 0:
            // Any non-negative time passes this check, so the first call sets up the whole opening
            // frame at once.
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
                    // The same image as the top map is flipped vertically and placed at y=382 to
                    // form a mirrored lower half.
                    mapBottom.flipY();
                    addChild(mapBottom);
                    mapBottom.setX(0).setY(382);
                }

                {
                    roleSprite = new DramaAni(this);
                    addChild(roleSprite);
                    roleSprite.setX(250).setY(302);
                    {
                        // The sprite uses the current role's battle animation from
                        // getRoleBattleJta(). Action 0 is bound, and then the animation is wrapped
                        // in an AniFrame set to REPEAT so it loops for the whole scene.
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
                        // The three enemy sprites load the same animation path, and each builds
                        // its own Jta and AniFrame, placed at (600,252), (630,302) and (530,302).
                        // Enemies pass true to both loadJta and AniFrame, whereas the role and
                        // boss pass false to both.
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw107500.jta", true);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(enemySpriteOne, jta, true);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        enemySpriteOne.play(ani);
                    }
                }

                {
                    enemySpriteTwo = new DramaAni(this);
                    addChild(enemySpriteTwo);
                    enemySpriteTwo.setX(630).setY(302);
                    {
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw107500.jta", true);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(enemySpriteTwo, jta, true);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        enemySpriteTwo.play(ani);
                    }
                }

                {
                    enemySpriteThree = new DramaAni(this);
                    addChild(enemySpriteThree);
                    enemySpriteThree.setX(530).setY(302);
                    {
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw107500.jta", true);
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
                        // Like the role sprite, the boss passes false to both loadJta and
                        // AniFrame.
                        Jta jta = this.getTextureLoader().loadJta("res/ani0/dgw107800.jta", false);
                        jta.bindAction(0);
                        AniFrame ani = new AniFrame(bossSprite, jta, false);
                        ani.setPlayMode(Ani.PlayMode.REPEAT);
                        bossSprite.play(ani);
                    }
                }

                {
                    startFadeMask = new DramaAni(this);
                    // The opaque mask tweens from 1.0 to 0.0 over 1083. If the first call comes at
                    // time 0, the fade ends at case 1's threshold of 1083.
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
                    // Pinning alpha to exactly 0 keeps the end state independent of the tween's
                    // last produced value.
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
                    // The first exchange creates the portrait, plus the name, line and prompt
                    // objects that every later exchange reuses. All portraits sit at (0,241).
                    enemyPortrait = new DramaAni(this);
                    enemyPortrait.toImage("res/img10/zzbnp100861.png");
                    addChild(enemyPortrait);
                    enemyPortrait.setX(0).setY(241);
                    enemyPortrait.setVisible(true);
                }

                {
                    speakerName = new DramaAni(this);
                    speakerName.toText();
                    addChild(speakerName);
                    speakerName.setX(197).setY(395);
                    speakerName.setTextColor(0xfffff000);
                    speakerName.setText("魔宗高手");
                }

                {
                    dialogText = new DramaAni(this);
                    dialogText.toText();
                    addChild(dialogText);
                    dialogText.setX(225).setY(422);
                    dialogText.setTextColor(0xffffffff);
                    dialogText.setText("尝尝我们魔宗的傀儡术吧！这可比你们正道的机关人强");
                }

                {
                    // A second text object sits 28 pixels below dialogText (450 against 422) and
                    // carries the rest of the first line. It is the only exchange that uses it.
                    dialogTextExtra = new DramaAni(this);
                    dialogTextExtra.toText();
                    addChild(dialogTextExtra);
                    dialogTextExtra.setX(225).setY(450);
                    dialogTextExtra.setTextColor(0xffffffff);
                    dialogTextExtra.setText("多了！");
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
                    // The next step is still reached only through the time check in case 3, at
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
                    // dialogTextExtra is hidden here and never shown again, so later one-line
                    // exchanges display only dialogText.
                    enemyPortrait.setVisible(false);
                    speakerName.setVisible(false);
                    dialogText.setVisible(false);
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
                    // The role's portrait object is created once, here, and case 8 makes the same
                    // object visible again instead of building another.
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
                    // Only the text changes; dialogText keeps the position and color set in case
                    // 2.
                    dialogText.setText("小心，这傀儡恐怕不好对付！");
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
            if (dramaTime >= 2000) {
                {
                    // The third exchange gets its own portrait object, while the shared name, line
                    // and prompt are re-shown with new content.
                    npcPortrait = new DramaAni(this);
                    npcPortrait.toImage("res/img10/zzbnp100201.png");
                    addChild(npcPortrait);
                    npcPortrait.setX(0).setY(241);
                    npcPortrait.setVisible(true);
                }

                {
                    speakerName.setVisible(true);
                    speakerName.setText("陈横");
                }

                {
                    dialogText.setVisible(true);
                    dialogText.setText("若是害怕你就滚回去吧，我一个人也可以搞定！");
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
        case 8:
            if (dramaTime >= 2333) {
                {
                    // The portrait from case 4 is reused, so this step needs case 4 to have run
                    // first or playerPortrait is still null.
                    playerPortrait.setVisible(true);
                }

                {
                    speakerName.setVisible(true);
                    // The name is read again from getRoleName() rather than carried over, because
                    // case 6 set the shared speaker name to a different text.
                    speakerName.setText(getRoleName());
                }

                {
                    dialogText.setVisible(true);
                    dialogText.setText("你！");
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
        case 9:
            if (dramaTime >= 2583) {
                {
                    // The same four objects shown in case 8 are hidden. This clears all dialog 84
                    // before the closing fade starts at 2667.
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
        case 10:
            if (dramaTime >= 2667) {
                {
                    endFadeMask = new DramaAni(this);
                    // The closing mask starts transparent and rises to 1.0 over 500: 2667 + 500 =
                    // 3167, which is case 11's threshold.
                    endFadeMask.toMask(0xff000000);
                    addChild(endFadeMask);
                    endFadeMask.setX(0).setY(0);
                    endFadeMask.setAlpha(0.000000f);
                    endFadeMask.play(new AniAlpha(0.0f, 1.0f, 500));
                }

                ++ifCount;
                break;
            } else {
                break;
            }
        case 11:
            if (dramaTime >= 3167) {
                {
                    // Alpha is pinned at 1.0, and close() is called in the same step, with no hold
                    // on the black screen. ifCount then moves to 12, past every case.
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
