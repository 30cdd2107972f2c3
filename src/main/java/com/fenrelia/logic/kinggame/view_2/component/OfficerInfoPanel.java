/*
 * Officer ranking panel with a salary button. The constructor builds the static background once
 * and registers for STATE_OFFICER_INFO_INIT_RESET. Each event rebuilds the rows inside xDataLayer
 * from the StateOfficerItem held by KingGameGameMgr. The rows layer stays empty until the first
 * event arrives. The salary button sends packet 12721 with no payload and does not change the
 * panel itself.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.StateOfficerItem;
import com.fenrelia.logic.kinggame.model.structure.GameTimeEvent;
import com.fenrelia.logic.kinggame.model.structure.OfficerInfoItem;

/**
 * 国王战官职信息面板类，查看官职排名并领取俸禄
 */
public class OfficerInfoPanel extends XSprite {

    static final Logger LOG = LoggerFactory.get(OfficerInfoPanel.class);

    /**
     * 数据图层
     */
    public XSprite xDataLayer;

    /**
     * 国王战官职信息面板初始化.
     */
    public OfficerInfoPanel(XSprite parent) {
        super(parent);
        // initBackgd creates xDataLayer, which the update handler clears, so it must run before
        // the listener is registered.
        initBackgd();
        UpdateStateOfficerInfo();
    }

    /**
     * 监听官职数据更新.
     */
    private void UpdateStateOfficerInfo() {
        listenTo(GameTimeEvent.STATE_OFFICER_INFO_INIT_RESET,
                new GameObserver<Void>() {
                    @Override
                    public void update(GameObservable src, Void data) {
                        updateOfficerInfoView();
                    }

                });
    }

    /**
     * 初始化背景.
     */
    private void initBackgd() {

        addChild(
                createPanel(24, 782, 440).setX(7)
                        .setY(32));

        addChild(createImage("res/img03/king_bj_biaoti.png").setX(17).setY(
                36));
        addChild(createText()
                .setTextSize(16).setTextColor(0xFFFFD373).setText(
                        "每天12点更新政绩排名，政绩越高，俸禄越高").setX(21).setY(435));

        XButton getGoldsBtn = createButton("res/img01/common_nr_anniu_huang_da.png");

        addChild(getGoldsBtn);
        getGoldsBtn.setText("领取俸禄").setTextColor(0xFFFFFFFF).setTextSize(15)
                .setBorderWidth(1).setX(672).setY(431).setShrinkOnClick(true);

        getGoldsBtn.setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite source) {
                ServiceMgr.getCommunicator().send(
                        12721);
            }

        });

        // Added after every background element.
        xDataLayer = new XSprite(this);
        xDataLayer.setX(0).setY(0);
        addChild(xDataLayer);

    }

    /**
     * 更新官职面板数据.
     */
    private void updateOfficerInfoView() {

        // Old rows are dropped before new ones are added, so repeated events do not stack
        // duplicates.
        xDataLayer.removeAllChildren();

        /* 重置数据块内容 */
        KingGameGameMgr gameMgr = GameModelMgr
                .get(KingGameGameMgr.class);
        // Read fresh on every event, and its officerInfo array sets the row count.
        StateOfficerItem initOfficerData = gameMgr
                .getStateOfficerItem();

        // Rows are 36 px apart starting at y 100. For example, i = 3 puts the text at 208 and its
        // mask at 203.
        for (int i = 0; i < initOfficerData.officerInfo.length; i++) {
            int y = i * 36 + 100;
            OfficerInfoItem tmp = initOfficerData.officerInfo[i];

            /** 隔行刷暗 */
            int y1 = i * 36 + 95;
            // Odd rows get a 762 by 30 mask whose ARGB alpha is 0x80, giving alternating dark
            // stripes.
            if (i % 2 == 1) {
                XSprite coverImage = createMask(0x80203C33,
                        762, 30);
                xDataLayer.addChild(coverImage
                        .setX(19).setY(y1));
            }

            XText officerName = createText();
            officerName.setTextSize(16).setTextColor(0xFFFFFAAA).setText(
                    tmp.officerName).setX(60).setY(y);
            xDataLayer.addChild(officerName);

            XText roleName = createText();
            roleName.setTextSize(16).setTextColor(0xFFFFFAAA).setText(
                    tmp.roleName).setX(190).setY(y);
            xDataLayer.addChild(roleName);

            XText rangking = createText();
            rangking.setTextSize(16).setTextColor(0xFFFFFAAA).setText(
                    tmp.ranking).setX(350).setY(y);
            xDataLayer.addChild(rangking);

            XText advancedTxt = createText();
            // Shown as the current contribute value over officerAdvancedContribute, for example
            // 120/300.
            advancedTxt.setTextSize(16).setTextColor(0xFFFFFAAA).setText(
                    tmp.contribute + "/"
                            + tmp.officerAdvancedContribute)
                    .setX(490).setY(y);
            xDataLayer.addChild(advancedTxt);
            xDataLayer.addChild(createImage(
                    "res/img01/common_nr_yuanbao_1.png").setX(690)
                    .setY(y));

            XText getGolds = createText();
            getGolds.setTextSize(16).setTextColor(0xFFFFFAAA).setText(
                    tmp.getGolds).setX(718).setY(y);
            xDataLayer.addChild(getGolds);

            /* 设置第一名的字体颜色 */
            if (i == 0) {
                officerName.setTextColor(0xFFF79D00);
                roleName.setTextColor(0xFFF79D00);
                rangking.setTextColor(0xFFF79D00);
                advancedTxt.setTextColor(0xFFF79D00);
                getGolds.setTextColor(0xFFF79D00);
            }
            /* 设置第六名之后的字体颜色 */
            if (i > 4) {
                officerName.setTextColor(0xFFFFFFFF);
                roleName.setTextColor(0xFFFFFFFF);
                rangking.setTextColor(0xFFFFFFFF);
                advancedTxt.setTextColor(0xFFFFFFFF);
                getGolds.setTextColor(0xFFFFFFFF);
            }

        }
    }
}
