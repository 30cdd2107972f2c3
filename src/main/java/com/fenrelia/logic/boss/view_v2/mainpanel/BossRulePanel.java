/*
 * Shows the boss start time and rule text, both taken from the mDes of BossMgr's
 * BossMainRoleInfoRsp snapshot and refreshed on BOSS_MAIN_UPDATE. Both strings go through
 * Html.fromHtml, so they may carry HTML markup. The close button does not close anything; it
 * raises ROLE_RANK_SWITCH, the same event as the award panel's rule link, so BossDialog toggles
 * the slide animation.
 */
package com.fenrelia.logic.boss.view_v2.mainpanel;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XScroller;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.boss.model.BossEvent;
import com.fenrelia.logic.boss.model.BossMgr;
import com.fenrelia.logic.boss.model.packet.BossMainRoleInfoRsp;

public class BossRulePanel extends XSprite {
    static final Logger LOG = LoggerFactory.get(BossRulePanel.class);
    private XRichText mBossDes;
    private XRichText mTimeText;

    public BossRulePanel(XSprite creator) {
        super(creator);

        initBgPanel();

        listenToDes();
    }

    public void initBgPanel() {
        addChild(createPanel(1, 286, 352));
        addChild(createPanel(21, 286, 33));
        addChild(createImage("res/img00/boss_biaoti_shenshouguize.png").setX(11).setY(4));
        addChild(createPanel(2, 270, 316).setX(9).setY(31));
        // Raises ROLE_RANK_SWITCH rather than closing, so BossDialog slides the panels back.
        addChild(createButton("res/img01/common_nr_guanbi.png").setShrinkOnClick(true).setX(259)
                .setY(2).setClickPadding(20).setClickListener(new ClickListener() {

                    @Override
                    public void onClick(XSprite xSprite) {
                        BossEvent.ROLE_RANK_SWITCH.notifyObservers();
                    }
                }));

        addChild(createImage("res/img01/common_nr_tiaobian_1.png").scaleWidth(270).setWidth(270)
                .setX(10).setY(84));

        addChild(createText().setTextColor(0xff5f4c00).setTextSize(13).setText("开始时间")
                .setX(20).setY(45));
        addChild(createText().setTextColor(0xff5f4c00).setTextSize(13).setText("神兽规则")
                .setX(20).setY(94));

        mTimeText = createRichText();
        mTimeText.setTextColor(0xff676134);
        mTimeText.setTextSize(13);
        addChild(mTimeText.setX(45).setY(66));

        // The rule text sits in a 247 by 230 scroller, so text longer than that area scrolls
        // instead of overflowing the panel.
        XScroller scroll = createScroller(247, 230);
        mBossDes = createRichText();
        mBossDes.setTextColor(0xff676134);
        mBossDes.setTextSize(13);
        scroll.addChild(mBossDes.setWidth(248));
        addChild(scroll.setX(20).setY(113));
    }

    /**
     * Parses both strings as HTML. When the snapshot is null, the previous texts stay unchanged.
     */
    public void updateDes() {
        BossMgr bMgr = GameModelMgr.get(BossMgr.class);
        BossMainRoleInfoRsp des = bMgr.getBossMainRoleInfo();
        if (des != null) {
            mTimeText.setText(Html.fromHtml(des.mDes.timeDes));
            mBossDes.setText(Html.fromHtml(des.mDes.awardDes));
        }
    }

    private void listenToDes() {
        listenTo(BossEvent.BOSS_MAIN_UPDATE, new GameObserver<Void>() {

            @Override
            public void update(GameObservable observable, Void data) {
                post(new Runnable() {

                    @Override
                    public void run() {
                        updateDes();
                    }
                });
            }
        });
    }

}
