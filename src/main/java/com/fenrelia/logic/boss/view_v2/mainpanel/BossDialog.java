/*
 * Dialog that holds the boss rule panel and the award panel, each wrapped in its own animation
 * sprite and both placed at (231, 67). ROLE_RANK_SWITCH alternates between sliding the two apart
 * and sliding them back, with mClose recording which was played last. BOSS_CLOSE_MAIN closes the
 * dialog. MENU_CLICKED is a shared listener that sends message 6068, clears BossMgr's open flag
 * and raises BOSS_STATUS_CHANGED, in that order.
 */
package com.fenrelia.logic.boss.view_v2.mainpanel;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.engine.sprite.animation.AniMove;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;

public class BossDialog extends XDialog {
    /**
     * Static, so it can be attached without a dialog instance. It marks the boss as closed before
     * notifying, so observers of BOSS_STATUS_CHANGED read the updated flag.
     */
    public static final XSprite.ClickListener MENU_CLICKED = new XSprite.ClickListener() {

        @Override
        public void onClick(XSprite src) {
            ServiceMgr.getCommunicator().send(6068);
            BossMgr bMgr = GameModelMgr.get(BossMgr.class);
            bMgr.setBossOpen(false);
            BossEvent.BOSS_STATUS_CHANGED.notifyObservers();
        }
    };
    static final Logger LOG = LoggerFactory.get(BossDialog.class);
    private XAnimation mBossRule;
    private XAnimation mBossRank;
    /**
     * Despite its name, this holds the argument of the last playAnimation call: true after the
     * slide-apart, false after the slide-back.
     */
    private boolean mClose = false;

    public BossDialog(XWindow parent) {
        super(parent);
        initAnimation();
        listenerToClose();
        listenToSwitch();

    }

    /**
     * Each panel gets its own animation wrapper so the two can be moved in opposite directions
     * independently.
     */
    public void initAnimation() {
        mBossRule = createAnimation();
        mBossRule.addChild(new BossRulePanel(this));
        addChild(mBossRule.setX(231).setY(67));

        mBossRank = createAnimation();
        mBossRank.addChild(new BossAwardPanel(this));
        addChild(mBossRank.setX(231).setY(67));
    }

    /**
     * Opening moves the rule sprite by -142 and the award sprite by 145. Closing uses the same
     * magnitudes with the signs flipped, and both use 350 as the last argument.
     */
    public void playAnimation(boolean open) {
        mClose = open;
        if (open) {
            mBossRule.play(new AniMove(-142, 0, 350));
            mBossRank.play(new AniMove(145, 0, 350));
        } else {
            mBossRule.play(new AniMove(142, 0, 350));
            mBossRank.play(new AniMove(-145, 0, 350));
        }
    }

    private void listenerToClose() {
        listenTo(BossEvent.BOSS_CLOSE_MAIN, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void data) {
                // Closing is posted rather than done inside the observer callback.
                BossDialog.this.post(new Runnable() {

                    @Override
                    public void run() {
                        close();
                    }
                });
            }
        });
    }

    private void listenToSwitch() {
        listenTo(BossEvent.ROLE_RANK_SWITCH, new GameObserver<Void>() {

            @Override
            public void update(GameObservable src, Void data) {
                BossDialog.this.post(new Runnable() {

                    @Override
                    public void run() {
                        // Toggles: the first switch calls playAnimation(true), the next calls
                        // playAnimation(false), and so on, because playAnimation stores its
                        // argument in mClose.
                        if (!mClose) {
                            playAnimation(true);
                        } else {
                            playAnimation(false);
                        }
                    }
                });
            }
        });
    }

}
