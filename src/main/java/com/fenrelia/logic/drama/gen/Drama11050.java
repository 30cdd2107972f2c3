/*
 * Plays a scripted exchange before a fight. It fades in from black over a battle backdrop where
 * the role and a monster loop their animations. Four two-row dialogue pages follow: three from the
 * fixed speaker 修炼老者 around one from the player's role. The scene then fades to black and calls
 * close(). updateDrama is a chain of else-if steps keyed on the inherited ifCount counter, each
 * waiting for a cumulative dramaTime threshold. One call runs at most one step, which then bumps
 * ifCount, and each step relies on fields that earlier steps created.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11050 extends DramaBase {

    private DramaAni backgroundImage;
    private DramaAni mapBottom;
    private DramaAni fadeOutMask;
    private DramaAni roleSprite;
    private DramaAni monsterSprite;
    private DramaAni fadeMask;
    private DramaAni rolePortrait;
    /**
     * Portrait of the fixed speaker, shown in steps 2, 4 and 8 and hidden in the steps between
     * them.
     */
    private DramaAni npcPortrait;
    private DramaAni nameText;
    private DramaAni dialogueText;
    private DramaAni mapTop;
    /**
     * Every page here uses both rows, so this label is created in step 2 with the others and
     * toggled together with dialogueText.
     */
    private DramaAni dialogueTextSecond;
    private DramaAni continueText;

    /**
     * Thresholds are absolute sums of the waits noted above each step. For example, step 4 fires
     * at 1583 + 84 = 1667. Each step needs the previous ifCount value, so a late call that passes
     * several thresholds still runs only one step, and the rest follow on later calls.
     */
    @Override
    public void updateDrama(long dramaTime) {
        // 播放PNG背景
        if (ifCount == 0 && dramaTime >= 0) {
            backgroundImage = new DramaAni(this);
            backgroundImage.toImage("res/img10/zzbcq90013.png");
            addChild(backgroundImage);
            backgroundImage.setX(0).setY(0);
            backgroundImage.setAlpha(1.0f);

            // Background music starts on the first step, together with the backdrop.
            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
            mapTop = new DramaAni(this);
            mapTop.toImage("res/img00/battle_nr_bj_ditu.png");
            addChild(mapTop);
            mapTop.setX(0).setY(0);

            // Same image as mapTop, passed through flipY and placed at y 382.
            mapBottom = new DramaAni(this);
            mapBottom.toImage("res/img00/battle_nr_bj_ditu.png");
            mapBottom.flipY();
            addChild(mapBottom);
            mapBottom.setX(0).setY(382);

            roleSprite = new DramaAni(this);
            addChild(roleSprite);
            roleSprite.setX(250).setY(302);
            // The role's animation path comes from getRoleBattleJta(), so it varies with the
            // player; the monster's path below is fixed.
            Jta jtaRole = getTextureLoader().loadJta(getRoleBattleJta(),
                    false);
            jtaRole.bindAction(0);
            AniFrame aniRole = new AniFrame(roleSprite, jtaRole, false);
            aniRole.setPlayMode(Ani.PlayMode.REPEAT);
            roleSprite.play(aniRole);
            monsterSprite = new DramaAni(this);
            addChild(monsterSprite);
            monsterSprite.setX(580).setY(302);
            Jta jtaMonster = getTextureLoader().loadJta("res/ani0/dgw105000.jta",
                    true);
            jtaMonster.bindAction(0);
            AniFrame aniMonster = new AniFrame(monsterSprite, jtaMonster, true);
            aniMonster.setPlayMode(Ani.PlayMode.REPEAT);
            monsterSprite.play(aniMonster);
            // Opaque black mask tweened from alpha 1 to 0 over 1083 ms, matching the wait before
            // step 1.
            fadeMask = new DramaAni(this);
            fadeMask.toMask(0xff000000);
            addChild(fadeMask);
            fadeMask.setX(0).setY(0);
            fadeMask.setAlpha(1.0f);
            fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
            ++ifCount;

            // 等待1083ms
        } else if (ifCount == 1 && dramaTime >= 1083) {
            // Sets the final alpha directly once the fade's span is over, so nothing of the mask
            // is left whatever value the tween reached.
            fadeMask.setAlpha(0.0f);
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 2 && dramaTime >= 1333) {
            // First page: creates the portrait and all four labels that the later pages reuse.
            npcPortrait = new DramaAni(this);
            npcPortrait.toImage("res/img10/zzbnp100341.png");
            addChild(npcPortrait);
            npcPortrait.setX(0).setY(241);
            npcPortrait.setVisible(true);
            nameText = new DramaAni(this);
            nameText.toText();
            addChild(nameText);
            nameText.setX(197).setY(395);
            nameText.setTextColor(0xfffff000);
            nameText.setText("修炼老者");
            dialogueText = new DramaAni(this);
            dialogueText.toText();
            addChild(dialogueText);
            dialogueText.setX(225).setY(422);
            dialogueText.setTextColor(0xffffffff);
            dialogueText.setText("我独自修行几十年才到今天这个境界，倘若再不能加入");
            dialogueTextSecond = new DramaAni(this);
            dialogueTextSecond.toText();
            addChild(dialogueTextSecond);
            dialogueTextSecond.setX(225).setY(450);
            dialogueTextSecond.setTextColor(0xffffffff);
            dialogueTextSecond.setText("飞虹山……");
            continueText = new DramaAni(this);
            continueText.toText();
            addChild(continueText);
            continueText.setX(600).setY(460);
            continueText.setTextColor(0xfffff000);
            continueText.setText("点击继续");
            continueText.setTextSize(15);
            // Called once per page, after the page is built and before ifCount advances.
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 3 && dramaTime >= 1583) {
            // Hides all five page elements rather than removing them, so the next page can reuse
            // them.
            npcPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            dialogueTextSecond.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待84ms
        } else if (ifCount == 4 && dramaTime >= 1667) {
            // The same speaker continues, so the name is set to the same value again and only the
            // two text rows change.
            npcPortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText("修炼老者");
            dialogueText.setVisible(true);
            dialogueText.setText("恐怕也等不到下一次升仙会了，小友你就当可怜");
            dialogueTextSecond.setVisible(true);
            dialogueTextSecond.setText("我，让我几招吧！");
            continueText.setVisible(true);
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 5 && dramaTime >= 1917) {
            npcPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            dialogueTextSecond.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待83ms
        } else if (ifCount == 6 && dramaTime >= 2000) {
            // The role's portrait is created only here, because the role has just this one page.
            rolePortrait = new DramaAni(this);
            rolePortrait.toImage(getRolePortrait());
            addChild(rolePortrait);
            rolePortrait.setX(0).setY(241);
            rolePortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText(getRoleName());
            dialogueText.setVisible(true);
            dialogueText.setText("可是……前辈，升仙会对我来说也非常重要，恐怕不能");
            dialogueTextSecond.setVisible(true);
            dialogueTextSecond.setText("如你所愿了。");
            continueText.setVisible(true);
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 7 && dramaTime >= 2250) {
            rolePortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            dialogueTextSecond.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待83ms
        } else if (ifCount == 8 && dramaTime >= 2333) {
            // The speaker returns. rolePortrait stays hidden, since step 7 hid it and no later
            // step shows it.
            npcPortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText("修炼老者");
            dialogueText.setVisible(true);
            dialogueText.setText("现在的年轻人都不懂什么叫做尊老爱幼了么，让我替你");
            dialogueTextSecond.setVisible(true);
            dialogueTextSecond.setText("父母好好教育你！");
            continueText.setVisible(true);
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 9 && dramaTime >= 2583) {
            npcPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            dialogueTextSecond.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待84ms
        } else if (ifCount == 10 && dramaTime >= 2667) {
            // Fades from transparent to black over 333 ms, the gap to step 11 at 3000.
            fadeOutMask = new DramaAni(this);
            fadeOutMask.toMask(0xff000000);
            addChild(fadeOutMask);
            fadeOutMask.setX(0).setY(0);
            fadeOutMask.setAlpha(0.0f);
            fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 333));
            ++ifCount;

            // 等待333ms
        } else if (ifCount == 11 && dramaTime >= 3000) {
            // Forces full black once the fade span has passed.
            fadeOutMask.setAlpha(1.0f);
            ++ifCount;

            // 等待500ms
        } else if (ifCount == 12 && dramaTime >= 3500) {
            // close() waits a further 500 ms on the black screen (3000 + 500 = 3500). ifCount then
            // becomes 13, which no branch matches.
            close();
            ++ifCount;

        }
    }

}
