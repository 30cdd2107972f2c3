/*
 * One row of the daily gift list: a day label, up to three reward item icons and a claim button
 * whose look follows the gift's status in SvdaysGiftMgr. The constructor builds the fixed parts
 * and hides the highlight, glow and claimed images. setTemplate then sets the day, adds the item
 * icons and shows or hides parts by status. Pressing the claim button sends a GetGiftReq carrying
 * the row's day on message 11504 and enters a wait state.
 */
package com.fenrelia.logic.svdaysgift.view.component;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XImage;
import com.fenrelia.engine.sprite.XNumber;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.logic.onoffline.view_v2.component.ItemView;
import com.fenrelia.logic.prop.model.PropsMgr;
import com.fenrelia.logic.svdaysgift.model.SvdaysGiftMgr;
import com.fenrelia.logic.svdaysgift.model.packet.GetGiftReq;
import com.fenrelia.logic.svdaysgift.model.structure.SvdaysGiftItemInfo;
import com.fenrelia.logic.svdaysgift.model.structure.SvdaysGiftTemplate;

public class GiftEntryView extends XSprite {
    static final Logger LOG = LoggerFactory.get(GiftEntryView.class);

    /**
     * Per-slot positions for the item icons. Only the first two values of each entry, x and y, are
     * read here, and there are three slots, so at most three items are shown.
     */
    static final int[][] ITEM_POS = { { 81, 8, 84, 11 }, { 136, 8, 139, 11 },
            { 190, 8, 193, 11 } };

    /**
     * Highlight panel, made visible only when the gift is claimable and its day is the current
     * day.
     */
    private XSprite _bgSelected = createPanel(41, 356, 58);
    private XNumber _dayNum;
    private XImage _bgFaguang;
    private XButton _btnObtain;
    private XImage _bgYilingqu;

    public GiftEntryView(XSprite creator) {
        super(creator);

        addChild(_bgSelected);
        _bgSelected.setVisible(false);

        addChild(createText().setText("第").setTextSize(17).setTextColor(0xfffdf2a6)
                .setX(11).setY(23));
        _dayNum = createNumber("res/img01/common_nr_zhanli_shuzi_4.png");
        addChild(_dayNum);
        // The mapping string assigns one glyph in the number image to each digit. The negative gap
        // pulls adjacent digits 4 pixels closer.
        _dayNum.setMapping("0123456789").setDigitGap(-4).setX(27).setY(22);
        addChild(createText().setText("天").setTextSize(17).setTextColor(0xfffdf2a6)
                .setX(44).setY(23));

        _bgFaguang = createImage("res/img00/activity_anniu_faguang.png");
        addChild(_bgFaguang);
        _bgFaguang.setX(254).setY(7).setVisible(false);

        _btnObtain = createButton("res/img01/common_nr_anniu_huang_da.png");
        addChild(_btnObtain);
        _btnObtain.setBorderWidth(1).setBorderColor(0xff843500).setTextSize(17)
                .setTextColor(0xffffffff).setText("领取").setX(262).setY(16);

        _bgYilingqu = createImage("res/img01/common_nr_yilingqu.png");
        addChild(_bgYilingqu);
        _bgYilingqu.setX(272).setY(6).setVisible(false);
    }

    /**
     * The dialog calls this once per row, right after construction. The listener captures temp, so
     * the request always carries this row's day.
     */
    public void setTemplate(final SvdaysGiftTemplate temp) {
        _dayNum.setNumber(temp.day);

        _btnObtain.setClickPadding(20).setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite source) {
                GetGiftReq req = new GetGiftReq();
                req.day = temp.day;
                ServiceMgr.getCommunicator().send(11504, req);
                waitBegin();
            }
        });
        // The button starts disabled. Only status 1 enables it further down, so every other status
        // leaves it unpressable.
        _btnObtain.setEnabled(false);

        SvdaysGiftMgr svMgr = GameModelMgr.get(SvdaysGiftMgr.class);
        // The current day is compared with the row's day only to decide whether the highlight
        // panel shows.
        final byte curDay = svMgr.getCurrentDay();
        byte status = svMgr.getGiftStatus(temp.day);

        ItemMgr iMgr = GameModelMgr.get(ItemMgr.class);
        // A template with four items shows only its first three, and one with a single item shows
        // one.
        int n = Math.min(temp.items.length, ITEM_POS.length);
        for (int i = 0; i < n; i++) {
            SvdaysGiftItemInfo itemInfo = temp.items[i];
            final ItemTemplate itemTemp = iMgr.getItemTemplate(itemInfo.itemId);

            ItemView iv = new ItemView(this);
            iv.setIcon(itemTemp.icon);
            iv.setAmount(itemInfo.amount);
            iv.scaleX(0.7f, 0);
            iv.scaleY(0.7f, 0);
            iv.setX(ITEM_POS[i][0]).setY(ITEM_POS[i][1]);
            // Items of an already claimed gift (status 2) are drawn in grayscale.
            if (status == 2) {
                iv.setGrayscale(true);
            }
            iv.measureSize();
            iv.setClickable(true);
            // Tapping an icon opens that item's details through PropsMgr, keyed by the captured
            // item template id.
            iv.setClickListener(new ClickListener() {

                @Override
                public void onClick(XSprite source) {
                    PropsMgr pMgr = GameModelMgr.get(PropsMgr.class);
                    pMgr.showItemSet(itemTemp.id);
                }
            });

            addChild(iv);
        }

        /*
         * <ul> <li>1-可领取</li> <li>2-已领取</li> </ul>
         */
        if (status == 1) {
            // A claimable row always gets the glow and an enabled button, but it gets the
            // highlight panel only when its day is today. For example, a claimable day 3 shown
            // while today is day 5 has no highlight.
            if (curDay == temp.day) {
                _bgSelected.setVisible(true);
            }
            _bgFaguang.setVisible(true);
            _btnObtain.setEnabled(true);
        } else if (status == 2) {
            // For a claimed row the button is hidden and the claimed image replaces it. Any status
            // other than 1 or 2 keeps the disabled button with nothing extra.
            _btnObtain.setVisible(false);
            _bgYilingqu.setVisible(true);
        }
    }

}
