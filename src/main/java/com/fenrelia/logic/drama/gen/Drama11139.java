/*
 * Plays a short timed battle cutscene. It builds a scene with the player's and an enemy's looping
 * battle animations, fades in from black, shows one line of the player character's dialogue with a
 * click prompt, hides it, fades back to black and closes. The inherited ifCount serves as a step
 * index: each updateDrama call runs at most one branch, the one whose index matches and whose time
 * threshold has been reached, and then increments ifCount. Steps therefore run strictly in order,
 * one per call, even when time has already passed several thresholds.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11139 extends DramaBase
{
    /**
     * Each DramaAni field stays null until the step that creates it runs; later steps dereference
     * them unchecked, so a reordered or skipped step would throw a NullPointerException.
     */
    private DramaAni sceneImage;
    private DramaAni bottomTileBackground;
    private DramaAni roleSprite;
    private DramaAni enemySprite;
    private DramaAni fadeInMask;
    private DramaAni rolePortrait;
    private DramaAni roleNameText;
    private DramaAni dialogueText;
    private DramaAni continueText;
    private DramaAni fadeOutMask;
    private DramaAni tileBackground;
    
    @Override
    public void updateDrama(long time)
    {
        // Step 0 passes on the first call for any non-negative time and builds every layer of the
        // scene at once.
        if (this.ifCount == 0 && time >= 0L)
        {
            this.sceneImage = new DramaAni(this);
            this.sceneImage.toImage("res/img10/zzbcq90005.png");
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
            // The second copy of the tile image is flipped vertically and placed at y 382, below
            // the unflipped copy at y 0.
            this.bottomTileBackground.flipY();
            addChild(this.bottomTileBackground);
            this.bottomTileBackground.setX(0).setY(382);
            
            this.roleSprite = new DramaAni(this);
            addChild(this.roleSprite);
            this.roleSprite.setX(250).setY(302);
            {
                // 我方人物动画
                Jta jta = getTextureLoader().loadJta(getRoleBattleJta(), false);
                // Both sprites bind action 0 of their Jta and loop with PlayMode.REPEAT, so they
                // keep animating for the whole cutscene without any later step touching them.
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
                Jta jta = getTextureLoader().loadJta("res/ani0/dgw101100.jta", true);
                jta.bindAction(0);
                // The enemy passes true where the player passed false, and each pair uses the same
                // flag for both loadJta and AniFrame.
                AniFrame ani = new AniFrame(this.enemySprite, jta, true);
                ani.setPlayMode(Ani.PlayMode.REPEAT);
                this.enemySprite.play(ani);
            }
            
            this.fadeInMask = new DramaAni(this);
            // The mask is opaque black, is added after both sprites, and starts at alpha 1, so the
            // scene opens hidden.
            this.fadeInMask.toMask(0xFF000000);
            addChild(this.fadeInMask);
            this.fadeInMask.setX(0).setY(0);
            this.fadeInMask.setAlpha(1F);
            
            {
                // 渐变动画
                AniAlpha ani = new AniAlpha(1F, 0F, 1083);
                // The 1083 duration equals the threshold of step 1, which sets alpha to exactly 0
                // so the mask ends fully transparent wherever the animation stopped.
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
            // Step 2, 250 after the fade ends, shows the portrait at (0, 241), the name in yellow
            // at (197, 395), the white line at (225, 422) and a size-15 prompt at (600, 460).
            this.rolePortrait = new DramaAni(this);
            this.rolePortrait.toImage(getRolePortrait());
            addChild(this.rolePortrait);
            this.rolePortrait.setX(0).setY(241);
            this.rolePortrait.setVisible(true);
            
            this.roleNameText = new DramaAni(this);
            this.roleNameText.toText();
            addChild(this.roleNameText);
            this.roleNameText.setX(197).setY(395);
            this.roleNameText.setTextColor(0xFFFFF000);
            this.roleNameText.setText(getRoleName());
            
            this.dialogueText = new DramaAni(this);
            this.dialogueText.toText();
            addChild(this.dialogueText);
            this.dialogueText.setX(225).setY(422);
            this.dialogueText.setTextColor(0xFFFFFFFF);
            this.dialogueText.setText("大晋与玄天城之间竟相隔着一个这么大的沼泽。");
            
            this.continueText = new DramaAni(this);
            this.continueText.toText();
            addChild(this.continueText);
            this.continueText.setX(600).setY(460);
            this.continueText.setTextColor(0xFFFFF000);
            this.continueText.setText("点击继续");
            this.continueText.setTextSize(15);
            waitForClick();
            
            this.ifCount++;
        }
        else if (this.ifCount == 3 && time >= 1583L)
        {
            // Step 3 only hides the four dialogue elements, which remain children of the drama.
            this.rolePortrait.setVisible(false);
            this.roleNameText.setVisible(false);
            this.dialogueText.setVisible(false);
            this.continueText.setVisible(false);
            
            this.ifCount++;
        }
        else if (this.ifCount == 4 && time >= 1750L)
        {
            // Step 4 starts a second black mask at alpha 0 and fades it to 1 over 500, so from
            // 1750 it reaches full black at 2250, which is the threshold of step 5.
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
        else if (this.ifCount == 5 && time >= 2250L)
        {
            this.fadeOutMask.setAlpha(1F);
            
            // After close() the counter reaches 6, which no branch matches, so any later
            // updateDrama calls do nothing.
            close();
            
            this.ifCount++;
        }
    }
    
}
