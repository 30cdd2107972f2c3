/*
 * Builds a fixed-layout dialog for boosting one selected player, taking every value from the
 * BoostInfoSelected held by KingGameGameMgr. It shows the player's frame, portrait, job icon, name
 * and faction, the copper cost of boosting and the copper reward, then adds a boost button and a
 * close button. When clicked, the boost button reads the manager's current selection again and
 * passes its ranking and role id to boostAction. boostAction sends the request through the shared
 * communicator.
 */
package com.fenrelia.logic.kinggame.view_2.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.kinggame.model.KingGameGameMgr;
import com.fenrelia.logic.kinggame.model.packet.DispatchBoostReq;
import com.fenrelia.logic.kinggame.model.structure.BoostInfoSelected;
import com.fenrelia.logic.partner.model.PartnerMgr;
import com.fenrelia.logic.partner.model.structure.PartnerType;

public class BoostInitDialog extends XDialog {

    public BoostInitDialog(XWindow window) {
        super(window);
        init();
        this.centerToWindow();
    }

    public void init() {
        this.addChild(createPanel(27, 356, 262));
        addChild(createPanel(42, 314, 240).setX(22).setY(14));

        // A selection must already be set on KingGameGameMgr when the dialog is built, because its
        // fields are read at once. The partner type is looked up from the selected role type id
        // and star.
        KingGameGameMgr gameMgr = GameModelMgr.get(KingGameGameMgr.class);
        BoostInfoSelected boostInitInfo = gameMgr.getBoostInfoSelected();

        PartnerMgr partnerMgr = GameModelMgr.get(PartnerMgr.class);
        PartnerType partnerType = partnerMgr.getPartnerType(boostInitInfo.roleTypeId, boostInitInfo.roleStar);

        // Frame and portrait share the same corner (27, 24). The frame is scaled to 68 px square
        // and the portrait to 0.49 of its size, so the portrait lies within the frame.
        XImage bigTXBD = createImage("res/img01/common_nr_bj_datouxiang.png");
        bigTXBD.setX(27).setY(24).scaleWidth(68).scaleHeight(68);
        addChild(bigTXBD);

        XImage tmpImage = createImage(partnerType.portraitId);
        tmpImage.setX(27).setY(24).scaleX(0.49f, 0).scaleY(0.49f, 0);
        addChild(tmpImage);

        // The job icon sits slightly offset from the frame at three quarters of its size, in the
        // same way the bracket panel draws its slots.
        XImage jobImage = createImage(partnerMgr.getJobIcon(partnerType.job));
        jobImage.setX(32).setY(18).scaleX(0.75f, 0).scaleY(0.75f, 0);
        addChild(jobImage);

        XText nameText = createText();
        nameText.setTextSize(16).setTextColor(0xff037237).setText(boostInitInfo.boostGamerName)
                .setX(160).setY(43);
        this.addChild(nameText);

        XText stateTypeText = createText();
        stateTypeText.setTextSize(16).setTextColor(0xff5f4c00).setText("阵营").setX(250).setY(44);
        this.addChild(stateTypeText);

        // stateType values 1, 2 and 3 each pick a faction label. Any other value leaves the label
        // as an empty string.
        String s = "";
        if (boostInitInfo.stateType == 1) {
            s = "仙庭";
        } else if (boostInitInfo.stateType == 2) {
            s = "魔尊";
        } else if (boostInitInfo.stateType == 3) {
            s = "灵皇";
        }
        XText stateTypeText2 = createText();
        stateTypeText2.setTextSize(16).setTextColor(0xffc86c00).setText(s).setX(286).setY(44);
        this.addChild(stateTypeText2);

        XText tmpText = createText();
        tmpText.setTextSize(16).setTextColor(0xfffffc00).setText("当前倍率 2")
                .setBorderWidth(1).setBorderColor(0xff653e00).setX(114).setY(74);
        this.addChild(tmpText);

        XSprite pricePanel = createPanel(6, 295, 48).setX(30).setY(106);
        this.addChild(pricePanel);

        XText tmpText2 = createText();
        tmpText2.setTextSize(15).setTextColor(0xff2f1f00).setText("助威需花费").setX(39).setY(121);
        this.addChild(tmpText2);

        XImage coinYBD = createImage("res/img01/common_nr_tongqian.png");
        coinYBD.setX(162).setY(120);
        this.addChild(coinYBD);

        XText tmpText3 = createText();
        tmpText3.setTextSize(13).setTextColor(0xff676134).setText("铜钱  " + boostInitInfo.costCoppersForBoost)
                .setX(185).setY(121);
        this.addChild(tmpText3);

        XSprite pricePanel2 = createPanel(37, 295, 48).setX(30).setY(159);
        this.addChild(pricePanel2);

        XText Text2 = createText();
        Text2.setTextSize(15).setTextColor(0xff2f1f00).setText("晋级可获得").setX(39).setY(175);
        this.addChild(Text2);

        XImage coinYBD2 = createImage("res/img01/common_nr_tongqian.png");
        coinYBD2.setX(162).setY(173);
        this.addChild(coinYBD2);

        // The reward line shows twice the boost cost, so a cost of 500 coppers is shown as 1000.
        XText Text3 = createText();
        Text3.setTextSize(13).setTextColor(0xff676134)
                .setText("铜钱  " + boostInitInfo.costCoppersForBoost * 2).setX(185).setY(178);
        this.addChild(Text3);

        XSprite joinInstruction = createPanel(20, 312, 8).setX(22).setY(207);
        this.addChild(joinInstruction);

        XButton boost4thbtn = createButton("res/img01/common_nr_anniu_xiao.png");
        boost4thbtn.setText("助威");
        boost4thbtn.setClickPadding(20);
        boost4thbtn.setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite p) {
                // The selection is read again at click time instead of reusing the one that built
                // the dialog, so the request uses whatever the manager holds when the button is
                // pressed.
                KingGameGameMgr tmpGameMgr = GameModelMgr.get(KingGameGameMgr.class);
                BoostInfoSelected tmpBoostInitInfo = tmpGameMgr.getBoostInfoSelected();
                int ranking = tmpBoostInitInfo.ranking;
                boostAction(ranking, tmpBoostInitInfo.roleId);
            }
        });
        this.addChild(boost4thbtn.setShrinkOnClick(true).setX(143).setY(221));

        XButton btn = createButton("res/img01/common_nr_guanbi.png");
        btn.setClickPadding(10);
        btn.setClickListener(new ClickListener() {
            @Override
            public void onClick(XSprite p) {
                BoostInitDialog.this.close();
            }
        });
        this.addChild(btn.setShrinkOnClick(true).setX(310).setY(4));
    }

    /**
     * Sends a DispatchBoostReq with message id 12702 only when the role id is non-zero. With a
     * role id of 0 nothing is sent.
     */
    public void boostAction(int ranking, long select_roleid) {
        if (select_roleid != 0l) {
            DispatchBoostReq tmpBoostReq = new DispatchBoostReq();
            tmpBoostReq.ranking = ranking;
            tmpBoostReq.boostRoleId = select_roleid;
            ServiceMgr.getCommunicator().send(12702, tmpBoostReq);
        }
    }

    static final Logger LOG = LoggerFactory.get(BoostInitDialog.class);
}
