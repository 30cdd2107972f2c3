/*
 * Displays the boss award panel: the last killer and two award-claim buttons, a description line
 * with an entry button, and a scrolling damage ranking. All three sections read the same snapshot
 * from BossMgr.getBossMainRoleInfo(). BOSS_MAIN_UPDATE refreshes every section, and
 * BOSS_AWARD_UPDATE refreshes only the award buttons. Clicks either send messages through the
 * communicator or raise BOSS_CLOSE_MAIN and ROLE_RANK_SWITCH, which BossDialog handles. The
 * constructor builds the widgets before registering listeners, because the update methods use the
 * fields that initBg creates.
 */
package com.fenrelia.logic.boss.view_v2.mainpanel;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.BossMainRoleInfoRsp;
import com.fenrelia.logic.boss.model.packet.GetAwardReq;
import com.fenrelia.logic.boss.model.structure.BossMainRoleInfo;
import com.fenrelia.logic.boss.view_v2.BossView;
import com.fenrelia.logic.role.model.RoleMgr;

public class BossAwardPanel extends XSprite {
    /**
     * Header positions for the rank, name, level and damage columns, all on y = 73. Only the
     * headers use this table; RoleAwardItem places its cells with its own x values.
     */
    private static final Point[] POINT = { new Point(36, 73), new Point(109, 73),
            new Point(187, 73), new Point(265, 73) };
    static final Logger LOG = LoggerFactory.get(BossAwardPanel.class);
    private XSprite mAwardPanel;
    private XRichText mDes;
    private XButton entryBtn;
    private XScroller mScroller;

    /**
     * initBg must run first: updateAward, updateDes and updateRankRole use mAwardPanel, mDes,
     * entryBtn and mScroller, which stay null until initBg assigns them.
     */
    public BossAwardPanel(XSprite creator) {
        super(creator);

        initBg();
        listenToUpdate();
        listenToAward();
    }

    public void initBg() {
        addChild(createPanel(1, 340, 352).setClickable(true).measureSize());
        addChild(createPanel(21, 340, 33));
        addChild(createImage("res/img00/boss_biaoti_shenshou.png").setX(11).setY(4));
        addChild(createPanel(2, 326, 316).setX(9).setY(31));
        addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true).setX(313)
                .setY(2).setClickPadding(20).setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite xSprite) {
                        // Closing is raised as an event rather than done here; BossDialog listens
                        // for BOSS_CLOSE_MAIN and closes itself.
                        BossEvent.BOSS_CLOSE_MAIN.notifyObservers();
                    }
                }));
        addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(323).setWidth(323)
                .setX(10).setY(67));
        addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(323).setWidth(323)
                .setX(10).setY(306));
        addChild(createText().setTextColor(0xff2f1f00).setTextSize(12).setText("最后击杀").setX(21)
                .setY(45));

        addChild(createText().setTextColor(0xff5f4c00).setTextSize(12).setText("名次")
                .setX(POINT[0].x).setY(POINT[0].y));
        addChild(createText().setTextColor(0xff5f4c00).setTextSize(12).setText("昵称")
                .setX(POINT[1].x).setY(POINT[1].y));
        addChild(createText().setTextColor(0xff5f4c00).setTextSize(12).setText("等级")
                .setX(POINT[2].x).setY(POINT[2].y));
        addChild(createText().setTextColor(0xff5f4c00).setTextSize(12).setText("伤害")
                .setX(POINT[3].x).setY(POINT[3].y));

        // Holds the rank rows, 175 pixels high; updateRankRole replaces its content on each
        // refresh.
        mScroller = createScroller(323, 175);
        addChild(mScroller.setX(11).setY(97));

        addChild(createPanel(20, 322, 8).setX(11).setY(89));
        addChild(createPanel(20, 322, 8).setX(11).setY(269));

        // Container for the award section only, so updateAward can clear and rebuild it without
        // touching the static widgets added above.
        mAwardPanel = createSprite();
        addChild(mAwardPanel.setX(11).setY(32));

        mDes = createRichText();
        mDes.setTextColor(0xff5f1111);
        mDes.setTextSize(12);
        addChild(mDes.setX(29).setY(286));

        entryBtn = createButton("res/img01/common_nr_anniu_xiao.png");
        entryBtn.setTextColor(0xffffffff);
        entryBtn.setClickPadding(15);
        entryBtn.setTextSize(14);
        entryBtn.setText("进入");
        entryBtn.setShrinkOnClick(true);
        entryBtn.setClickListener(new XSprite.ClickListener() {

            @Override
            public void onClick(XSprite src) {
                RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
                // Below level 25 only a toast appears. Otherwise the boss window opens and message
                // 6050 is sent, in that order.
                if (rMgr.getLevel() < 25) {
                    toast("神兽25级开启,请先升级");
                } else {
                    ServiceMgr.getRenderer().showWindow(BossView.class);
                    ServiceMgr.getCommunicator().send(6050);
                }
            }
        });
        addChild(entryBtn.setX(131).setY(317));

        XRichText ruleText = createRichText();
        ruleText.setText("规则说明");
        ruleText.setTextColor(0xff037237);
        ruleText.setTextSize(14);
        ruleText.setClickable(true);
        ruleText.setClickPadding(15);
        ruleText.measureSize();
        // Raises the same ROLE_RANK_SWITCH event as the rule panel's close button, so each click
        // toggles BossDialog's slide animation.
        ruleText.setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite src) {
                BossEvent.ROLE_RANK_SWITCH.notifyObservers();
            }
        });
        addChild(ruleText.setX(252).setY(321));
    }

    /**
     * Rebuilds the killer name and both award buttons from the current BossMgr snapshot. When the
     * snapshot is null, the section is left empty after the clear.
     */
    public void updateAward() {
        // Clearing first keeps repeated refreshes from stacking duplicate widgets.
        mAwardPanel.removeAllChildren();
        BossMgr bMgr = GameModelMgr.get(BossMgr.class);
        BossMainRoleInfoRsp mainRolePanel = bMgr.getBossMainRoleInfo();
        if (mainRolePanel != null) {
            XRichText name = createRichText();
            name.setTextColor(0xff037237);
            name.setTextSize(12);
            // An empty killer name shows a placeholder instead of blank text.
            if ("".equals(mainRolePanel.killBossAward.roleName)) {
                name.setText("无");
            } else {
                name.setText(mainRolePanel.killBossAward.roleName);
            }
            mAwardPanel.addChild(name.setX(67).setY(14));

            XButton killAward = createButton("res/img00/boss_nr_jishajiangli.png");
            killAward.setClickPadding(0, 10, 40, 10);
            killAward.setShrinkOnClick(true);
            // The kill and rank buttons send the same message, 6064, and differ only in awardType
            // (2 here, 1 for rank).
            killAward.setClickListener(new ClickListener() {

                @Override
                public void onClick(XSprite xSprite) {
                    GetAwardReq req = new GetAwardReq();
                    req.awardType = 2;
                    ServiceMgr.getCommunicator().send(6064, req);
                }
            });
            RoleMgr rMgr = GameModelMgr.get(RoleMgr.class);
            // Enabled only when the kill award is unclaimed and the recorded killer's roleId
            // matches the current role; every other player sees it disabled.
            if (!mainRolePanel.killBossAward.isAward
                    && mainRolePanel.killBossAward.roleId == rMgr.getRoleId()) {
                killAward.setEnabled(true);
            } else {
                killAward.setEnabled(false);
            }
            mAwardPanel.addChild(killAward.setX(137).setY(6));
            XButton rankAward = createButton("res/img00/boss_nr_paimingjiangli.png");
            rankAward.setClickPadding(0, 10, 40, 10);
            rankAward.setShrinkOnClick(true);
            rankAward.setClickListener(new ClickListener() {

                @Override
                public void onClick(XSprite xSprite) {
                    GetAwardReq req = new GetAwardReq();
                    req.awardType = 1;
                    ServiceMgr.getCommunicator().send(6064, req);
                }
            });
            // Enabled only when the rank award is unclaimed, myAward carries a nonzero roleId and
            // isOk is false. updateDes enables the entry button when isOk is true, so the two
            // buttons are never enabled by the same snapshot.
            if (!mainRolePanel.myAward.isAward && mainRolePanel.myAward.roleId != 0
                    && !mainRolePanel.isOk) {
                rankAward.setEnabled(true);
            } else {
                rankAward.setEnabled(false);
            }
            mAwardPanel.addChild(rankAward.setX(228).setY(6));

            XText killDes = createText();
            killDes.setTextColor(0xff037237);
            killDes.setTextSize(12);
            killDes.setText("击杀奖励");
            mAwardPanel.addChild(killDes.setX(171).setY(15));

            XText rankDes = createText();
            rankDes.setTextColor(0xff037237);
            rankDes.setTextSize(12);
            rankDes.setText("排名奖励");
            mAwardPanel.addChild(rankDes.setX(262).setY(15));
        }
    }

    /**
     * A null snapshot leaves the previous text and button state in place rather than clearing
     * them.
     */
    public void updateDes() {
        BossMgr bMgr = GameModelMgr.get(BossMgr.class);
        BossMainRoleInfoRsp mainRolePanel = bMgr.getBossMainRoleInfo();
        if (mainRolePanel != null) {
            mDes.setText(mainRolePanel.mDes.totalDes);
            if (mainRolePanel.isOk) {
                entryBtn.setEnabled(true);
            } else {
                entryBtn.setEnabled(false);
            }
        }
    }

    /**
     * Rebuilds the ranking list: each entry becomes a RoleAwardItem 31 pixels below the previous
     * one, all inside one sprite added to the scroller. An empty list adds an empty sprite.
     */
    public void updateRankRole() {
        mScroller.removeAllChildren();
        BossMgr bMgr = GameModelMgr.get(BossMgr.class);
        BossMainRoleInfoRsp mainRolePanel = bMgr.getBossMainRoleInfo();
        if (mainRolePanel != null) {
            XSprite panel = createSprite();
            int len = mainRolePanel.roleRankList.length;
            for (int i = 0; i < len; i++) {
                BossMainRoleInfo role = mainRolePanel.roleRankList[i];
                final RoleAwardItem rolePpanel = new RoleAwardItem(this);
                // The rank is the index plus one. Odd indexes get the striped background, e.g. i =
                // 1 gives rank 2, y = 31 and striped; i = 2 gives rank 3, y = 62 and plain.
                rolePpanel.update(role, i + 1, (i % 2 != 0));
                panel.addChild(rolePpanel.setY(i * 31));
            }
            mScroller.addChild(panel);
        }
    }

    private void listenToUpdate() {
        listenTo(BossEvent.BOSS_MAIN_UPDATE, new GameObserver<Void>() {

            @Override
            public void update(GameObservable observable, Void data) {
                // The refresh is deferred through post instead of running inside the observer
                // callback. The three updates are independent and each reads the snapshot again.
                post(new Runnable() {

                    @Override
                    public void run() {
                        updateAward();
                        updateDes();
                        updateRankRole();
                    }
                });
            }
        });
    }

    private void listenToAward() {
        listenTo(BossEvent.BOSS_AWARD_UPDATE, new GameObserver<Void>() {

            @Override
            public void update(GameObservable observable, Void data) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        updateAward();
                    }
                });
            }
        });
    }

}
