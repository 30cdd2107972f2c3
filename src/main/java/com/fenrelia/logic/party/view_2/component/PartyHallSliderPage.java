/*
 * Lays out up to four party slots in a row for the party hall list and turns a tap on a filled
 * slot into a join request. The constructor stores the party array and builds the slots at once,
 * so the array must be ready before construction. Each filled slot carries its party id as an int
 * tag, which the shared click listener reads back when it sends the request.
 */
package com.fenrelia.logic.party.view_2.component;

import android.graphics.Point;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.party.model.packet.JoinPartyReq;
import com.fenrelia.logic.party.model.packet.Party;

/**
 * 组队历练首页——组队历练列表 组件<br/>
 * 每个slots都包括1.玩家名称 2.创建的队伍名称 3.队伍的当前人数/总人数 4.创建队伍所挑战的虚假人物或者怪物精灵
 */
public class PartyHallSliderPage extends XSprite {
    /**
     * Slot origins are 144 pixels apart, which fits the 134-wide slot panels with a 10-pixel gap;
     * the array length fixes the slot count at four.
     */
    private static final Point POINT[] = { new Point(0, 0),
            new Point(144, 0), new Point(288, 0), new Point(432, 0) };

    static final Logger LOG = LoggerFactory.get(PartyHallSliderPage.class);
    private Party[] mPartyArray;

    public PartyHallSliderPage(XSprite creator, Party partyArray[]) {
        super(creator);

        mPartyArray = partyArray;

        init();
    }

    @Override
    public XSprite measureSize() {
        setWidth(567);
        setHeight(278);

        return this;
    }

    private void init() {
        int len = 0;
        if (mPartyArray != null) {
            len = mPartyArray.length;
        }

        // Four slots are always added; with a null array or fewer parties the rest stay blank and
        // unclickable, and parties past the fourth are not shown.
        for (int i = 0; i < POINT.length; i++) {
            PartyHallSlotsPanel hallSlots = new PartyHallSlotsPanel(this);

            if (i < len) {
                hallSlots.inflateDate(mPartyArray[i]);
                hallSlots.setTagInt(mPartyArray[i].id_);
                hallSlots.setClickable(true).setShrinkOnClick(true)
                        .setClickListener(CLICK_LISTENER);
            }

            addChild(hallSlots.setX(POINT[i].x).setY(POINT[i].y));
        }
    }

    private final ClickListener CLICK_LISTENER = new ClickListener() {

        @Override
        public void onClick(XSprite src) {
            int partyId = src.getTagInt();

            ServiceMgr.getRenderer().waitBegin();

            JoinPartyReq req = new JoinPartyReq();
            req.mPartyId = partyId;

            // 申请加入队伍
            ServiceMgr.getCommunicator().send(12331, req);
        }
    };
}
