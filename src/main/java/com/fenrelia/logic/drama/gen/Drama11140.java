/*
 * Plays a timed battle cutscene in which a second speaker talks, the player answers, and the
 * second speaker talks again, between a fade-in from black and a fade to black that ends with
 * close(). Each updateDrama call runs at most one branch, selected by the inherited ifCount step
 * index and gated by an absolute time threshold, and then increments ifCount. Step 2 creates the
 * speaker name, the two dialogue lines and the click prompt once, and step 4 creates the player's
 * portrait. Later steps only toggle their visibility and replace their text, so the steps must run
 * in this order or those fields are still null.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11140 extends DramaBase
{
    private DramaAni sceneImage;
    private DramaAni bottomTileBackground;
    private DramaAni roleSprite;
    private DramaAni enemySprite;
    private DramaAni fadeInMask;
    private DramaAni rolePortrait;
    /**
     * This portrait is created in step 2 and shown again in step 6, so it must persist across the
     * steps in between.
     */
    private DramaAni bossPortrait;
    private DramaAni speakerNameText;
    private DramaAni dialogueLine1;
    private DramaAni dialogueLine2;
    private DramaAni tileBackground;
    private DramaAni continueText;
    private DramaAni fadeOutMask;
    
    @Override
    public void updateDrama(long time)
    {
        // Step 0 passes on the first call for any non-negative time, builds every scene layer and
        // starts the background music.
        if (this.ifCount == 0 && time >= 0L)
        {
            this.sceneImage = new DramaAni(this);
            this.sceneImage.toImage("res/img10/zzbcq90008.png");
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
            // A vertically flipped second copy of the tile image sits at y 382, under the copy at
            // y 0.
            this.bottomTileBackground.flipY();
            addChild(this.bottomTileBackground);
            this.bottomTileBackground.setX(0).setY(382);
            
            this.roleSprite = new DramaAni(this);
            addChild(this.roleSprite);
            this.roleSprite.setX(250).setY(302);
            {
                // 我方人物动画
                Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
                // Action 0 is looped with PlayMode.REPEAT on both sprites, so they animate for the
                // whole cutscene with no further steps.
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
                Jta jta = getTextureLoader().loadJta("res/ani0/dgw108100.jta", true);
                jta.bindAction(0);
                AniFrame ani = new AniFrame(this.enemySprite, jta, true);
                ani.setPlayMode(Ani.PlayMode.REPEAT);
                this.enemySprite.play(ani);
            }
            
            this.fadeInMask = new DramaAni(this);
            // The opaque black mask starts at alpha 1, so the scene opens fully covered.
            this.fadeInMask.toMask(0xFF000000);
            addChild(this.fadeInMask);
            this.fadeInMask.setX(0).setY(0);
            this.fadeInMask.setAlpha(1F);
            
            {
                // 渐变动画
                AniAlpha ani = new AniAlpha(1F, 0F, 1083);
                // The fade's 1083 duration equals the threshold of step 1, which pins alpha at
                // exactly 0 once that time is reached.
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
            // Step 2 begins 250 after the fade ends. One sentence is split across two white lines
            // at x 225, 28 apart at y 422 and 450, under a yellow name at (197, 395).
            this.bossPortrait = new DramaAni(this);
            this.bossPortrait.toImage("res/img10/zzbnp100371.png");
            addChild(this.bossPortrait);
            this.bossPortrait.setX(0).setY(241);
            this.bossPortrait.setVisible(true);
            
            this.speakerNameText = new DramaAni(this);
            this.speakerNameText.toText();
            addChild(this.speakerNameText);
            this.speakerNameText.setX(197).setY(395);
            this.speakerNameText.setTextColor(0xFFFFF000);
            this.speakerNameText.setText("沼泽领主");
            
            this.dialogueLine1 = new DramaAni(this);
            this.dialogueLine1.toText();
            addChild(this.dialogueLine1);
            this.dialogueLine1.setX(225).setY(422);
            this.dialogueLine1.setTextColor(0xFFFFFFFF);
            this.dialogueLine1.setText("想必你也是要去玄天城的传道大会的，但是年轻人我奉");
            
            this.dialogueLine2 = new DramaAni(this);
            this.dialogueLine2.toText();
            addChild(this.dialogueLine2);
            this.dialogueLine2.setX(225).setY(450);
            this.dialogueLine2.setTextColor(0xFFFFFFFF);
            this.dialogueLine2.setText("劝你一句，那里可不是什么好去处。");
            
            this.continueText = new DramaAni(this);
            this.continueText.toText();
            addChild(this.continueText);
            this.continueText.setX(600).setY(460);
            this.continueText.setTextColor(0xFFFFF000);
            this.continueText.setText("点击继续");
            this.continueText.setTextSize(15);
            // waitForClick is called only after every element of this exchange exists, and just
            // before the step counter advances.
            waitForClick();
            
            this.ifCount++;
        }
        else if (this.ifCount == 3 && time >= 1583L)
        {
            // Step 3 hides all five elements without removing them, so steps 4 and 6 can show them
            // again.
            this.bossPortrait.setVisible(false);
            this.speakerNameText.setVisible(false);
            this.dialogueLine1.setVisible(false);
            this.dialogueLine2.setVisible(false);
            this.continueText.setVisible(false);
            
            this.ifCount++;
        }
        else if (this.ifCount == 4 && time >= 1667L)
        {
            // Step 4 places the player's portrait at the same (0, 241) spot and reuses the name
            // text and first line with new text. dialogueLine2 is not shown again, so only one
            // line appears.
            this.rolePortrait = new DramaAni(this);
            this.rolePortrait.toImage(getRolePortrait());
            addChild(this.rolePortrait);
            this.rolePortrait.setX(0).setY(241);
            this.rolePortrait.setVisible(true);
            
            this.speakerNameText.setVisible(true);
            this.speakerNameText.setText(getRoleName());
            
            this.dialogueLine1.setVisible(true);
            this.dialogueLine1.setText("没错，我是要去传道大会，但是我跟别人不一样。");
            
            this.continueText.setVisible(true);
            waitForClick();
            
            this.ifCount++;
        }
        else if (this.ifCount == 5 && time >= 1917L)
        {
            // Step 5 hides only the four elements that step 4 showed, because dialogueLine2 is
            // already hidden.
            this.rolePortrait.setVisible(false);
            this.speakerNameText.setVisible(false);
            this.dialogueLine1.setVisible(false);
            this.continueText.setVisible(false);
            
            this.ifCount++;
        }
        else if (this.ifCount == 6 && time >= 2000L)
        {
            // Step 6 shows the portrait from step 2 again and must reset the speaker name, because
            // step 4 replaced it with getRoleName().
            this.bossPortrait.setVisible(true);
            this.speakerNameText.setVisible(true);
            this.speakerNameText.setText("沼泽领主");
            
            this.dialogueLine1.setVisible(true);
            this.dialogueLine1.setText("能有什么不一样，都是群追名逐利的凡夫俗子，先让我");
            
            this.dialogueLine2.setVisible(true);
            this.dialogueLine2.setText("试试你有多少斤两。");
            
            this.continueText.setVisible(true);
            waitForClick();
            
            this.ifCount++;
        }
        else if (this.ifCount == 7 && time >= 2250L)
        {
            // Step 7 hides all five elements, including dialogueLine2, which step 6 showed.
            this.bossPortrait.setVisible(false);
            this.speakerNameText.setVisible(false);
            this.dialogueLine1.setVisible(false);
            this.dialogueLine2.setVisible(false);
            this.continueText.setVisible(false);
            
            this.ifCount++;
        }
        else if (this.ifCount == 8 && time >= 2417L)
        {
            // From step 8 at 2417, a 500-long fade reaches full black at 2917, which is exactly
            // the threshold of step 9.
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
        else if (this.ifCount == 9 && time >= 2917L)
        {
            this.fadeOutMask.setAlpha(1F);
            
            // close() is followed by one more increment to 10, which matches no branch, so later
            // calls do nothing.
            close();
            
            this.ifCount++;
        }
    }
    
}
