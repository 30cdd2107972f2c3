/*
 * Plays a short scripted battle-field dialogue scene, driven frame by frame through updateDrama.
 * Each call checks the step counter ifCount against an elapsed-time threshold in dramaTime and
 * runs at most one step. Step 0 builds the backdrop, the mirrored map halves, the role, the
 * monsters and the beast, then starts a fade-in. Later steps create or reuse shared text and
 * portrait objects for three dialogue exchanges. The last steps fade out and close the drama. The
 * step order matters, because later steps use objects that earlier steps created.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama11071 extends DramaBase {

    /**
     * Created and faded out in step 0, pinned fully transparent in step 1, and not touched after
     * that.
     */
    private DramaAni fadeInMask;
    /**
     * Stays null until step 8 creates it; step 9 reads it.
     */
    private DramaAni fadeOutMask;
    /**
     * Built in step 2, hidden in step 3 and shown again in step 6, so the same speaker's portrait
     * is reused rather than rebuilt.
     */
    private DramaAni dialoguePortrait;
    private DramaAni continueHint;
    /**
     * Built only in step 4, from getRolePortrait(), so the image follows the player's current
     * role.
     */
    private DramaAni rolePortrait;
    /**
     * The name and the two text lines are shared by both speakers; later steps change their text
     * and visibility instead of creating new objects.
     */
    private DramaAni nameLabel;
    private DramaAni backdrop;
    private DramaAni roleSprite;
    private DramaAni monsterOne;
    private DramaAni monsterTwo;
    private DramaAni monsterThree;
    private DramaAni monsterFour;
    private DramaAni beastSprite;
    private DramaAni mapTop;
    private DramaAni mapBottom;
    private DramaAni dialogueLineOne;
    private DramaAni dialogueLineTwo;

    @Override
    public void updateDrama(final long dramaTime) {
        // Builds every persistent sprite in one pass. This step is the only place these fields are
        // assigned before step 2.
        if (ifCount == 0 && dramaTime >= 0) {
            backdrop = new DramaAni(this);
            backdrop.toImage("res/img10/zzbcq90003.png");

            addChild(backdrop);
            backdrop.setX(0).setY(0);
            backdrop.setAlpha(1);
            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
            mapTop = new DramaAni(this);
            mapTop.toImage("res/img00/battle_nr_bj_ditu.png");

            addChild(mapTop);
            mapTop.setX(0).setY(0);

            mapBottom = new DramaAni(this);
            mapBottom.toImage("res/img00/battle_nr_bj_ditu.png");
            mapBottom.flipY();

            addChild(mapBottom);
            // Uses the same texture as mapTop, flipped and placed at y 382, so the two halves
            // frame the field from top and bottom.
            mapBottom.setX(0).setY(382);

            roleSprite = new DramaAni(this);

            addChild(roleSprite);
            roleSprite.setX(250).setY(302);

            // The role's animation comes from getRoleBattleJta() and loops action 0. The false
            // flag is passed to both loadJta and AniFrame, and each monster passes true to both,
            // so the two calls are kept paired.
            Jta roleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
            roleJta.bindAction(0);
            AniFrame roleAni = new AniFrame(roleSprite, roleJta, false);
            roleAni.setPlayMode(Ani.PlayMode.REPEAT);
            roleSprite.play(roleAni);
            monsterOne = new DramaAni(this);

            addChild(monsterOne);
            monsterOne.setX(650).setY(302);

            // Each monster loads its own Jta from the same path, binds action 0 and loops it. Only
            // the positions differ.
            Jta monsterJtaOne = getTextureLoader().loadJta("res/ani0/dgw103800.jta", true);
            monsterJtaOne.bindAction(0);
            AniFrame monsterAniOne = new AniFrame(monsterOne, monsterJtaOne, true);
            monsterAniOne.setPlayMode(Ani.PlayMode.REPEAT);
            monsterOne.play(monsterAniOne);
            monsterTwo = new DramaAni(this);

            addChild(monsterTwo);
            monsterTwo.setX(600).setY(352);

            Jta monsterJtaTwo = getTextureLoader().loadJta("res/ani0/dgw103800.jta", true);
            monsterJtaTwo.bindAction(0);
            AniFrame monsterAniTwo = new AniFrame(monsterTwo, monsterJtaTwo, true);
            monsterAniTwo.setPlayMode(Ani.PlayMode.REPEAT);
            monsterTwo.play(monsterAniTwo);
            monsterThree = new DramaAni(this);

            addChild(monsterThree);
            monsterThree.setX(450).setY(302);

            Jta monsterJtaThree = getTextureLoader().loadJta("res/ani0/dgw103800.jta", true);
            monsterJtaThree.bindAction(0);
            AniFrame monsterAniThree = new AniFrame(monsterThree, monsterJtaThree, true);
            monsterAniThree.setPlayMode(Ani.PlayMode.REPEAT);
            monsterThree.play(monsterAniThree);
            monsterFour = new DramaAni(this);

            addChild(monsterFour);
            monsterFour.setX(550).setY(250);

            Jta monsterJtaFour = getTextureLoader().loadJta("res/ani0/dgw103800.jta", true);
            monsterJtaFour.bindAction(0);
            AniFrame monsterAniFour = new AniFrame(monsterFour, monsterJtaFour, true);
            monsterAniFour.setPlayMode(Ani.PlayMode.REPEAT);
            monsterFour.play(monsterAniFour);
            beastSprite = new DramaAni(this);

            addChild(beastSprite);
            beastSprite.setX(180).setY(250);

            Jta beastJta = getTextureLoader().loadJta("res/ani0/dgw107300.jta", false);
            beastJta.bindAction(0);
            AniFrame beastAni = new AniFrame(beastSprite, beastJta, false);
            beastAni.setPlayMode(Ani.PlayMode.REPEAT);
            beastSprite.play(beastAni);
            fadeInMask = new DramaAni(this);

            // The fade-out mask in step 8 uses the same color value.
            fadeInMask.toMask(-16777216);

            addChild(fadeInMask);
            fadeInMask.setX(0).setY(0);
            fadeInMask.setAlpha(1);
            // The 1083 passed here equals step 1's time threshold, so the alpha animation and the
            // step that pins alpha to 0 line up.
            fadeInMask.play(new AniAlpha(1, 0, 1083));
            ++ifCount;
        } else if (ifCount == 1 && dramaTime >= 1083) {
            // Sets the final alpha explicitly, so the mask ends fully transparent however the
            // animation stopped.
            fadeInMask.setAlpha(0);
            ++ifCount;
        } else if (ifCount == 2 && dramaTime >= 1333) {
            // Creates the portrait, name label, two text lines and continue hint that steps 3 to 7
            // dereference. Calling those steps without this one first would hit null fields.
            dialoguePortrait = new DramaAni(this);
            dialoguePortrait.toImage("res/img10/zzbnp100101.png");

            addChild(dialoguePortrait);
            dialoguePortrait.setX(0).setY(241);
            dialoguePortrait.setVisible(true);
            nameLabel = new DramaAni(this);
            nameLabel.toText();

            addChild(nameLabel);
            nameLabel.setX(197).setY(395);
            nameLabel.setTextColor(-4096);
            nameLabel.setText("罗大明");
            dialogueLineOne = new DramaAni(this);
            dialogueLineOne.toText();

            addChild(dialogueLineOne);
            dialogueLineOne.setX(225).setY(422);
            dialogueLineOne.setTextColor(-1);
            dialogueLineOne.setText("这些鬼魂皆是在天牢中死去的修士所化，怨气极重，整");
            dialogueLineTwo = new DramaAni(this);
            dialogueLineTwo.toText();

            addChild(dialogueLineTwo);
            dialogueLineTwo.setX(225).setY(450);
            dialogueLineTwo.setTextColor(-1);
            dialogueLineTwo.setText("日哀嚎！");
            continueHint = new DramaAni(this);
            continueHint.toText();

            addChild(continueHint);
            continueHint.setX(600).setY(460);
            continueHint.setTextColor(-4096);
            continueHint.setText("点击继续");
            continueHint.setTextSize(15);
            // Called after all dialogue objects are shown and before ifCount moves to the hide
            // step.
            waitForClick();
            ++ifCount;
        } else if (ifCount == 3 && dramaTime >= 1583) {
            // Hides the whole dialogue set before the next speaker appears.
            dialoguePortrait.setVisible(false);
            nameLabel.setVisible(false);
            dialogueLineOne.setVisible(false);
            dialogueLineTwo.setVisible(false);
            continueHint.setVisible(false);
            ++ifCount;
        } else if (ifCount == 4 && dramaTime >= 1667) {
            rolePortrait = new DramaAni(this);
            // Only the portrait is new here. The label and lines built in step 2 are reshown with
            // the role's name and new text.
            rolePortrait.toImage(getRolePortrait());

            addChild(rolePortrait);
            rolePortrait.setX(0).setY(241);
            rolePortrait.setVisible(true);
            nameLabel.setVisible(true);
            nameLabel.setText(getRoleName());
            dialogueLineOne.setVisible(true);
            dialogueLineOne.setText("他们都被困在这个不见天日的地方直到最后绝望地死去");
            dialogueLineTwo.setVisible(true);
            dialogueLineTwo.setText("么？");
            continueHint.setVisible(true);
            waitForClick();
            ++ifCount;
        } else if (ifCount == 5 && dramaTime >= 1917) {
            rolePortrait.setVisible(false);
            nameLabel.setVisible(false);
            dialogueLineOne.setVisible(false);
            dialogueLineTwo.setVisible(false);
            continueHint.setVisible(false);
            ++ifCount;
        } else if (ifCount == 6 && dramaTime >= 2000) {
            // Only line one is used for this short reply; dialogueLineTwo has been hidden since
            // step 5 and stays hidden.
            dialoguePortrait.setVisible(true);
            nameLabel.setVisible(true);
            nameLabel.setText("罗大明");
            dialogueLineOne.setVisible(true);
            dialogueLineOne.setText("据我所知，还没有人能够活着走出天牢……");
            continueHint.setVisible(true);
            waitForClick();
            ++ifCount;
        } else if (ifCount == 7 && dramaTime >= 2250) {
            // dialogueLineTwo needs no hiding here, because step 6 never showed it.
            dialoguePortrait.setVisible(false);
            nameLabel.setVisible(false);
            dialogueLineOne.setVisible(false);
            continueHint.setVisible(false);
            ++ifCount;
        } else if (ifCount == 8 && dramaTime >= 2417) {
            fadeOutMask = new DramaAni(this);
            fadeOutMask.toMask(-16777216);

            addChild(fadeOutMask);
            fadeOutMask.setX(0).setY(0);
            fadeOutMask.setAlpha(0);
            // This starts at 2417 and runs for 500, which reaches the 2917 threshold of step 9
            // exactly.
            fadeOutMask.play(new AniAlpha(0, 1, 500));
            ++ifCount;
        } else if (ifCount == 9 && dramaTime >= 2917) {
            fadeOutMask.setAlpha(1);

            // Closing happens only after the mask is forced to full opacity. ifCount then becomes
            // 10, which no branch matches, so any later calls do nothing.
            close();
            ++ifCount;
        }
    }
}
