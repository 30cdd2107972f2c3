/*
 * Plays a scripted exchange before a fight. It fades in from black over a battle backdrop with the
 * role and a monster looping their animations. Three dialogue pages follow: the fixed speaker
 * 筑基高手, the player's role, then the speaker again. The scene then fades to black and calls
 * close(). updateDrama runs a chain of else-if steps keyed on the inherited ifCount counter, each
 * gated by a cumulative dramaTime threshold. A call runs at most one step and then advances
 * ifCount, and later steps use fields that earlier steps created.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11051 extends DramaBase {

    private DramaAni backgroundImage;
    private DramaAni mapBottom;
    private DramaAni roleSprite;
    private DramaAni monsterSprite;
    private DramaAni fadeMask;
    private DramaAni rolePortrait;
    /**
     * Portrait of the fixed speaker, shown in steps 2 and 6.
     */
    private DramaAni npcPortrait;
    private DramaAni nameText;
    private DramaAni dialogueText;
    private DramaAni mapTop;
    /**
     * Second text row at y 450, created in step 2; it is last shown in step 4, because the final
     * page needs only one row.
     */
    private DramaAni dialogueTextSecond;
    private DramaAni continueText;
    private DramaAni fadeOutMask;

    /**
     * Thresholds add the noted waits: step 4 at 1583 + 84 = 1667, step 9 at 2333 + 334 = 2667, and
     * close at 2667 + 666 = 3333. Each step needs the previous ifCount, so a late call that passes
     * several thresholds runs one step per call.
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
            Jta jtaRole = getTextureLoader().loadJta(getRoleBattleJta(),
                    false);
            jtaRole.bindAction(0);
            AniFrame aniRole = new AniFrame(roleSprite, jtaRole, false);
            aniRole.setPlayMode(Ani.PlayMode.REPEAT);
            roleSprite.play(aniRole);
            monsterSprite = new DramaAni(this);
            addChild(monsterSprite);
            monsterSprite.setX(580).setY(302);
            // The monster's path is fixed, while the role's comes from getRoleBattleJta().
            Jta jtaMonster = getTextureLoader().loadJta("res/ani0/dgw104400.jta",
                    true);
            jtaMonster.bindAction(0);
            AniFrame aniMonster = new AniFrame(monsterSprite, jtaMonster, true);
            aniMonster.setPlayMode(Ani.PlayMode.REPEAT);
            monsterSprite.play(aniMonster);
            // Opaque black mask tweened from alpha 1 to 0 over 1083 ms, the wait before step 1.
            fadeMask = new DramaAni(this);
            fadeMask.toMask(0xff000000);
            addChild(fadeMask);
            fadeMask.setX(0).setY(0);
            fadeMask.setAlpha(1.0f);
            fadeMask.play(new AniAlpha(1.0f, 0.0f, 1083));
            ++ifCount;

            // 等待1083ms
        } else if (ifCount == 1 && dramaTime >= 1083) {
            // Sets the end alpha directly once the fade span is over, so the mask is gone whatever
            // value the tween reached.
            fadeMask.setAlpha(0.0f);
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 2 && dramaTime >= 1333) {
            // First page: creates the portrait and the four labels that the later pages reuse.
            npcPortrait = new DramaAni(this);
            npcPortrait.toImage("res/img10/zzbnp100641.png");
            addChild(npcPortrait);
            npcPortrait.setX(0).setY(241);
            npcPortrait.setVisible(true);
            nameText = new DramaAni(this);
            nameText.toText();
            addChild(nameText);
            nameText.setX(197).setY(395);
            nameText.setTextColor(0xfffff000);
            nameText.setText("筑基高手");
            dialogueText = new DramaAni(this);
            dialogueText.toText();
            addChild(dialogueText);
            dialogueText.setX(225).setY(422);
            dialogueText.setTextColor(0xffffffff);
            dialogueText.setText("居然在复赛时候还能遇见你这么细皮嫩肉的小盆友，这");
            dialogueTextSecond = new DramaAni(this);
            dialogueTextSecond.toText();
            addChild(dialogueTextSecond);
            dialogueTextSecond.setX(225).setY(450);
            dialogueTextSecond.setTextColor(0xffffffff);
            dialogueTextSecond.setText("让我怎么下得了手呢？");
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
            npcPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            dialogueTextSecond.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待84ms
        } else if (ifCount == 4 && dramaTime >= 1667) {
            // The role has only this page, so its portrait is created here and only hidden
            // afterwards.
            rolePortrait = new DramaAni(this);
            rolePortrait.toImage(getRolePortrait());
            addChild(rolePortrait);
            rolePortrait.setX(0).setY(241);
            rolePortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText(getRoleName());
            dialogueText.setVisible(true);
            dialogueText.setText("你不用担心这个，我会在第一回合就把你干掉，让你连");
            dialogueTextSecond.setVisible(true);
            dialogueTextSecond.setText("出手的机会也没有！");
            continueText.setVisible(true);
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 5 && dramaTime >= 1917) {
            rolePortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            dialogueTextSecond.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待83ms
        } else if (ifCount == 6 && dramaTime >= 2000) {
            // This line fits one row, so dialogueTextSecond stays hidden from step 5 on, and step
            // 7 hides only the four labels shown here.
            npcPortrait.setVisible(true);
            nameText.setVisible(true);
            nameText.setText("筑基高手");
            dialogueText.setVisible(true);
            dialogueText.setText("好大的口气！看招！");
            continueText.setVisible(true);
            waitForClick();
            ++ifCount;

            // 等待250ms
        } else if (ifCount == 7 && dramaTime >= 2250) {
            npcPortrait.setVisible(false);
            nameText.setVisible(false);
            dialogueText.setVisible(false);
            continueText.setVisible(false);
            ++ifCount;

            // 等待83ms
        } else if (ifCount == 8 && dramaTime >= 2333) {
            // Fades from transparent to black over 334 ms, the gap to step 9 at 2667.
            fadeOutMask = new DramaAni(this);
            fadeOutMask.toMask(0xff000000);
            addChild(fadeOutMask);
            fadeOutMask.setX(0).setY(0);
            fadeOutMask.setAlpha(0.0f);
            fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 334));
            ++ifCount;

            // 等待334ms
        } else if (ifCount == 9 && dramaTime >= 2667) {
            // Forces full black once the fade span has passed.
            fadeOutMask.setAlpha(1.0f);
            ++ifCount;

            // 等待666ms
        } else if (ifCount == 10 && dramaTime >= 3333) {
            // Closes 666 ms after the screen turns black. ifCount then becomes 11, which no branch
            // matches.
            close();
            ++ifCount;

        }
    }

}
