/*
 * Plays a fixed battle cutscene as a step machine keyed on the inherited ifCount. Each call to
 * updateDrama runs at most one case of the switch. That case fires only once timeElapsed reaches
 * its threshold, and then it raises ifCount by one so the next call tests the next step. Case 0
 * builds the scene and starts a fade-in. The middle cases alternate between a city lord turn and a
 * player turn, and each turn is followed by a case that hides its nodes. The last two cases fade
 * to an opaque mask and close the drama.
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
 * Fields hold every node the cutscene creates so later cases can show, hide or retext it. Each one
 * is null until the case that builds it has run, so the cases must keep their order.
 */
public final class Drama11091 extends DramaBase {
   
    private DramaAni background;
    /**
     * Created only in case 10, after every other node, and driven from alpha 0 to 1 just before
     * close.
     */
    private DramaAni endFadeMask;
    /**
     * Second copy of the map image, mirrored by flipY and placed at y 382 below mapBg.
     */
    private DramaAni flippedMapBg;
    private DramaAni continueHint;
    /**
     * Second dialogue line at y 450, 28 below dramaText. It is left hidden during case 6 so that
     * reply stays one line.
     */
    private DramaAni dramaText2;
    private DramaAni minionB;
    private DramaAni minionD;
    private DramaAni dramaText;
    private DramaAni enemySprite;
    /**
     * Player portrait, created in case 4 and shown again in case 8 without being rebuilt.
     */
    private DramaAni portrait;
    private DramaAni minionC;
    private DramaAni mapBg;
    private DramaAni roleSprite;
    /**
     * Panel image for the city lord's lines, at the same y 241 as portrait.
     */
    private DramaAni dialogBg;
    private DramaAni minionA;
    /**
     * Full-screen mask for the opening fade. It is only faded and pinned, never hidden or removed.
     */
    private DramaAni fadeMask;
    private DramaAni nameText;

    @Override
    public void updateDrama(long timeElapsed) {
        switch (ifCount) {
          //背景、地图、主角、怪物，黑色背景逐渐消失
            case 0:
                 // Any non-negative elapsed time passes this test, so setup runs on the first
                 // call.
                 if (timeElapsed >= 0){
                     this.background = new DramaAni(this);
                     this.background.toImage("res/img10/zzbcq90013.png");
                     this.addChild(this.background);
                     this.background.setX(0).setY(0);
                     this.background.setAlpha(1.0F);
                     // Music starts in the same step as the scene, so it begins under the fade-in.
                     SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
                     this.mapBg = new DramaAni(this);
                     this.mapBg.toImage("res/img00/battle_nr_bj_ditu.png");
                     this.addChild(this.mapBg);
                     this.mapBg.setX(0).setY(0);
                     this.flippedMapBg = new DramaAni(this);
                     this.flippedMapBg.toImage("res/img00/battle_nr_bj_ditu.png");
                     // flipY is applied before the copy is added and positioned, turning it into a
                     // mirror of mapBg.
                     this.flippedMapBg.flipY();
                     this.addChild(this.flippedMapBg);
                     this.flippedMapBg.setX(0).setY(382);
                     this.roleSprite = new DramaAni(this);
                     this.addChild(this.roleSprite);
                     this.roleSprite.setX(250).setY(302);
                     {Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
                     jta.bindAction(0);
                     AniFrame aniFrame = new AniFrame(this.roleSprite, jta, false);
                     // REPEAT keeps the idle loop running, and no later case stops or replaces it.
                     aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                     this.roleSprite.play(aniFrame);
                     }
                     this.enemySprite = new DramaAni(this);
                     this.addChild(this.enemySprite);
                     this.enemySprite.setX(180).setY(252);
                     {Jta jta = getTextureLoader().loadJta("res/ani0/dgw109400.jta", false);
                     jta.bindAction(0);
                     AniFrame aniFrame = new AniFrame(this.enemySprite, jta, false);
                     aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                     this.enemySprite.play(aniFrame);
                     }
                     this.minionA = new DramaAni(this);
                     this.addChild(this.minionA);
                     this.minionA.setX(600).setY(252);
                     {Jta jta = getTextureLoader().loadJta("res/ani0/dgw108300.jta", true);
                     jta.bindAction(0);
                     AniFrame aniFrame = new AniFrame(this.minionA, jta, true);
                     aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                     this.minionA.play(aniFrame);
                     }
                     this.minionB = new DramaAni(this);
                     this.addChild(this.minionB);
                     this.minionB.setX(500).setY(302);
                     {Jta jta = getTextureLoader().loadJta("res/ani0/dgw108300.jta", true);
                     jta.bindAction(0);
                     AniFrame aniFrame = new AniFrame(this.minionB, jta, true);
                     aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                     this.minionB.play(aniFrame);
                     }
                     this.minionC = new DramaAni(this);
                     this.addChild(this.minionC);
                     this.minionC.setX(660).setY(302);
                     {Jta jta = getTextureLoader().loadJta("res/ani0/dgw108300.jta", true);
                     jta.bindAction(0);
                     AniFrame aniFrame = new AniFrame(this.minionC, jta, true);
                     aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                     this.minionC.play(aniFrame);
                     }
                     this.minionD = new DramaAni(this);
                     this.addChild(this.minionD);
                     this.minionD.setX(640).setY(352);
                     {Jta jta = getTextureLoader().loadJta("res/ani0/dgw108300.jta", true);
                     jta.bindAction(0);
                     AniFrame aniFrame = new AniFrame(this.minionD, jta, true);
                     aniFrame.setPlayMode(Ani.PlayMode.REPEAT);
                     this.minionD.play(aniFrame);
                     }
                     // The mask is added after all sprites and starts fully opaque. AniAlpha fades
                     // it from 1 to 0 over 1083 ms, which matches the case 1 threshold.
                     this.fadeMask = new DramaAni(this);
                     this.fadeMask.toMask(0xFF000000);
                     this.addChild(this.fadeMask);
                     this.fadeMask.setX(0).setY(0);
                     this.fadeMask.setAlpha(1.0F);
                     this.fadeMask.play(new AniAlpha(1.0F, 0.0F, 1083));
                     // ifCount rises only inside the if, so a call that comes too early leaves the
                     // step pending and retries it next time.
                     ifCount++;
                 }
                 break;
            
          //黑色背景消失
            case 1:
                 if (timeElapsed >= 1083){
                     // Pins the mask at alpha 0 once 1083 ms have passed, whatever point the
                     // AniAlpha has reached.
                     this.fadeMask.setAlpha(0.0F);
                     ifCount++;
                 }
                 break;
            
          //红月城主对话：底板、名字、对话文字、点击继续
            case 2:
                 // Turns open at 1333, 1667, 2000 and 2333. Each is hidden 250 ms after it opens;
                 // for example, 1333 + 250 = 1583 for case 3.
                 if (timeElapsed >= 1333){
                     // The first turn builds the panel, name, both text lines and the hint. Later
                     // turns only change their text and visibility, so this case must run before
                     // any of them.
                     this.dialogBg = new DramaAni(this);
                     this.dialogBg.toImage("res/img10/zzbnp100701.png");
                     this.addChild(this.dialogBg);
                     this.dialogBg.setX(0).setY(241);
                     this.dialogBg.setVisible(true);
                     this.nameText = new DramaAni(this);
                     this.nameText.toText();
                     this.addChild(this.nameText);
                     this.nameText.setX(197).setY(395);
                     this.nameText.setTextColor(0xFFFFF000);
                     this.nameText.setText("红月城主");
                     this.dramaText = new DramaAni(this);
                     this.dramaText.toText();
                     this.addChild(this.dramaText);
                     this.dramaText.setX(225).setY(422);
                     this.dramaText.setTextColor(0xFFFFFFFF);
                     this.dramaText.setText("红雀堂所炼魔功需锁住修炼之人魂魄锁住，永世不得超");
                     // dramaText2 gets no setTextColor call, unlike dramaText.
                     this.dramaText2 = new DramaAni(this);
                     this.dramaText2.toText();
                     this.addChild(this.dramaText2);
                     this.dramaText2.setX(225).setY(450);
                     this.dramaText2.setVisible(true);
                     this.dramaText2.setText("生！修炼这种逆天的魔功就应该将");
                     this.continueHint = new DramaAni(this);
                     this.continueHint.toText();
                     this.addChild(this.continueHint);
                     this.continueHint.setX(600).setY(460);
                     this.continueHint.setTextColor(0xFFFFF000);
                     this.continueHint.setText("点击继续");
                     this.continueHint.setTextSize(15);
                     // waitForClick comes after all texts are set and before ifCount advances, and
                     // every dialogue case keeps this order.
                     waitForClick();
                     ifCount++;
                 }
                 break;
            
          //对话消失
            case 3:
                 if (timeElapsed >= 1583){
                     // The nodes are hidden rather than removed so that case 6 can show them
                     // again.
                     this.dialogBg.setVisible(false);
                     this.nameText.setVisible(false);
                     this.dramaText.setVisible(false);
                     this.dramaText2.setVisible(false);
                     this.continueHint.setVisible(false);
                     ifCount++;
                 }
                 break;
            
          //主角对话：头像、名字、对话文字
            case 4:
                 if (timeElapsed >= 1667){
                     // The portrait uses the same y 241 as dialogBg. dialogBg stays hidden from
                     // case 3, so only one speaker's panel is visible.
                     this.portrait = new DramaAni(this);
                     this.portrait.toImage(getRolePortrait());
                     this.addChild(this.portrait);
                     this.portrait.setX(0).setY(241);
                     this.portrait.setVisible(true);
                     this.nameText.setVisible(true);
                     // The name, both text lines and the hint are the nodes built in case 2, now
                     // given the player's name and new lines.
                     this.nameText.setText(getRoleName());
                     this.dramaText.setVisible(true);
                     this.dramaText.setText("据我所知，你所炼的红月大法需要活人鲜血祭奠来提升");
                     this.dramaText2.setVisible(true);
                     this.dramaText2.setText("修为，那这样的功法算不算逆天而行呢？");
                     this.continueHint.setVisible(true);
                     waitForClick();
                     ifCount++;
                 }
                 break;
            
          //对话消失
            case 5:
                 if (timeElapsed >= 1917){
                     this.portrait.setVisible(false);
                     this.nameText.setVisible(false);
                     this.dramaText.setVisible(false);
                     this.dramaText2.setVisible(false);
                     this.continueHint.setVisible(false);
                     ifCount++;
                 }
                 break;
            
          //红月城主对话
            case 6:
                 // The city lord's second turn has one line. dramaText2 stays hidden from case 5,
                 // which is why case 7 does not hide it.
                 if (timeElapsed >= 2000){
                     this.dialogBg.setVisible(true);
                     this.nameText.setVisible(true);
                     this.nameText.setText("红月城主");
                     this.dramaText.setVisible(true);
                     this.dramaText.setText("这……");
                     this.continueHint.setVisible(true);
                     waitForClick();
                     ifCount++;
                 }
                 break;
            
          //对话消失
            case 7:
                 if (timeElapsed >= 2250){
                     this.dialogBg.setVisible(false);
                     this.nameText.setVisible(false);
                     this.dramaText.setVisible(false);
                     this.continueHint.setVisible(false);
                     ifCount++;
                 }
                 break;
            
          //主角对话
            case 8:
                 if (timeElapsed >= 2333){
                     this.portrait.setVisible(true);
                     this.nameText.setVisible(true);
                     this.nameText.setText(getRoleName());
                     this.dramaText.setVisible(true);
                     this.dramaText.setText("修仙之道本没有是非对错，若是非要定个谁对谁错，那");
                     this.dramaText2.setVisible(true);
                     this.dramaText2.setText("只能是胜者为王败者为寇。");
                     this.continueHint.setVisible(true);
                     waitForClick();
                     ifCount++;
                 }
                 break;
            
          //对话消失
            case 9:
                 if (timeElapsed >= 2583){
                     this.portrait.setVisible(false);
                     this.nameText.setVisible(false);
                     this.dramaText.setVisible(false);
                     this.dramaText2.setVisible(false);
                     this.continueHint.setVisible(false);
                     ifCount++;
                 }
                 break;
            
          //黑色背景渐现
            case 10:
                 // The fade-out starts at 2667 and lasts 500 ms, so it ends at 2667 + 500 = 3167,
                 // the case 11 threshold.
                 if (timeElapsed >= 2667){
                     this.endFadeMask = new DramaAni(this);
                     this.endFadeMask.toMask(0xFF000000);
                     this.addChild(this.endFadeMask);
                     this.endFadeMask.setX(0).setY(0);
                     this.endFadeMask.setAlpha(0.0F);
                     this.endFadeMask.play(new AniAlpha(0.0F, 1.0F, 500));
                     ifCount++;
                 }
                 break;
            
          //黑色背景显示，剧情结束
            case 11:
                 if (timeElapsed >= 3167){
                     // Forces full opacity before close, even if the animation has not yet reached
                     // 1.
                     this.endFadeMask.setAlpha(1.0F);
                     this.close();
                     // Raising ifCount past 11 leaves no matching case, so calls after close
                     // change nothing here.
                     ifCount++;
                 }
                 break;
        
        }
    }
}
