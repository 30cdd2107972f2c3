/*
 * Plays a short scripted scene over a battle backdrop. It fades in from black, shows four dialogue
 * pages that alternate between a fixed speaker and the player's role, then fades to black and
 * calls close(). updateDrama is a chain of else-if steps keyed on the inherited ifCount counter,
 * and each step is guarded by a cumulative dramaTime threshold. A call runs at most one step,
 * which then advances ifCount by one. Later steps reuse the DramaAni fields that earlier steps
 * create, so the steps only work in counter order.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11043 extends DramaBase {

    private DramaAni backgroundImage;
    private DramaAni mapBottom;
    private DramaAni fadeOutMask;
    private DramaAni roleSprite;
    private DramaAni monsterSprite;
    private DramaAni companionSprite;
    /**
     * Black mask that fades in the opening; fadeOutMask is a separate object used only for the
     * closing fade.
     */
    private DramaAni fadeMask;
    private DramaAni rolePortrait;
    private DramaAni beastPortrait;
    /**
     * One name label shared by both speakers: created in step 2 and retitled with each change of
     * speaker.
     */
    private DramaAni nameText;
    private DramaAni dialogueText;
    private DramaAni mapTop;
    /**
     * Second dialogue row at y 450, under the first at 422. It is null until step 6 creates it, so
     * no step before 6 may touch it.
     */
    private DramaAni dialogueTextSecond;
    private DramaAni continueText;

    /**
     * Each threshold is absolute: the previous one plus the wait noted above it. For example, step
     * 2 fires at 1083 + 250 = 1333. A step needs the previous ifCount value, so a late call that
     * passes several thresholds still runs only one step, and the rest follow on successive calls.
     */
    @Override
    public void updateDrama(long dramaTime) {
        // 播放PNG背景
        if (ifCount == 0 && dramaTime >= 0) {
            backgroundImage = new DramaAni(this);
            backgroundImage.toImage("res/img10/zzbcq90011.png");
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
            // player; the monster and companion use fixed paths. bindAction(0) is called on each
            // Jta before it is wrapped in an AniFrame.
            Jta jtaRole = getTextureLoader().loadJta(getRoleBattleJta(),
                    false);
            jtaRole.bindAction(0);
            AniFrame aniRole = new AniFrame(roleSprite, jtaRole, false);
            // REPEAT keeps each sprite looping for as long as the scene stays open.
            aniRole.setPlayMode(Ani.PlayMode.REPEAT);
            roleSprite.play(aniRole);
            monsterSprite = new DramaAni(this);
            addChild(monsterSprite);
            monsterSprite.setX(580).setY(302);
            Jta jtaMonster = getTextureLoader().loadJta("res/ani0/dgw104100.jta",
                    true);
            jtaMonster.bindAction(0);
            AniFrame aniMonster = new AniFrame(monsterSprite, jtaMonster, true);
            aniMonster.setPlayMode(Ani.PlayMode.REPEAT);
            monsterSprite.play(aniMonster);
            companionSprite = new DramaAni(this);
            addChild(companionSprite);
            companionSprite.setX(180).setY(352);
            Jta jtaCompanion = getTextureLoader().loadJta("res/ani0/djs110501.jta",
                    false);
            jtaCompanion.bindAction(0);
            AniFrame aniCompanion = new AniFrame(companionSprite, jtaCompanion, false);
            aniCompanion.setPlayMode(Ani.PlayMode.REPEAT);
            companionSprite.play(aniCompanion);
            // Starts fully opaque and tweens to alpha 0 over 1083 ms, the same span as the wait
            // before step 1.
            fadeMask = new DramaAni(this);
            fadeMask.toMask(0xff000000);
            addChild(fadeMask);
            fadeMask.setX(0).setY(0);
            fadeMask.setAlpha(1.0f);
            fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
            ++ifCount;

            // 等待1083ms
        } else if (ifCount == 1 && dramaTime >= 1083) {
            // Sets the end value directly once the fade's time is up, so the scene is fully
            // uncovered even if the tween stopped short.
            fadeMask.setAlpha(0.0f);
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 2 && dramaTime >= 1333) {
            // First page: builds the portrait and the three labels (name, text, continue prompt)
            // that every later page reuses.
            beastPortrait = new DramaAni(this);
            beastPortrait.toImage("res/img10/zzbnp100531.png");
            addChild(beastPortrait);
            beastPortrait.setX(0).setY(241);
            beastPortrait.setVisible(true);
            nameText = new DramaAni(this);
            nameText.toText();
            addChild(nameText);
            nameText.setX(197).setY(395);
            nameText.setTextColor(0xfffff000);
            nameText.setText("万小山");
            dialogueText = new DramaAni(this);
            dialogueText.toText();
            addChild(dialogueText);
            dialogueText.setX(225).setY(422);
            dialogueText.setTextColor(0xffffffff);
            dialogueText.setText("看！看！有灵狐，快抓住它！");
            continueText = new DramaAni(this);
            continueText.toText();
            addChild(continueText);
            continueText.setX(600).setY(460);
            continueText.setTextColor(0xfffff000);
            continueText.setText("点击继续");
            continueText.setTextSize(15);
            // Called once per page, after the page is fully set up and before ifCount advances.
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 3 && dramaTime >= 1583) {
            // Hides rather than removes the page, so later pages can show the same labels again
            // with new text.
            beastPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待84ms
        } else if (ifCount == 4 && dramaTime >= 1667) {
            // The role's portrait is created only here, on its first line; step 8 just shows it
            // again.
            rolePortrait = new DramaAni(this);
            rolePortrait.toImage(getRolePortrait());
            addChild(rolePortrait);
            rolePortrait.setX(0).setY(241);
            rolePortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText(getRoleName());
            dialogueText.setVisible(true);
            dialogueText.setText("这狐狸看起来机灵的很，不太好对付呢！");
            continueText.setVisible(true);
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 5 && dramaTime >= 1917) {
            rolePortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待83ms
        } else if (ifCount == 6 && dramaTime >= 2000) {
            // This line runs onto a second row, so dialogueTextSecond is created here for the
            // first time.
            beastPortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText("万小山");
            dialogueText.setVisible(true);
            dialogueText.setText("哎呀哎呀，肚子好饿。这灵狐真的很好吃，肉质鲜美，");
            dialogueTextSecond = new DramaAni(this);
            dialogueTextSecond.toText();
            addChild(dialogueTextSecond);
            dialogueTextSecond.setX(225).setY(450);
            dialogueTextSecond.setTextColor(0xffffffff);
            dialogueTextSecond.setText("入口丝滑，我口水都流出来了。");
            continueText.setVisible(true);
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 7 && dramaTime >= 2250) {
            // dialogueTextSecond is hidden here and never shown again, so the role's reply in step
            // 8 uses one row.
            beastPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            dialogueTextSecond.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待83ms
        } else if (ifCount == 8 && dramaTime >= 2333) {
            rolePortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText(getRoleName());
            dialogueText.setVisible(true);
            dialogueText.setText("好吧！交给我了。");
            continueText.setVisible(true);
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 9 && dramaTime >= 2583) {
            rolePortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待167ms
        } else if (ifCount == 10 && dramaTime >= 2750) {
            // Fades from transparent to black over 500 ms; step 11 fires at 2750 + 500 = 3250,
            // when that span has passed.
            fadeOutMask = new DramaAni(this);
            fadeOutMask.toMask(0xff000000);
            addChild(fadeOutMask);
            fadeOutMask.setX(0).setY(0);
            fadeOutMask.setAlpha(0.0f);
            fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 500));
            ++ifCount;

            // 等待500ms
        } else if (ifCount == 11 && dramaTime >= 3250) {
            // Forces full black before close(). ifCount then becomes 12, which no branch matches,
            // so later calls do nothing.
            fadeOutMask.setAlpha(1.0f);
            close();
            ++ifCount;

        }
    }

}
