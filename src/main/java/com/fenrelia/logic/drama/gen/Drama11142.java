/*
 * Plays a timed battle cutscene that opens on looping player and enemy sprites, fades in from
 * black, and shows a two-line speech from a second speaker followed by a one-line reply from the
 * player. It then fades to black and closes. The inherited ifCount is a step index: each
 * updateDrama call runs at most one branch, the one whose index matches and whose absolute time
 * threshold has passed, and then increments ifCount. Step 2 creates the dialogue elements, and
 * step 4 reuses them after replacing their text, so a skipped or reordered step would find null
 * fields.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11142 extends DramaBase
{
    private DramaAni sceneImage;
    private DramaAni bottomTileBackground;
    private DramaAni roleSprite;
    private DramaAni enemySprite;
    /**
     * Both masks are opaque black full-screen layers. One fades from 1 to 0 in step 0, and the
     * other fades from 0 to 1 in step 6.
     */
    private DramaAni fadeInMask;
    private DramaAni rolePortrait;
    private DramaAni npcPortrait;
    private DramaAni speakerNameText;
    private DramaAni dialogueLine1;
    private DramaAni dialogueLine2;
    private DramaAni continueText;
    private DramaAni tileBackground;
    private DramaAni fadeOutMask;
    
    @Override
    public void updateDrama(long time)
    {
        // Step 0 runs on the first call for any non-negative time and builds the background, the
        // tiles, both sprites and the mask together.
        if (this.ifCount == 0 && time >= 0L)
        {
            this.sceneImage = new DramaAni(this);
            this.sceneImage.toImage("res/img10/zzbcq90002.png");
            addChild(this.sceneImage);
            this.sceneImage.setX(0).setY(0);
            this.sceneImage.setAlpha(1F);
            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
            
            this.tileBackground = new DramaAni(this);
            this.tileBackground.toImage("res/img00/battle_nr_bj_ditu.png");
            addChild(this.tileBackground);
            this.tileBackground.setX(0).setY(0);
            
            this.bottomTileBackground = new DramaAni(this);
            this.bottomTileBackground.toImage("res/img00/battle_nr_bj_ditu.png");
            // The flipped tile copy is placed at y 382, below the unflipped one at y 0.
            this.bottomTileBackground.flipY();
            addChild(this.bottomTileBackground);
            this.bottomTileBackground.setX(0).setY(382);
            
            this.roleSprite = new DramaAni(this);
            addChild(this.roleSprite);
            this.roleSprite.setX(250).setY(302);
            {
                // 我方人物动画
                Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
                // Both sprites loop action 0 with PlayMode.REPEAT for the whole cutscene. The
                // enemy uses true where the player uses false, both in loadJta and in AniFrame.
                jta.bindAction(0);
                AniFrame ani = new AniFrame(this.roleSprite, jta, false);
                ani.setPlayMode(Ani.PlayMode.REPEAT);
                this.roleSprite.play(ani);
            }
            
            this.enemySprite = new DramaAni(this);
            addChild(this.enemySprite);
            this.enemySprite.setX(580).setY(302);
            {
                // 敌方人物动画
                Jta jta = getTextureLoader().loadJta("res/ani0/dgw100900.jta", true);
                jta.bindAction(0);
                AniFrame ani = new AniFrame(this.enemySprite, jta, true);
                ani.setPlayMode(Ani.PlayMode.REPEAT);
                this.enemySprite.play(ani);
            }
            
            this.fadeInMask = new DramaAni(this);
            this.fadeInMask.toMask(0xFF000000);
            addChild(this.fadeInMask);
            this.fadeInMask.setX(0).setY(0);
            this.fadeInMask.setAlpha(1F);
            
            {
                // 渐变动画
                AniAlpha ani = new AniAlpha(1F, 0F, 1083);
                // The 1083 duration matches step 1's threshold, where alpha is set to exactly 0.
                this.fadeInMask.play(ani);
            }
            
            this.ifCount++;
        }
        else if (this.ifCount == 1 && time >= 1083L)
        {
            this.fadeInMask.setAlpha(0F);
            
            this.ifCount++;
        }
        else if (this.ifCount == 2 && time >= 1333L)
        {
            // Step 2 comes 250 after the fade ends. It places the portrait at (0, 241), the yellow
            // name at (197, 395) and one sentence split across white lines at y 422 and 450.
            this.npcPortrait = new DramaAni(this);
            this.npcPortrait.toImage("res/img10/zzbnp100461.png");
            addChild(this.npcPortrait);
            this.npcPortrait.setX(0).setY(241);
            this.npcPortrait.setVisible(true);
            
            this.speakerNameText = new DramaAni(this);
            this.speakerNameText.toText();
            addChild(this.speakerNameText);
            this.speakerNameText.setX(197).setY(395);
            this.speakerNameText.setTextColor(0xFFFFF000);
            this.speakerNameText.setText("白仙儿");
            
            this.dialogueLine1 = new DramaAni(this);
            this.dialogueLine1.toText();
            addChild(this.dialogueLine1);
            this.dialogueLine1.setX(225).setY(422);
            this.dialogueLine1.setTextColor(0xFFFFFFFF);
            this.dialogueLine1.setText("算你运气好，今天先放过你，若你还不赶紧离开玄天城，");
            
            this.dialogueLine2 = new DramaAni(this);
            this.dialogueLine2.toText();
            addChild(this.dialogueLine2);
            this.dialogueLine2.setX(225).setY(450);
            this.dialogueLine2.setTextColor(0xFFFFFFFF);
            this.dialogueLine2.setText("下次见面保证让你身首异处。");
            
            this.continueText = new DramaAni(this);
            this.continueText.toText();
            addChild(this.continueText);
            this.continueText.setX(600).setY(460);
            this.continueText.setTextColor(0xFFFFF000);
            this.continueText.setText("点击继续");
            this.continueText.setTextSize(15);
            // waitForClick is called once all five elements are on screen and before the counter
            // advances.
            waitForClick();
            
            this.ifCount++;
        }
        else if (this.ifCount == 3 && time >= 1583L)
        {
            // Step 3 hides the five elements but keeps them as children, so step 4 can reuse them.
            this.npcPortrait.setVisible(false);
            this.speakerNameText.setVisible(false);
            this.dialogueLine1.setVisible(false);
            this.dialogueLine2.setVisible(false);
            this.continueText.setVisible(false);
            
            this.ifCount++;
        }
        else if (this.ifCount == 4 && time >= 1667L)
        {
            // Step 4 adds the player's portrait at (0, 241) and reuses the name text and first
            // line. dialogueLine2 stays hidden, so the reply is a single line.
            this.rolePortrait = new DramaAni(this);
            this.rolePortrait.toImage(getRolePortrait());
            addChild(this.rolePortrait);
            this.rolePortrait.setX(0).setY(241);
            this.rolePortrait.setVisible(true);
            
            this.speakerNameText.setVisible(true);
            this.speakerNameText.setText(getRoleName());
            
            this.dialogueLine1.setVisible(true);
            this.dialogueLine1.setText("可恶！");
            
            this.continueText.setVisible(true);
            waitForClick();
            
            this.ifCount++;
        }
        else if (this.ifCount == 5 && time >= 1917L)
        {
            // Step 5 hides only the four elements that step 4 showed again.
            this.rolePortrait.setVisible(false);
            this.speakerNameText.setVisible(false);
            this.dialogueLine1.setVisible(false);
            this.continueText.setVisible(false);
            
            this.ifCount++;
        }
        else if (this.ifCount == 6 && time >= 2083L)
        {
            // Step 6 at 2083 fades a new mask from 0 to 1 over 500, so it is fully black at 2583,
            // which is step 7's threshold.
            this.fadeOutMask = new DramaAni(this);
            this.fadeOutMask.toMask(0xFF000000);
            addChild(this.fadeOutMask);
            this.fadeOutMask.setX(0).setY(0);
            this.fadeOutMask.setAlpha(0F);
            
            {
                // 渐变动画
                AniAlpha ani = new AniAlpha(0F, 1F, 500);
                this.fadeOutMask.play(ani);
            }
            
            this.ifCount++;
        }
        else if (this.ifCount == 7 && time >= 2583L)
        {
            this.fadeOutMask.setAlpha(1F);
            
            // close() leaves ifCount at 8 after the increment, which matches no branch, so any
            // further updateDrama calls do nothing.
            close();
            
            this.ifCount++;
        }
    }
    
}
