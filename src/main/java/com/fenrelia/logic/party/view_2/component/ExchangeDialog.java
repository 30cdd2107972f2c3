/*
 * Shows the rewards of a completed exchange as a dialog: fixed background panels and labels, then
 * copper and lingqi amounts and reward item names read from the ExchangeInfo PartyMgr holds at
 * construction time. Currency entries fill two text fields by key. Item entries are expanded by
 * count into at most six rich-text labels placed at POINT. Both buttons only close the dialog and
 * send nothing.
 */
package com.fenrelia.logic.party.view_2.component;

import android.graphics.Point;
import android.text.Html;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XButton;
import com.fenrelia.engine.sprite.XDialog;
import com.fenrelia.engine.sprite.XRichText;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.engine.sprite.XText;
import com.fenrelia.engine.sprite.XWindow;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.party.model.PartyMgr;
import com.fenrelia.logic.party.model.packet.ExchangeInfo;

public class ExchangeDialog extends XDialog {

    /**
     * Label positions in reading order, two columns (x 59 and 190) over three rows 23 pixels
     * apart; their count caps how many reward labels are shown.
     */
    private static final Point[] POINT = new Point[] {
            new Point(59, 141), new Point(190, 141), new Point(59, 164), new Point(190, 164),
            new Point(59, 187), new Point(190, 187), };
    static final Logger LOG = LoggerFactory.get(ExchangeDialog.class);

    private XText mCopperText;
    private XText mLingqiText;

    /**
     * init runs after super(parent) has returned, so instance field initializers such as
     * CONFIRM_CLICKED are already set when init wires them to buttons.
     */
    public ExchangeDialog(XWindow parent) {
        super(parent);
        init();
        centerToWindow();
    }

    private void init() {
        addChild(createPanel(27, 355, 260));
        addChild(createPanel(42, 313, 235).setX(21).setY(13));
        addChild(createPanel(18, 293, 30).setX(31).setY(84));
        addChild(createPanel(18, 293, 89).setX(31).setY(116));
        addChild(createPanel(20, 311, 8).setX(22).setY(204));
        addChild(createImage("res/img04/party_duihuanchenggong.png").setX(97).setY(15));
        addChild(createText().setText("获得").setTextSize(18).setTextColor(0xff2f1f00).setX(160)
                .setY(62));
        addChild(createText().setText("铜钱").setTextSize(15).setTextColor(0xfffff265)
                .setBorderWidth(1).setBorderColor(0xff7a3100).setX(40).setY(91));
        addChild(createImage("res/img01/common_nr_tongqian.png").setX(77).setY(90));
        // Starts at "0" and keeps it when no currency entry has key 0, or when no ExchangeInfo is
        // present.
        mCopperText = createText();
        mCopperText.setText("0").setTextSize(15).setTextColor(0xffc86c00).setX(99).setY(92);
        addChild(mCopperText);
        addChild(createText().setText("灵气").setTextSize(15).setTextColor(0xfffff265)
                .setBorderWidth(1).setBorderColor(0xff7a3100).setX(186).setY(91));
        addChild(createImage("res/img01/common_nr_lingqi.png").setX(218).setY(83));
        mLingqiText = createText();
        mLingqiText.setText("0").setTextSize(15).setTextColor(0xffc86c00).setX(248).setY(92);
        addChild(mLingqiText);
        addChild(createText().setText("法宝碎片").setTextSize(15).setTextColor(0xfffff265)
                .setBorderWidth(1).setBorderColor(0xff7a3100).setX(147).setY(120));
        PartyMgr partyMgr = GameModelMgr.get(PartyMgr.class);
        ExchangeInfo exchangeInfo = partyMgr.getExchangeInfo();
        if (exchangeInfo != null) {
            for (int j = 0; j < exchangeInfo.mRewardsCurrency.length; j++) {
                // Key 0 goes to copper and key 4 to lingqi; other keys are ignored, and if a key
                // repeats, the last entry's value is what stays shown.
                switch (exchangeInfo.mRewardsCurrency[j].key_) {
                case 0:
                    mCopperText.setText("" + exchangeInfo.mRewardsCurrency[j].values_);
                    break;
                case 4:
                    mLingqiText.setText("" + exchangeInfo.mRewardsCurrency[j].values_);
                    break;
                default:
                    break;
                }
            }
            // Counts labels placed so far across all items; it serves both as the POINT index and
            // as the stop condition.
            int item = 0;
            for (int i = 0; i < exchangeInfo.mRewardsItem.length; i++) {
                if (item + 1 > POINT.length) {
                    break;
                }
                // Each item is shown once per unit of values_. With counts 2 and 5, the first item
                // fills positions 0–1 and the second fills 2–5, and its fifth copy is dropped
                // because item reached 6. A count of 0 or less adds nothing.
                for (int j = 0; j < exchangeInfo.mRewardsItem[i].values_ && item < POINT.length; j++) {
                    // The item name (key_) is wrapped in a font tag whose color comes from color_
                    // through getColorFormType, then parsed with Html.fromHtml into the rich text.
                    String res = ("<font color='"
                            + getColorFormType(exchangeInfo.mRewardsItem[i].color_) + "'>"
                            + exchangeInfo.mRewardsItem[i].key_ + "</font>");
                    XRichText beginText = createRichText();
                    beginText.setTextSize(14).setTextColor(0xff646161)
                            .setText(Html.fromHtml("" + res)).setX(POINT[item].x)
                            .setY(POINT[item].y);
                    addChild(beginText);
                    item++;
                }

            }
        }

        XButton btn = createButton("res/img01/common_nr_anniu_xiao.png");
        btn.setShrinkOnClick(true);
        btn.setTextSize(15);
        btn.setTextColor(0xffffffff);
        btn.setText("确定");
        btn.setBorderWidth(1);
        btn.setBorderColor(0xff014b1d);
        btn.setClickListener(CONFIRM_CLICKED);
        addChild(btn.setX(143).setY(218));

        btn = createButton("res/img01/common_nr_guanbi.png");
        btn.setClickPadding(20);
        btn.setClickListener(new ClickListener() {

            @Override
            public void onClick(XSprite xSprite) {
                close();
            }
        });
        addChild(btn.setShrinkOnClick(true).setX(310).setY(4));
    }

    /**
     * Maps color grades 0 through 6 to fixed hex strings; any other value, negatives included,
     * falls through to "0x7b7b7b".
     */
    public static String getColorFormType(int color) {
        return color == 0 ? "0x646161"
                : 1 == color ? "0x1f8d01"
                        : 2 == color ? "0x3f50f3"
                                : 3 == color ? "0xa002bd"
                                        : 4 == color ? "0xd86100"
                                                : 5 == color ? "0xfff000"
                                                        : 6 == color ? "0xf2000b" : "0x7b7b7b";

    }

    private final ClickListener CONFIRM_CLICKED = new ClickListener() {
        @Override
        public void onClick(XSprite xSprite) {
            close();
        }
    };

}
