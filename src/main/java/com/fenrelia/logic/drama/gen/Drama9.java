/*
 * Plays a fixed, timed cutscene as a chain of numbered steps. It sets up a scene with two animated
 * figures and the player's role animation, then runs a dialogue with click pauses and a shaking
 * item flying to the player. A banner sweep, a skill animation and a fade-out of both figures
 * follow before a closing fade and close(). Each call to updateDrama runs at most one step: the
 * inherited ifCount picks the step, and that step waits until elapsed reaches its threshold.
 * Display nodes are kept in fields so later steps can move, hide, retext or re-animate nodes built
 * by earlier ones.
 */
package com.fenrelia.logic.drama.gen;

import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniAlpha;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.engine.sprite.animation.AniScale;
import com.fenrelia.engine.texture.Jta;
import com.fenrelia.logic.drama.view.DramaAni;
import com.fenrelia.logic.drama.view.DramaBase;
import com.fenrelia.ui.SoundMgr;

public final class Drama9 extends DramaBase {
    /**
     * Each field holds one node created at a single step and reused by later steps, so a step that
     * touches a field depends on the step that created it having run. For example, _font12 is
     * built at step 2 and retexted or toggled up to step 66, and _spell is built at step 7 and
     * hidden at step 41.
     */
    private DramaAni _bgImage;
    private DramaAni _maskNormal;
    private DramaAni _maskSpecial;
    private DramaAni _bg;
    private DramaAni _bgMask;
    private DramaAni _font1;
    private DramaAni _bgMask2;
    private DramaAni _bgMask3;
    private DramaAni _bgMask4;
    private DramaAni _bgMask6;
    private DramaAni _font2;
    private DramaAni _font22;
    private DramaAni _effect;
    private DramaAni _ren11;
    private DramaAni _font11;
    private DramaAni _font12;
    private DramaAni _font3;
    private DramaAni _lofPicture;
    private DramaAni _ren2;
    private DramaAni _spell;
    private DramaAni _spellCopy;
    private DramaAni _spell2;
    private DramaAni _spellIcon;
    private DramaAni _bgMask5;
    private DramaAni _spell2Copy;
    private DramaAni _ren12;
    private DramaAni _ani1;
    private DramaAni _ani2;

    /**
     * Thresholds rise with the step number, and the animation durations use the same units: the
     * 1083 fade started at step 0 ends exactly at step 1's threshold of 1083. Many steps start an
     * animation, and a later step at start + duration sets the end value directly, so the final
     * state does not depend on how the animation finished.
     */
    @Override
    public void updateDrama(final long elapsed) {
        // ifCount is read once here because every branch increments it; the else-if chain then
        // runs only one step per call, even if elapsed is already past several thresholds.
        final int test = ifCount;
        // Step 0 builds the opening scene and starts the background music, and elapsed >= 0 lets
        // it run on the first call.
        if (test == 0 && elapsed >= 0) {
            _bgImage = new DramaAni(this);
            _bgImage.toImage("res/img10/zzbcq90011.png");
            addChild(_bgImage);
            _bgImage.setX(0).setY(0);

            SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
            _bg = new DramaAni(this);
            _bg.toImage("res/img00/battle_nr_bj_ditu.png");
            // Only this ground image is flipped vertically before being placed at y 382 below the
            // portrait area.
            _bg.flipY();
            addChild(_bg);
            _bg.setX(0).setY(382);
            _maskNormal = new DramaAni(this);
            // This full-screen node starts opaque and fades to 0 over 1083, revealing the scene
            // built in this step; it is added after the background and before the figures.
            _maskNormal.toMask(0xff000000);
            addChild(_maskNormal);
            _maskNormal.setX(0).setY(0);
            _maskNormal.setAlpha(1.0f);
            _maskNormal.play(new AniAlpha(1.0f, 0.0f, 1083));
            _bgMask = new DramaAni(this);
            addChild(_bgMask);
            _bgMask.setX(198).setY(250);
            // The same boolean goes to loadJta and to its AniFrame here (false) and for
            // _ren11/_ren12 (true); any new animation should keep the two in step.
            Jta jta_bgMask = getTextureLoader().loadJta("res/ani0/dgw110800.jta", false);
            jta_bgMask.bindAction(0);
            final AniFrame aniFrame_bgMask = new AniFrame(_bgMask, jta_bgMask, false);
            aniFrame_bgMask.setPlayMode(Ani.PlayMode.REPEAT);
            _bgMask.play(aniFrame_bgMask);
            _effect = new DramaAni(this);
            addChild(_effect);
            _effect.setX(250).setY(302);
            // The player's battle animation comes from getRoleBattleJta, so it varies by role;
            // step 54 reloads it with action 2.
            Jta jta_effect = getTextureLoader().loadJta(this.getRoleBattleJta(), false);
            jta_effect.bindAction(0);
            final AniFrame aniFrame_effect = new AniFrame(_effect, jta_effect, false);
            aniFrame_effect.setPlayMode(Ani.PlayMode.REPEAT);
            _effect.play(aniFrame_effect);
            _ren11 = new DramaAni(this);
            addChild(_ren11);
            _ren11.setX(585).setY(302);
            // Action 0 loops because of REPEAT. Steps 6 and 58 load this file again with actions 2
            // and 3 and set no play mode on those frames.
            Jta jta_ren11 = getTextureLoader().loadJta("res/ani0/dgw110300.jta", true);
            jta_ren11.bindAction(0);
            final AniFrame aniFrame_ren11 = new AniFrame(_ren11, jta_ren11, true);
            aniFrame_ren11.setPlayMode(Ani.PlayMode.REPEAT);
            _ren11.play(aniFrame_ren11);
            _ren12 = new DramaAni(this);
            addChild(_ren12);
            _ren12.setX(650).setY(350);
            Jta jta_ren12 = getTextureLoader().loadJta("res/ani0/dgw105900.jta", true);
            jta_ren12.bindAction(0);
            final AniFrame aniFrame_ren12 = new AniFrame(_ren12, jta_ren12, true);
            aniFrame_ren12.setPlayMode(Ani.PlayMode.REPEAT);
            _ren12.play(aniFrame_ren12);
            ifCount++;
        } else if (test == 1 && elapsed >= 1083) {
            // Pins the mask at 0 once its 1083 fade should be over.
            _maskNormal.setAlpha(0.0f);
            ifCount++;
        } else if (test == 2 && elapsed >= 1667) {
            // _font1, _font2 and _lofPicture all sit at (0, 241), and later steps toggle their
            // visibility so only one speaker image shows with each line.
            _font1 = new DramaAni(this);
            _font1.toImage("res/img10/zzbnp100531.png");
            addChild(_font1);
            _font1.setX(0).setY(241);
            _font11 = new DramaAni(this);
            // _font11 holds the speaker name and _font12 the spoken line. Later steps reuse both
            // nodes by calling setText instead of creating new ones.
            _font11.toText();
            addChild(_font11);
            _font11.setX(197).setY(395);
            _font11.setTextColor(0xfffff000);
            _font11.setText("富家子弟");
            _font12 = new DramaAni(this);
            _font12.toText();
            addChild(_font12);
            _font12.setX(225).setY(422);
            _font12.setTextColor(0xffffffff);
            _font12.setText("你，你们竟敢打我，看我怎么对付你们！");
            // _font3 is the prompt shown while a waitForClick step is pending, and steps with no
            // click wait hide it.
            _font3 = new DramaAni(this);
            _font3.toText();
            addChild(_font3);
            _font3.setX(600).setY(460);
            _font3.setTextColor(0xfffff000);
            _font3.setText("点击继续");
            _font3.setTextSize(15);
            ifCount++;
        } else if (test == 3 && elapsed >= 1833) {
            // Each waitForClick gets its own step after the step that shows the text, so the next
            // line is set only at the following step.
            waitForClick();
            ifCount++;
        } else if (test == 4 && elapsed >= 1917) {
            _font12.setText("紫金葫芦！");
            ifCount++;
        } else if (test == 5 && elapsed >= 2083) {
            waitForClick();
            ifCount++;
        } else if (test == 6 && elapsed >= 2167) {
            // A fresh Jta is loaded and bound to action 2 rather than reusing the step 0 instance;
            // the new AniFrame replaces the looping idle on _ren11.
            Jta jta_ren11 = getTextureLoader().loadJta("res/ani0/dgw110300.jta", true);
            jta_ren11.bindAction(2);
            final AniFrame aniFrame_ren11 = new AniFrame(_ren11, jta_ren11, true);
            _ren11.play(aniFrame_ren11);
            // All dialogue nodes are hidden before the item appears at step 7; steps 8 and later
            // show them again instead of rebuilding them.
            _font1.setVisible(false);
            _font11.setVisible(false);
            _font12.setVisible(false);
            _font3.setVisible(false);
            ifCount++;
        } else if (test == 7 && elapsed >= 2333) {
            _spell = new DramaAni(this);
            _spell.toImage("res/img10/zzbfb1001.png");
            _spell.flipX();
            addChild(_spell);
            _spell.setX(490).setY(200);
            // Scale and alpha both start at 0.1 and animate to 1.0 over 333 + 1 = 334, so they end
            // at 2333 + 334 = 2667, step 8's threshold, where both are pinned to 1.0.
            _spell.scaleX(0.1f, 0).scaleY(0.1f, 0);
            _spell.play(new AniScale(0.1f, 1.0f, 0, 0, 333 + 1));
            _spell.setAlpha(0.1f);
            _spell.play(new AniAlpha(0.1f, 1.0f, 333 + 1));
            ifCount++;
        } else if (test == 8 && elapsed >= 2667) {
            _spell.scaleX(1.0f, 0).scaleY(1.0f, 0);
            _spell.setAlpha(1.0f);
            _font2 = new DramaAni(this);
            _font2.toImage("res/img10/zzbnp100111.png");
            addChild(_font2);
            _font2.setX(0).setY(241);
            // The name and line nodes hidden at step 6 are shown again and retexted here, with
            // _font2 as the new speaker image.
            _font11.setVisible(true);
            _font11.setText("富家奴仆");
            _font12.setVisible(true);
            _font12.setText("少爷，这宝物玄乎得很，你会用吗？");
            _font3.setVisible(true);
            ifCount++;
        } else if (test == 9 && elapsed >= 2833) {
            waitForClick();
            ifCount++;
        } else if (test == 10 && elapsed >= 2917) {
            _font1.setVisible(true);
            _font2.setVisible(false);
            _font11.setText("富家子弟");
            _font12.setText("怎么不会，看过《西游记》的都会用！");
            ifCount++;
        } else if (test == 11 && elapsed >= 3083) {
            waitForClick();
            ifCount++;
        } else if (test == 12 && elapsed >= 3167) {
            _font12.setText("穷鬼，我叫你名字你可敢答应？");
            ifCount++;
        } else if (test == 13 && elapsed >= 3333) {
            waitForClick();
            ifCount++;
        } else if (test == 14 && elapsed >= 3417) {
            _font1.setVisible(false);
            _lofPicture = new DramaAni(this);
            // The portrait and name come from the current role, so this line varies per player, as
            // does the line built with getRoleName at step 16.
            _lofPicture.toImage(this.getRolePortrait());
            addChild(_lofPicture);
            _lofPicture.setX(0).setY(241);
            _font11.setText(this.getRoleName());
            _font12.setText("有何不敢！");
            ifCount++;
        } else if (test == 15 && elapsed >= 3583) {
            waitForClick();
            ifCount++;
        } else if (test == 16 && elapsed >= 3667) {
            _font1.setVisible(true);
            _lofPicture.setVisible(false);
            _font11.setText("富家子弟");
            // The role name is joined into the line at run time, so its length follows the name.
            _font12.setText("好！" + this.getRoleName() + "！？");
            ifCount++;
        } else if (test == 17 && elapsed >= 3833) {
            waitForClick();
            ifCount++;
        } else if (test == 18 && elapsed >= 3917) {
            _font1.setVisible(false);
            _lofPicture.setVisible(true);
            _font11.setText(this.getRoleName());
            _font12.setText("在此！");
            ifCount++;
        } else if (test == 19 && elapsed >= 4083) {
            waitForClick();
            ifCount++;
        } else if (test == 20 && elapsed >= 4167) {
            _lofPicture.setVisible(false);
            _font11.setVisible(false);
            _font12.setVisible(false);
            // Every dialogue node is hidden for the pause that ends at 4750, when step 21 shows
            // the narration node _font22.
            _font3.setVisible(false);
            ifCount++;
        } else if (test == 21 && elapsed >= 4750) {
            _font22 = new DramaAni(this);
            _font22.toText();
            addChild(_font22);
            _font22.setX(300).setY(422);
            _font22.setTextColor(0xffffffff);
            _font22.setText("紫金葫芦纹丝不动……");
            _font3.setVisible(true);
            ifCount++;
        } else if (test == 22 && elapsed >= 4917) {
            waitForClick();
            ifCount++;
        } else if (test == 23 && elapsed >= 5000) {
            _font2.setVisible(true);
            _font11.setVisible(true);
            _font11.setText("富家奴仆");
            _font12.setVisible(true);
            _font12.setText("少爷，宝物怎么没反应……");
            // _font22 is used only for the narration line, so it is hidden as soon as the servant
            // speaks.
            _font22.setVisible(false);
            ifCount++;
        } else if (test == 24 && elapsed >= 5167) {
            waitForClick();
            ifCount++;
        } else if (test == 25 && elapsed >= 5250) {
            _font1.setVisible(true);
            _font2.setVisible(false);
            _font11.setText("富家子弟");
            _font12.setText("没理由呀，莫非那老道儿骗我，这可花了我不少银子呢！");
            ifCount++;
        } else if (test == 26 && elapsed >= 5417) {
            waitForClick();
            ifCount++;
        } else if (test == 27 && elapsed >= 5500) {
            _font1.setVisible(false);
            _font11.setVisible(false);
            _font12.setVisible(false);
            _font3.setVisible(false);
            ifCount++;
        } else if (test == 28 && elapsed >= 6250) {
            // The shake is traced through setX calls that match each previous move's end. Moves of
            // (+8, +5) take 490,200 to 498,205; (-16, -10) to 482,195; (+8, +6) to 490,201; (+8,
            // +5) to 498,206; (-16, -10) to 482,196; and the last (-182, +4) ends at 300,200.
            _spell.setX(490).setY(200);
            _spell.play(new AniMove(8, 5, 166 + 1));
            _font12.setVisible(true);
            _font12.setText("法宝突然微微震动，飞到了你手中。");
            ifCount++;
        } else if (test == 29 && elapsed >= 6333) {
            // _spellCopy is a half-alpha duplicate that replays each move of _spell one step
            // later, producing a trailing echo.
            _spellCopy = new DramaAni(this);
            _spellCopy.toImage("res/img10/zzbfb1001.png");
            _spellCopy.flipX();
            addChild(_spellCopy);
            _spellCopy.setX(490).setY(200);
            _spellCopy.play(new AniMove(8, 5, 166 + 1));
            _spellCopy.setAlpha(0.5f);
            ifCount++;
        } else if (test == 30 && elapsed >= 6417) {
            _spell.setX(498).setY(205);
            _spell.play(new AniMove(-16, -10, 166));
            ifCount++;
        } else if (test == 31 && elapsed >= 6500) {
            _spellCopy.setX(498).setY(205);
            _spellCopy.play(new AniMove(-16, -10, 166 + 1));
            ifCount++;
        } else if (test == 32 && elapsed >= 6583) {
            _spell.setX(482).setY(195);
            _spell.play(new AniMove(8, 6, 166 + 1));
            ifCount++;
        } else if (test == 33 && elapsed >= 6667) {
            _spellCopy.setX(482).setY(195);
            _spellCopy.play(new AniMove(8, 6, 166));
            ifCount++;
        } else if (test == 34 && elapsed >= 6750) {
            _spell.setX(490).setY(201);
            _spell.play(new AniMove(8, 5, 166 + 1));
            ifCount++;
        } else if (test == 35 && elapsed >= 6833) {
            _spellCopy.setX(490).setY(201);
            _spellCopy.play(new AniMove(8, 5, 166 + 1));
            ifCount++;
        } else if (test == 36 && elapsed >= 6917) {
            _spell.setX(498).setY(206);
            _spell.play(new AniMove(-16, -10, 166));
            ifCount++;
        } else if (test == 37 && elapsed >= 7000) {
            _spellCopy.setX(498).setY(206);
            _spellCopy.play(new AniMove(-16, -10, 166 + 1));
            ifCount++;
        } else if (test == 38 && elapsed >= 7083) {
            _spell.setX(482).setY(196);
            _spell.play(new AniMove(-182, 4, 166 + 1));
            ifCount++;
        } else if (test == 39 && elapsed >= 7167) {
            _spellCopy.setX(482).setY(196);
            _spellCopy.play(new AniMove(-182, 4, 166));
            ifCount++;
        } else if (test == 40 && elapsed >= 7250) {
            // Snaps _spell to the end of its (-182, 4) move from 482,196; step 41 does the same
            // for the copy before hiding both.
            _spell.setX(300).setY(200);
            ifCount++;
        } else if (test == 41 && elapsed >= 7333) {
            _spell.setVisible(false);
            _spellCopy.setX(300).setY(200);
            _spellCopy.setVisible(false);
            ifCount++;
        } else if (test == 42 && elapsed >= 7500) {
            // _spell2 is the item now shown in the player's hand at 140,203. It is a new node
            // using the same image, with no flip.
            _spell2 = new DramaAni(this);
            _spell2.toImage("res/img10/zzbfb1001.png");
            addChild(_spell2);
            _spell2.setX(140).setY(203);
            _font3.setVisible(true);
            ifCount++;
        } else if (test == 43 && elapsed >= 7583) {
            waitForClick();
            ifCount++;
        } else if (test == 44 && elapsed >= 7667) {
            _font12.setVisible(false);
            ifCount++;
        } else if (test == 45 && elapsed >= 7750) {
            _font12.setVisible(true);
            _font12.setText("你念出了刻在葫芦上的铭文！");
            ifCount++;
        } else if (test == 46 && elapsed >= 7917) {
            waitForClick();
            ifCount++;
        } else if (test == 47 && elapsed >= 8000) {
            _font12.setVisible(false);
            _font3.setVisible(false);
            ifCount++;
        } else if (test == 48 && elapsed >= 8167) {
            _bgMask5 = new DramaAni(this);
            _bgMask5.toMask(0xff000000);
            addChild(_bgMask5);
            _bgMask5.setX(0).setY(0);
            _bgMask5.setAlpha(0.0f);
            // The dim fades from 0 to 0.2 over 166. Step 49 pins it at 8333 = 8167 + 166, and it
            // stays over the scene until step 60 fades it out.
            _bgMask5.play(new AniAlpha(0.0f, 0.2f, 166));
            ifCount++;
        } else if (test == 49 && elapsed >= 8333) {
            _bgMask5.setAlpha(0.2f);
            ifCount++;
        } else if (test == 50 && elapsed >= 8417) {
            // _bgMask3, _bgMask4 and _bgMask6 use one image, start at x 0, -790 and -1590, and
            // each moves +1600 over 1583. Step 54 pins them at 1600, 810 and 10, which are those
            // starts plus 1600.
            _bgMask2 = new DramaAni(this);
            _bgMask2.toImage("res/img00/battle_landi.png");
            addChild(_bgMask2);
            _bgMask2.setX(0).setY(80);
            _bgMask3 = new DramaAni(this);
            _bgMask3.toImage("res/img00/battle_lanbian.png");
            addChild(_bgMask3);
            _bgMask3.setX(0).setY(80);
            _bgMask3.play(new AniMove(1600, 0, 1583));
            _bgMask4 = new DramaAni(this);
            _bgMask4.toImage("res/img00/battle_lanbian.png");
            addChild(_bgMask4);
            _bgMask4.setX(-790).setY(80);
            _bgMask4.play(new AniMove(1600, 0, 1583));
            _bgMask6 = new DramaAni(this);
            _bgMask6.toImage("res/img00/battle_lanbian.png");
            addChild(_bgMask6);
            _bgMask6.setX(-1590).setY(80);
            _bgMask6.play(new AniMove(1600, 0, 1583));
            _spellIcon = new DramaAni(this);
            _spellIcon.toImage("res/img10/zzbfb1001.png");
            addChild(_spellIcon);
            _spellIcon.setX(80).setY(80);
            _ren2 = new DramaAni(this);
            _ren2.toImage("res/img00/battle_mingcheng_di.png");
            addChild(_ren2);
            _ren2.setX(170).setY(55);
            ifCount++;
        } else if (test == 51 && elapsed >= 9250) {
            _spell2Copy = new DramaAni(this);
            _spell2Copy.toImage("res/img10/zzbfbm1001.png");
            addChild(_spell2Copy);
            _spell2Copy.setX(185).setY(85);
            _spell2Copy.setAlpha(0.5f);
            // Goes from half to full alpha over 83, and step 52 pins 1.0 at 9333 = 9250 + 83.
            _spell2Copy.play(new AniAlpha(0.5f, 1.0f, 83));
            ifCount++;
        } else if (test == 52 && elapsed >= 9333) {
            _spell2Copy.setAlpha(1.0f);
            ifCount++;
        } else if (test == 53 && elapsed >= 9833) {
            _spellIcon.setX(80).setY(80);
            // Moving (-10, -10) while scaling 1.0 to 1.5 and fading to 0.3 ends at 70,70. Step 54
            // sets exactly those values before hiding the icon.
            _spellIcon.play(new AniMove(-10, -10, 166 + 1));
            _spellIcon.scaleX(1.0f, 0).scaleY(1.0f, 0);
            _spellIcon.play(new AniScale(1.0f, 1.5f, 0, 0, 166 + 1));
            _spellIcon.setAlpha(1.0f);
            _spellIcon.play(new AniAlpha(1.0f, 0.3f, 166 + 1));
            ifCount++;
        } else if (test == 54 && elapsed >= 10000) {
            // Rebinds the role animation to action 2 with no REPEAT. Every node of the banner
            // sweep from steps 50 and 51 is then pinned to its end state and hidden.
            Jta jta_effect = getTextureLoader().loadJta(this.getRoleBattleJta(), false);
            jta_effect.bindAction(2);
            final AniFrame aniFrame_effect = new AniFrame(_effect, jta_effect, false);
            _effect.play(aniFrame_effect);
            _bgMask2.setVisible(false);
            _bgMask3.setX(1600).setY(80);
            _bgMask3.setVisible(false);
            _bgMask4.setX(810).setY(80);
            _bgMask4.setVisible(false);
            _bgMask6.setX(10).setY(80);
            _bgMask6.setVisible(false);
            _spellIcon.setX(70).setY(70);
            _spellIcon.scaleX(1.5f, 0).scaleY(1.5f, 0);
            _spellIcon.setAlpha(0.3f);
            _spellIcon.setVisible(false);
            _ren2.setVisible(false);
            _spell2Copy.setVisible(false);
            ifCount++;
        } else if (test == 55 && elapsed >= 10417) {
            // _ani1 plays at 250,302, the same spot as _effect, and is hidden at step 56 after
            // 1000 of play; it has no repeat mode.
            _ani1 = new DramaAni(this);
            addChild(_ani1);
            _ani1.setX(250).setY(302);
            Jta jta_ani1 = getTextureLoader().loadJta("res/ani0/tjn7001.jta", true);
            jta_ani1.bindAction(0);
            final AniFrame aniFrame_ani1 = new AniFrame(_ani1, jta_ani1, true);
            _ani1.play(aniFrame_ani1);
            ifCount++;
        } else if (test == 56 && elapsed >= 11417) {
            _ani1.setVisible(false);
            ifCount++;
        } else if (test == 57 && elapsed >= 11500) {
            _ani2 = new DramaAni(this);
            addChild(_ani2);
            // _ani2 plays over _ren11 at 585,302, and step 59 hides it as both figures start to
            // fade.
            _ani2.setX(585).setY(302);
            Jta jta_ani2 = getTextureLoader().loadJta("res/ani0/tjn7002.jta", false);
            jta_ani2.bindAction(0);
            final AniFrame aniFrame_ani2 = new AniFrame(_ani2, jta_ani2, false);
            _ani2.play(aniFrame_ani2);
            ifCount++;
        } else if (test == 58 && elapsed >= 11667) {
            Jta jta_ren11 = getTextureLoader().loadJta("res/ani0/dgw110300.jta", true);
            // Action 3 on a fresh load of the same file replaces whatever _ren11 was playing.
            jta_ren11.bindAction(3);
            final AniFrame aniFrame_ren11 = new AniFrame(_ren11, jta_ren11, true);
            _ren11.play(aniFrame_ren11);
            ifCount++;
        } else if (test == 59 && elapsed >= 12333) {
            _ren11.setAlpha(1.0f);
            // Both figures fade from 1.0 to 0 over 1000, and step 60 pins them at 0 at 13333 =
            // 12333 + 1000.
            _ren11.play(new AniAlpha(1.0f, 0.0f, 1000));
            _ren12.setAlpha(1.0f);
            _ren12.play(new AniAlpha(1.0f, 0.0f, 1000));
            _ani2.setVisible(false);
            ifCount++;
        } else if (test == 60 && elapsed >= 13333) {
            _ren11.setAlpha(0.0f);
            _ren12.setAlpha(0.0f);
            _bgMask5.setAlpha(0.2f);
            // The dim from step 49 fades 0.2 to 0 over 417, so it ends at 13750, where step 64
            // pins it at 0.
            _bgMask5.play(new AniAlpha(0.2f, 0.0f, 417));
            ifCount++;
        } else if (test == 61 && elapsed >= 13417) {
            _font12.setVisible(true);
            _font12.setText("紫金葫芦在你手中变得十分温顺，任你驱使。");
            _font3.setVisible(true);
            ifCount++;
        } else if (test == 62 && elapsed >= 13583) {
            waitForClick();
            ifCount++;
        } else if (test == 63 && elapsed >= 13667) {
            // Only the text changes, so the prompt shown at step 61 stays up for the click wait at
            // step 65.
            _font12.setText("富家子弟被法宝的威力吓得逃跑了。");
            ifCount++;
        } else if (test == 64 && elapsed >= 13750) {
            _bgMask5.setAlpha(0.0f);
            ifCount++;
        } else if (test == 65 && elapsed >= 13833) {
            waitForClick();
            ifCount++;
        } else if (test == 66 && elapsed >= 13917) {
            _font12.setVisible(false);
            _font3.setVisible(false);
            ifCount++;
        } else if (test == 67 && elapsed >= 14167) {
            _maskSpecial = new DramaAni(this);
            _maskSpecial.toMask(0xff000000);
            addChild(_maskSpecial);
            _maskSpecial.setX(0).setY(0);
            _maskSpecial.setAlpha(0.0f);
            // Fades to full over 833, and step 68 pins 1.0 at 15000 = 14167 + 833.
            _maskSpecial.play(new AniAlpha(0.0f, 1.0f, 833));
            ifCount++;
        } else if (test == 68 && elapsed >= 15000) {
            _maskSpecial.setAlpha(1.0f);
            ifCount++;
        } else if (test == 69 && elapsed >= 16667) {
            // close() runs after the screen is covered. Incrementing to 70 matches no branch, so
            // any later call does nothing.
            close();
            ifCount++;
        }
    }
}
