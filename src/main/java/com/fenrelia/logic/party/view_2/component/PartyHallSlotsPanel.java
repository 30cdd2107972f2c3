/*
 * Builds one 134 by 245 party card: a framed panel with monster art, monster name, leader level, a
 * party title line, a member count and a layer for the looping monster animation. The constructor
 * creates every child in init and then subscribes to a view-changed event whose handler calls
 * updateView. inflateDate later writes one party's values into the text children that init
 * created, so init must run first. A null party leaves the card in its blank state.
 */
package com.fenrelia.logic.party.view_2.component;

import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.data.GameObservable;
import com.fenrelia.data.GameObserver;
import com.fenrelia.engine.sprite.XAnimation;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.animation.Ani;
import com.fenrelia.engine.sprite.animation.AniFrame;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.call_officers_roll_platform.model.CallOfficersRollPlatformEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.party.model.packet.Party;

public class PartyHallSlotsPanel extends XSprite {
    /**
     * Holds the animations added by inflateDate; each call adds a new animation here.
     */
    private XSprite mAniiLayer;
    private XRichText mPartyName;
    private XText mMonsterNameText;
    private XText mMonsterLevelText;

    private XText mPartyNum;
    static final Logger LOG = LoggerFactory.get(PartyHallSlotsPanel.class);

    public PartyHallSlotsPanel(XSprite creator) {
        super(creator);
        setWidth(134);
        setHeight(245);

        init();

        listenToViewChanged();
    }

    /**
     * 监听自身view的几个事件
     */
    private void listenToViewChanged() {
        // 配置及显示某个配置的监听
        listenTo(CallOfficersRollPlatformEvent.SINGEL_VIEW_CHANGED_EVENT,
                new GameObserver<Void>() {

                    @Override
                    public void update(GameObservable src, Void data) {
                        updateView();
                    }
                });
    }

    void updateView() {

    }

    public void init() {
        // The background panel covers the top 188 pixels; the bottom strip from y 198 holds the
        // party name and the member count.
        addChild(createPanel(35,
                134,
                188).setX(0).setY(0));
        // 上层外框
        addChild(createImage("res/img01/common_huawen.png").setX(3).setY(1));

        // 当前队伍所在层的背景框
        addChild(createImage("res/img04/party_dangqianduiwu_di.png").setX(0)
                .setY(198));

        // 怪兽
        addChild(createImage("res/img04/party_guaiwu_kaiqi.png").setX(10)
                .setY(87));

        // 怪兽名字
        mMonsterNameText = createText();
        mMonsterNameText.setTextColor(0xffff9000).setTextSize(14).setWidth(76)
                .setX(52).setY(20);
        addChild(mMonsterNameText);

        // 等级
        mMonsterLevelText = createText();
        mMonsterLevelText.setTextColor(0xffffffff).setTextSize(14)
                .setBorderWidth(1).setBorderColor(0xff975003).setX(10).setY(21);
        addChild(mMonsterLevelText);

        // 队伍名称
        mPartyName = createRichText();
        // Starts with an empty title, so the card shows no name until inflateDate sets one.
        mPartyName.setTextSize(15).setText(Html.fromHtml("")).setX(8).setY(206);
        addChild(mPartyName);

        // 队伍人数标签
        addChild(createText().setText("人数").setTextSize(15)
                .setTextColor(0xffffee91).setX(32).setY(226));

        // 队伍人数
        mPartyNum = createText();
        mPartyNum.setTextColor(0xffffee91).setTextSize(15).setX(70).setY(226);
        addChild(mPartyNum);

        // 存放动画层的
        mAniiLayer = new XSprite(this);
        mAniiLayer.setX(0).setY(0);
        addChild(mAniiLayer);
    }

    /**
     * Fills the card from one party. The leader name in white plus a yellow suffix makes the
     * title. The monster name takes the colour and border chosen from raids_color_. The level line
     * shows the leader's level, so a leader level of 30 gives Lv30.
     */
    public void inflateDate(Party party) {
        if (party != null) {
            // 队伍名称 详细
            String s = "<font color='#ffffff'>" + party.leader_name_
                    + "</font>";

            mPartyName.setText(Html.fromHtml(s
                    + "<font color='#ffe402'>的队伍</font>"));

            ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);

            // 怪兽名称
            mMonsterNameText.setTextColor(iMgr.getColorFormType(party.raids_color_));
            mMonsterNameText.setText(party.raids_name_);
            mMonsterNameText.setBorderWidth(1);
            mMonsterNameText.setBorderColor(MonsterSlotsPanel
                    .getBorderColor(party.raids_color_));

            // 队长等级
            mMonsterLevelText.setText("Lv" + party.leader_level_);

            // 填入的人数
            int curMembers = party.members_.length;
            // The current count is the length of the members array, so 3 members in a party of 5
            // shows 3/5.
            mPartyNum.setText(curMembers + "/" + party.total_members_);

            // 播放动画，无资源时使用默认动画
            String aniId = party.monster_slots_.monster_.res_id_;

            if (aniId.equals("")) {
                aniId = "res/ani0/djs110201.jta";
            }

            // The animation is placed at (67, 151) inside the animation layer and set to repeat,
            // so it loops until it is removed.
            XAnimation ani = createAnimation();
            mAniiLayer.addChild(ani.setX(67).setY(151));
            ani.play(AniFrame.create(this, aniId).setPlayMode(
                    Ani.PlayMode.REPEAT));
        }
    }
}
