/*
 * Plays a scripted battle cutscene as a time-driven state machine. Each updateDrama call runs the
 * case picked by the inherited ifCount, and that step fires only once curTime reaches its
 * threshold, after which it advances ifCount. The steps build DramaAni children, start frame,
 * move, scale and alpha animations, and flash translucent copies of the enemy. They show the
 * player attacking through translucent copies that slide out and back, swap the enemy sprite, run
 * a dialogue with a waitForClick call after each line, and then fade to black and close. Later
 * steps read fields assigned by earlier ones, so the cases depend on running in order.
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

/**
 * Keeps every node in a field so that a later step can reach what an earlier step built. Each
 * field is null until the case that assigns it has run.
 */
public final class Drama11011 extends DramaBase
{

	    /**
	     * Created and placed in case 0; no later step touches it.
	     */
	    private DramaAni backgroundImage;
	    /**
	     * Opaque mask that starts the scene covered and fades to clear over the first steps.
	     */
	    private DramaAni blackMask;
	    private DramaAni rolePortrait;
	    private DramaAni skillEffect;
	    private DramaAni rivalRole;
	    private DramaAni enemyRole;
	    private DramaAni playerRole;
	    /**
	     * One text node shared by every dialogue line; from case 29 on, steps only change its text
	     * and visibility.
	     */
	    private DramaAni dialogText;
	    private DramaAni continueText;
	    private DramaAni bossRole;
	    /**
	     * Four translucent copies of the enemy sprite. Each is spawned enlarged, shrunk back to
	     * normal size and hidden shortly after.
	     */
	    private DramaAni pulseEffect1;
	    private DramaAni pulseEffect2;
	    private DramaAni pulseEffect3;
	    private DramaAni pulseEffect4;
	    private DramaAni topBackground;
	    private DramaAni bottomBackground;
	    /**
	     * Extra looping sprite placed to the left of the player in case 0 and never changed
	     * afterwards.
	     */
	    private DramaAni leftActor;
	    /**
	     * Translucent copies of the player sprite that slide back from the attack point to the
	     * player's start position.
	     */
	    private DramaAni retreatingRole1;
	    private DramaAni retreatingRole2;
	    private DramaAni retreatingRole3;
	    /**
	     * Mask that fades in at the end, just before close().
	     */
	    private DramaAni fadeOutMask;
	    private DramaAni nameText;
	    private DramaAni ironOxPortrait;
	    private DramaAni speakerPortrait;
	    /**
	     * Translucent copies of the player sprite that slide from the player's position to the
	     * attack point, staggered in time.
	     */
	    private DramaAni advancingRole1;
	    private DramaAni advancingRole2;
	    private DramaAni advancingRole3;

	    /**
	     * Each call runs at most one case, because every case ends in break. If curTime jumps far
	     * past several thresholds, the steps still run one per call and each fires late. The
	     * pinning steps keep the final values right when that happens.
	     */
	    @Override
	    public void updateDrama(long curTime)
	    {
	        // Once case 41 has incremented ifCount, no case matches, so later calls do nothing.
	        switch (ifCount)
	        {
	            case 0:
	                // Any non-negative curTime passes, so the scene is built on the first call.
	                if (curTime >= 0)
	                {
	                    // 背景分镜
	                    backgroundImage = new DramaAni(this);
	                    // Full-scene backdrop at the origin, fully opaque.
	                    backgroundImage.toImage("res/img10/zzbcq90012.png");
	                    addChild(backgroundImage);
	                    backgroundImage.setX(0).setY(0);
	                    backgroundImage.setAlpha(1.0f);
	                    // 背景音乐
	                    SoundMgr.bgmPlay("res/sound/bgm_fight.ogg");
	                    // 战斗背景
	                    topBackground = new DramaAni(this);
	                    // The same image is used for the top half and, mirrored, for the bottom
	                    // half.
	                    topBackground.toImage("res/img00/battle_nr_bj_ditu.png");
	                    addChild(topBackground);
	                    topBackground.setX(0).setY(0);
	                    bottomBackground = new DramaAni(this);
	                    bottomBackground.toImage("res/img00/battle_nr_bj_ditu.png");
	                    // Flipped vertically so the lower copy mirrors the upper one; it is placed
	                    // at y 382.
	                    bottomBackground.flipY();
	                    addChild(bottomBackground);
	                    bottomBackground.setX(0).setY(382);
	                    // 战斗角色
	                    leftActor = new DramaAni(this);
	                    addChild(leftActor);
	                    leftActor.setX(180).setY(252);
	                    // Action 0 looped with REPEAT gives an idle loop. The same load, bind,
	                    // AniFrame and REPEAT pattern recurs for every looping sprite below.
	                    Jta _leftActorJta = getTextureLoader().loadJta("res/ani0/dgw201800.jta", false);
	                    _leftActorJta.bindAction(0);
	                    AniFrame _leftActorAni = new AniFrame(leftActor, _leftActorJta, false);
	                    _leftActorAni.setPlayMode(Ani.PlayMode.REPEAT);
	                    leftActor.play(_leftActorAni);
	                    // 玩家角色待机
	                    playerRole = new DramaAni(this);
	                    addChild(playerRole);
	                    playerRole.setX(250).setY(302);
	                    // The player's sheet comes from DramaBase instead of a fixed path. The
	                    // same call feeds the attack copies and rivalRole, so they all match the
	                    // player.
	                    Jta _playerRoleJta = getTextureLoader().loadJta(getRoleBattleJta(),
	                            false);
	                    _playerRoleJta.bindAction(0);
	                    AniFrame _playerRoleAni = new AniFrame(playerRole, _playerRoleJta, false);
	                    _playerRoleAni.setPlayMode(Ani.PlayMode.REPEAT);
	                    playerRole.play(_playerRoleAni);
	                    // 敌人待机
	                    enemyRole = new DramaAni(this);
	                    addChild(enemyRole);
	                    enemyRole.setX(580).setY(302);
	                    // For every sprite here, the boolean given to loadJta is the same as the
	                    // one given to AniFrame: true for enemy-side sheets and false for the
	                    // player's sheet.
	                    Jta _enemyRoleJta = getTextureLoader().loadJta("res/ani0/dgw101100.jta", true);
	                    _enemyRoleJta.bindAction(0);
	                    AniFrame _enemyRoleAni = new AniFrame(enemyRole, _enemyRoleJta, true);
	                    _enemyRoleAni.setPlayMode(Ani.PlayMode.REPEAT);
	                    enemyRole.play(_enemyRoleAni);
	                    // 黑幕淡出
	                    blackMask = new DramaAni(this);
	                    // Added last in case 0 and set fully opaque. The AniAlpha from 1.0 to 0.0
	                    // lasts 1083, which equals case 1's threshold.
	                    blackMask.toMask(0xff000000);
	                    addChild(blackMask);
	                    blackMask.setX(0).setY(0);
	                    blackMask.setAlpha(1.0f);
	                    blackMask.play(new AniAlpha(1.0f, 0.0f, 1083));
	                    // The increment sits inside the if, so each step's body runs once and only
	                    // after its time is reached.
	                    ifCount++;
	                }
	                break;
	            case 1:
	                // At 1083 the fade should be done. Setting alpha to 0 pins the end value even
	                // if the animation ran late.
	                if (curTime >= 1083)
	                {
	                    // 黑幕淡出
	                    blackMask.setAlpha(0.0f);
	                    ifCount++;
	                }
	                break;
	            case 2:
	                if (curTime >= 1500)
	                {
	                    // 敌人待机
	                    pulseEffect1 = new DramaAni(this);
	                    addChild(pulseEffect1);
	                    pulseEffect1.setX(580).setY(302);
	                    Jta _pulseEffect1Jta = getTextureLoader().loadJta("res/ani0/dgw101100.jta",
	                            true);
	                    _pulseEffect1Jta.bindAction(0);
	                    AniFrame _pulseEffect1Ani = new AniFrame(pulseEffect1, _pulseEffect1Jta,
	                            true);
	                    _pulseEffect1Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    pulseEffect1.play(_pulseEffect1Ani);
	                    // The literal equals the float 0.4, so the copy is semi-transparent.
	                    pulseEffect1.setAlpha(0.4000000059604645f);
	                    // Scale is set to 1.1 at once with duration 0, then AniScale shrinks it to
	                    // 1.0 over 167. Started at 1500, it ends at 1667, where case 3 pins the
	                    // scale.
	                    pulseEffect1.scaleX(1.100000023841858f, 0).scaleY(1.100000023841858f, 0);
	                    pulseEffect1.play(new AniScale(1.100000023841858f, 1.0f, 0, 0, 167));
	                    ifCount++;
	                }
	                break;
	            case 3:
	                if (curTime >= 1667)
	                {
	                    // 敌人待机
	                    pulseEffect1.scaleX(1.0f, 0).scaleY(1.0f, 0);
	                    pulseEffect2 = new DramaAni(this);
	                    addChild(pulseEffect2);
	                    pulseEffect2.setX(580).setY(302);
	                    Jta _pulseEffect2Jta = getTextureLoader().loadJta("res/ani0/dgw101100.jta",
	                            true);
	                    _pulseEffect2Jta.bindAction(0);
	                    AniFrame _pulseEffect2Ani = new AniFrame(pulseEffect2, _pulseEffect2Jta,
	                            true);
	                    _pulseEffect2Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    pulseEffect2.play(_pulseEffect2Ani);
	                    pulseEffect2.setAlpha(0.4000000059604645f);
	                    pulseEffect2.scaleX(1.2999999523162842f, 0).scaleY(1.2999999523162842f, 0);
	                    pulseEffect2.play(new AniScale(1.2999999523162842f, 1.0f, 0, 0, 166));
	                    ifCount++;
	                }
	                break;
	            case 4:
	                if (curTime >= 1750)
	                {
	                    // Each pulse is hidden 250 after it spawned: 1500 + 250 = 1750 here, then
	                    // 1917, 2083 and 2250 for the others.
	                    pulseEffect1.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 5:
	                if (curTime >= 1833)
	                {
	                    // 敌人待机
	                    pulseEffect2.scaleX(1.0f, 0).scaleY(1.0f, 0);
	                    pulseEffect3 = new DramaAni(this);
	                    addChild(pulseEffect3);
	                    pulseEffect3.setX(580).setY(302);
	                    Jta _pulseEffect3Jta = getTextureLoader().loadJta("res/ani0/dgw101100.jta",
	                            true);
	                    _pulseEffect3Jta.bindAction(0);
	                    AniFrame _pulseEffect3Ani = new AniFrame(pulseEffect3, _pulseEffect3Jta,
	                            true);
	                    _pulseEffect3Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    pulseEffect3.play(_pulseEffect3Ani);
	                    pulseEffect3.setAlpha(0.4000000059604645f);
	                    // Third pulse starts at 1.4. Its shrink runs from 1833 over 167 and ends
	                    // at 2000, where case 7 pins it. Start sizes grow from 1.1 through 1.3 and
	                    // 1.4 to 1.6.
	                    pulseEffect3.scaleX(1.399999976158142f, 0).scaleY(1.399999976158142f, 0);
	                    pulseEffect3.play(new AniScale(1.399999976158142f, 1.0f, 0, 0, 167));
	                    ifCount++;
	                }
	                break;
	            case 6:
	                if (curTime >= 1917)
	                {
	                    pulseEffect2.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 7:
	                if (curTime >= 2000)
	                {
	                    // 敌人待机
	                    pulseEffect3.scaleX(1.0f, 0).scaleY(1.0f, 0);
	                    pulseEffect4 = new DramaAni(this);
	                    addChild(pulseEffect4);
	                    pulseEffect4.setX(580).setY(302);
	                    Jta _pulseEffect4Jta = getTextureLoader().loadJta("res/ani0/dgw101100.jta",
	                            true);
	                    _pulseEffect4Jta.bindAction(0);
	                    AniFrame _pulseEffect4Ani = new AniFrame(pulseEffect4, _pulseEffect4Jta,
	                            true);
	                    _pulseEffect4Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    pulseEffect4.play(_pulseEffect4Ani);
	                    pulseEffect4.setAlpha(0.4000000059604645f);
	                    // Fourth pulse starts at 1.6 and shrinks from 2000 over 167 to 2167. Case
	                    // 9 pins it and case 10 hides it.
	                    pulseEffect4.scaleX(1.600000023841858f, 0).scaleY(1.600000023841858f, 0);
	                    pulseEffect4.play(new AniScale(1.600000023841858f, 1.0f, 0, 0, 167));
	                    ifCount++;
	                }
	                break;
	            case 8:
	                if (curTime >= 2083)
	                {
	                    pulseEffect3.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 9:
	                if (curTime >= 2167)
	                {
	                    // Pins pulse 4 at normal size at 2167.
	                    pulseEffect4.scaleX(1.0f, 0).scaleY(1.0f, 0);
	                    ifCount++;
	                }
	                break;
	            case 10:
	                if (curTime >= 2250)
	                {
	                    pulseEffect4.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 11:
	                if (curTime >= 2833)
	                {
	                    // The player sprite is hidden while three translucent copies play its idle
	                    // loop and slide toward the enemy.
	                    playerRole.setVisible(false);
	                    advancingRole1 = new DramaAni(this);
	                    addChild(advancingRole1);
	                    advancingRole1.setX(250).setY(302);
	                    // AniMove with 200 on x and 0 on y over 250. Started at 2833, it is due to
	                    // end at 3083.
	                    advancingRole1.play(new AniMove(200, 0, 250));
	                    Jta _advancingRole1Jta = getTextureLoader().loadJta(getRoleBattleJta(),
	                            false);
	                    _advancingRole1Jta.bindAction(0);
	                    AniFrame _advancingRole1Ani = new AniFrame(advancingRole1, _advancingRole1Jta,
	                            false);
	                    _advancingRole1Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    advancingRole1.play(_advancingRole1Ani);
	                    // The literal equals the float 0.2, so the moving copies are faint.
	                    advancingRole1.setAlpha(0.20000000298023224f);
	                    ifCount++;
	                }
	                break;
	            case 12:
	                if (curTime >= 2917)
	                {
	                    advancingRole2 = new DramaAni(this);
	                    addChild(advancingRole2);
	                    advancingRole2.setX(250).setY(302);
	                    // Starts later with a shorter 166 run: 2917 + 166 = 3083, the same end
	                    // time as the first copy.
	                    advancingRole2.play(new AniMove(200, 0, 166));
	                    Jta _advancingRole2Jta = getTextureLoader().loadJta(getRoleBattleJta(),
	                            false);
	                    _advancingRole2Jta.bindAction(0);
	                    AniFrame _advancingRole2Ani = new AniFrame(advancingRole2, _advancingRole2Jta,
	                            false);
	                    _advancingRole2Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    advancingRole2.play(_advancingRole2Ani);
	                    advancingRole2.setAlpha(0.20000000298023224f);
	                    ifCount++;
	                }
	                break;
	            case 13:
	                if (curTime >= 3000)
	                {
	                    advancingRole3 = new DramaAni(this);
	                    addChild(advancingRole3);
	                    advancingRole3.setX(250).setY(302);
	                    // 3000 + 83 = 3083, so all three copies arrive together.
	                    advancingRole3.play(new AniMove(200, 0, 83));
	                    Jta _advancingRole3Jta = getTextureLoader().loadJta(getRoleBattleJta(),
	                            false);
	                    _advancingRole3Jta.bindAction(0);
	                    AniFrame _advancingRole3Ani = new AniFrame(advancingRole3, _advancingRole3Jta,
	                            false);
	                    _advancingRole3Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    advancingRole3.play(_advancingRole3Ani);
	                    advancingRole3.setAlpha(0.20000000298023224f);
	                    ifCount++;
	                }
	                break;
	            case 14:
	                if (curTime >= 3083)
	                {
	                    // 450 is the start x 250 plus the 200 move. Snapping all three there keeps
	                    // them aligned even if a move ran late.
	                    advancingRole1.setX(450).setY(302);
	                    advancingRole2.setX(450).setY(302);
	                    advancingRole3.setX(450).setY(302);
	                    ifCount++;
	                }
	                break;
	            case 15:
	                if (curTime >= 3167)
	                {
	                    // The new node sits where the copies arrived, with no frames until case
	                    // 16. The copies are hidden in the same step.
	                    rivalRole = new DramaAni(this);
	                    addChild(rivalRole);
	                    rivalRole.setX(450).setY(302);
	                    advancingRole1.setVisible(false);
	                    advancingRole2.setVisible(false);
	                    advancingRole3.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 16:
	                if (curTime >= 3500)
	                {
	                    Jta _rivalRoleJta = getTextureLoader().loadJta(getRoleBattleJta(), false);
	                    // Binds action 2 of the player's sheet. Unlike the idle loops, no play
	                    // mode is set, so it plays in AniFrame's default mode.
	                    _rivalRoleJta.bindAction(2);
	                    AniFrame _rivalRoleAni = new AniFrame(rivalRole, _rivalRoleJta, false);
	                    rivalRole.play(_rivalRoleAni);
	                    ifCount++;
	                }
	                break;
	            case 17:
	                if (curTime >= 3667)
	                {
	                    Jta _enemyRoleJta = getTextureLoader().loadJta("res/ani0/dgw101100.jta", true);
	                    // Plays action 3 of the enemy sheet on the existing enemyRole node, with
	                    // no REPEAT mode set.
	                    _enemyRoleJta.bindAction(3);
	                    AniFrame _enemyRoleAni = new AniFrame(enemyRole, _enemyRoleJta, true);
	                    enemyRole.play(_enemyRoleAni);
	                    ifCount++;
	                }
	                break;
	            case 18:
	                if (curTime >= 4167)
	                {
	                    // The node at the attack point is hidden, and three new copies slide back
	                    // from there.
	                    rivalRole.setVisible(false);
	                    retreatingRole1 = new DramaAni(this);
	                    addChild(retreatingRole1);
	                    retreatingRole1.setX(450).setY(302);
	                    // A move of -200 reverses the advance. Durations of 250, 167 and 84,
	                    // starting at 4167, 4250 and 4333, all end at 4417.
	                    retreatingRole1.play(new AniMove(-200, 0, 250));
	                    Jta _retreatingRole1Jta = getTextureLoader().loadJta(getRoleBattleJta(),
	                            false);
	                    _retreatingRole1Jta.bindAction(0);
	                    AniFrame _retreatingRole1Ani = new AniFrame(retreatingRole1,
	                            _retreatingRole1Jta, false);
	                    _retreatingRole1Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    retreatingRole1.play(_retreatingRole1Ani);
	                    retreatingRole1.setAlpha(0.20000000298023224f);
	                    ifCount++;
	                }
	                break;
	            case 19:
	                if (curTime >= 4250)
	                {
	                    retreatingRole2 = new DramaAni(this);
	                    addChild(retreatingRole2);
	                    retreatingRole2.setX(450).setY(302);
	                    // 4250 + 167 = 4417, the shared end time.
	                    retreatingRole2.play(new AniMove(-200, 0, 167));
	                    Jta _retreatingRole2Jta = getTextureLoader().loadJta(getRoleBattleJta(),
	                            false);
	                    _retreatingRole2Jta.bindAction(0);
	                    AniFrame _retreatingRole2Ani = new AniFrame(retreatingRole2,
	                            _retreatingRole2Jta, false);
	                    _retreatingRole2Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    retreatingRole2.play(_retreatingRole2Ani);
	                    retreatingRole2.setAlpha(0.20000000298023224f);
	                    ifCount++;
	                }
	                break;
	            case 20:
	                if (curTime >= 4333)
	                {
	                    retreatingRole3 = new DramaAni(this);
	                    addChild(retreatingRole3);
	                    retreatingRole3.setX(450).setY(302);
	                    // 4333 + 84 = 4417, the shared end time.
	                    retreatingRole3.play(new AniMove(-200, 0, 84));
	                    Jta _retreatingRole3Jta = getTextureLoader().loadJta(getRoleBattleJta(),
	                            false);
	                    _retreatingRole3Jta.bindAction(0);
	                    AniFrame _retreatingRole3Ani = new AniFrame(retreatingRole3,
	                            _retreatingRole3Jta, false);
	                    _retreatingRole3Ani.setPlayMode(Ani.PlayMode.REPEAT);
	                    retreatingRole3.play(_retreatingRole3Ani);
	                    retreatingRole3.setAlpha(0.20000000298023224f);
	                    ifCount++;
	                }
	                break;
	            case 21:
	                if (curTime >= 4417)
	                {
	                    // Snaps the copies to 250, the player's original x, at their shared end
	                    // time.
	                    retreatingRole1.setX(250).setY(302);
	                    retreatingRole2.setX(250).setY(302);
	                    retreatingRole3.setX(250).setY(302);
	                    ifCount++;
	                }
	                break;
	            case 22:
	                if (curTime >= 4500)
	                {
	                    // The real player sprite returns at its original spot and the copies are
	                    // hidden.
	                    playerRole.setVisible(true);
	                    retreatingRole1.setVisible(false);
	                    retreatingRole2.setVisible(false);
	                    retreatingRole3.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 23:
	                if (curTime >= 4667)
	                {
	                    Jta _enemyRoleJta = getTextureLoader().loadJta("res/ani0/dgw101100.jta", true);
	                    // Plays action 2 of the enemy sheet on enemyRole, again without a REPEAT
	                    // mode.
	                    _enemyRoleJta.bindAction(2);
	                    AniFrame _enemyRoleAni = new AniFrame(enemyRole, _enemyRoleJta, true);
	                    enemyRole.play(_enemyRoleAni);
	                    ifCount++;
	                }
	                break;
	            case 24:
	                if (curTime >= 5167)
	                {
	                    skillEffect = new DramaAni(this);
	                    addChild(skillEffect);
	                    skillEffect.setX(580).setY(302);
	                    // One-shot effect at the enemy's position with no REPEAT mode. Case 30
	                    // hides it at 6250, 1083 after it started.
	                    Jta _skillEffectJta = getTextureLoader().loadJta("res/ani0/jq1001.jta", true);
	                    _skillEffectJta.bindAction(0);
	                    AniFrame _skillEffectAni = new AniFrame(skillEffect, _skillEffectJta, true);
	                    skillEffect.play(_skillEffectAni);
	                    ifCount++;
	                }
	                break;
	            case 25:
	                if (curTime >= 5333)
	                {
	                    // The enemy is hidden and a sprite from a different sheet takes its exact
	                    // position.
	                    enemyRole.setVisible(false);
	                    // 敌人待机
	                    bossRole = new DramaAni(this);
	                    addChild(bossRole);
	                    bossRole.setX(580).setY(302);
	                    Jta _bossRoleJta = getTextureLoader().loadJta("res/ani0/dgw108000.jta", true);
	                    _bossRoleJta.bindAction(0);
	                    AniFrame _bossRoleAni = new AniFrame(bossRole, _bossRoleJta, true);
	                    _bossRoleAni.setPlayMode(Ani.PlayMode.REPEAT);
	                    bossRole.play(_bossRoleAni);
	                    bossRole.setAlpha(0.4000000059604645f);
	                    // Alpha rises from 0.4 to 1.0 over 334. Started at 5333, it ends at 5667,
	                    // where case 26 pins it to fully opaque.
	                    bossRole.play(new AniAlpha(0.4000000059604645f, 1.0f, 334));
	                    ifCount++;
	                }
	                break;
	            case 26:
	                if (curTime >= 5667)
	                {
	                    bossRole.setAlpha(1.0f);
	                    ifCount++;
	                }
	                break;
	            case 27:
	                if (curTime >= 5833)
	                {
	                    // 说话人半身像
	                    speakerPortrait = new DramaAni(this);
	                    // Portrait at (0, 241), created once here and shown again in cases 32 and
	                    // 38.
	                    speakerPortrait.toImage("res/img10/zzbnp100731.png");
	                    addChild(speakerPortrait);
	                    speakerPortrait.setX(0).setY(241);
	                    speakerPortrait.setVisible(true);
	                    // 角色名字
	                    nameText = new DramaAni(this);
	                    // The name, dialogue and continue-prompt nodes are created only here.
	                    // Every later dialogue step toggles and retexts them, so it relies on this
	                    // step having run.
	                    nameText.toText();
	                    addChild(nameText);
	                    nameText.setX(197).setY(395);
	                    nameText.setTextColor(0xfffff000);
	                    nameText.setText("闫无心");
	                    // 对话内容
	                    dialogText = new DramaAni(this);
	                    dialogText.toText();
	                    addChild(dialogText);
	                    dialogText.setX(225).setY(422);
	                    dialogText.setTextColor(0xffffffff);
	                    dialogText.setText("哎呦，哎呦，好疼。");
	                    // 点击继续
	                    continueText = new DramaAni(this);
	                    continueText.toText();
	                    addChild(continueText);
	                    continueText.setX(600).setY(460);
	                    continueText.setTextColor(0xfffff000);
	                    continueText.setText("点击继续");
	                    // Only the prompt gets an explicit text size; the other text nodes keep
	                    // the default.
	                    continueText.setTextSize(15);
	                    // Called only after the portrait and all three text nodes are in place.
	                    waitForClick();
	                    ifCount++;
	                }
	                break;
	            case 28:
	                if (curTime >= 6083)
	                {
	                    // Each dialogue line stays on screen for 250 (5833 to 6083 here) before
	                    // its nodes are hidden.
	                    speakerPortrait.setVisible(false);
	                    nameText.setVisible(false);
	                    dialogText.setVisible(false);
	                    continueText.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 29:
	                if (curTime >= 6167)
	                {
	                    // 说话人半身像
	                    ironOxPortrait = new DramaAni(this);
	                    // Second speaker's portrait, created here and reused in case 34 at the
	                    // same position.
	                    ironOxPortrait.toImage("res/img10/zzbnp100011.png");
	                    addChild(ironOxPortrait);
	                    ironOxPortrait.setX(0).setY(241);
	                    ironOxPortrait.setVisible(true);
	                    nameText.setVisible(true);
	                    nameText.setText("铁牛");
	                    dialogText.setVisible(true);
	                    dialogText.setText("啊？师父怎么是你？");
	                    continueText.setVisible(true);
	                    waitForClick();
	                    ifCount++;
	                }
	                break;
	            case 30:
	                if (curTime >= 6250)
	                {
	                    // Hides the skill effect while the dialogue is running.
	                    skillEffect.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 31:
	                if (curTime >= 6417)
	                {
	                    ironOxPortrait.setVisible(false);
	                    nameText.setVisible(false);
	                    dialogText.setVisible(false);
	                    continueText.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 32:
	                if (curTime >= 6500)
	                {
	                    // 说话人半身像
	                    speakerPortrait.setVisible(true);
	                    nameText.setVisible(true);
	                    nameText.setText("闫无心");
	                    dialogText.setVisible(true);
	                    dialogText.setText("山谷里的日子这么闷，就不准我捉弄你一下么？");
	                    continueText.setVisible(true);
	                    waitForClick();
	                    ifCount++;
	                }
	                break;
	            case 33:
	                if (curTime >= 6750)
	                {
	                    speakerPortrait.setVisible(false);
	                    nameText.setVisible(false);
	                    dialogText.setVisible(false);
	                    continueText.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 34:
	                if (curTime >= 6833)
	                {
	                    // 说话人半身像
	                    ironOxPortrait.setVisible(true);
	                    nameText.setVisible(true);
	                    nameText.setText("铁牛");
	                    dialogText.setVisible(true);
	                    dialogText.setText("喔，师父教训的是…");
	                    continueText.setVisible(true);
	                    waitForClick();
	                    ifCount++;
	                }
	                break;
	            case 35:
	                if (curTime >= 7083)
	                {
	                    ironOxPortrait.setVisible(false);
	                    nameText.setVisible(false);
	                    dialogText.setVisible(false);
	                    continueText.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 36:
	                if (curTime >= 7167)
	                {
	                    // 说话人半身像
	                    rolePortrait = new DramaAni(this);
	                    // The player's own portrait and name come from DramaBase, so this line
	                    // adapts to the current role.
	                    rolePortrait.toImage(getRolePortrait());
	                    addChild(rolePortrait);
	                    rolePortrait.setX(0).setY(241);
	                    rolePortrait.setVisible(true);
	                    nameText.setVisible(true);
	                    nameText.setText(getRoleName());
	                    dialogText.setVisible(true);
	                    dialogText.setText("这个师父脾气好生古怪……（心中嘀咕）");
	                    continueText.setVisible(true);
	                    waitForClick();
	                    ifCount++;
	                }
	                break;
	            case 37:
	                if (curTime >= 7417)
	                {
	                    rolePortrait.setVisible(false);
	                    nameText.setVisible(false);
	                    dialogText.setVisible(false);
	                    continueText.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 38:
	                if (curTime >= 7500)
	                {
	                    // 说话人半身像
	                    speakerPortrait.setVisible(true);
	                    nameText.setVisible(true);
	                    nameText.setText("闫无心");
	                    dialogText.setVisible(true);
	                    dialogText.setText("好啦，我们回去吧！");
	                    continueText.setVisible(true);
	                    waitForClick();
	                    ifCount++;
	                }
	                break;
	            case 39:
	                if (curTime >= 7750)
	                {
	                    speakerPortrait.setVisible(false);
	                    nameText.setVisible(false);
	                    dialogText.setVisible(false);
	                    continueText.setVisible(false);
	                    ifCount++;
	                }
	                break;
	            case 40:
	                if (curTime >= 7917)
	                {
	                    // 淡出
	                    fadeOutMask = new DramaAni(this);
	                    // New opaque mask, added last and starting clear. Its alpha rises to 1.0
	                    // over 500, from 7917 to 8417, matching case 41's threshold.
	                    fadeOutMask.toMask(0xff000000);
	                    addChild(fadeOutMask);
	                    fadeOutMask.setX(0).setY(0);
	                    fadeOutMask.setAlpha(0.0f);
	                    fadeOutMask.play(new AniAlpha(0.0f, 1.0f, 500));
	                    ifCount++;
	                }
	                break;
	            case 41:
	                if (curTime >= 8417)
	                {
	                    // Pins the mask fully opaque before closing, in case the fade ran late.
	                    fadeOutMask.setAlpha(1.0f);
	                    close();
	                    // Incrementing after close() pushes ifCount past the last case, so any
	                    // further call matches nothing.
	                    ifCount++;
	                }
	                break;
	        }
	    }
	}
