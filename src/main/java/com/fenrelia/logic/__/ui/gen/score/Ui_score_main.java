/*
 * Builds a score panel: an outer patch, an inner patch, a title and close image, the current value
 * label and number, up and down arrows, a divider line, and a scroller for rows. The constructor
 * sets geometry and content only. setupUi later creates each widget and adds it to the container
 * sprite, so it must run after construction.
 */
package com.fenrelia.logic.__.ui.gen.score;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoNumber;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoScroller;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_score_main {
    /**
     * Container passed to the constructor. Each widget is built against it, and setupUi adds all
     * ten created children to it.
     */
    private XSprite _c;

    public final UiInfoPatch p1_2;

    public final UiInfoPatch bgIn;

    public final UiInfoImage title;

    public final UiInfoImage closeBtn;

    public final UiInfoText curDesc;

    public final UiInfoImage shang;

    public final UiInfoImage xia;

    public final UiInfoImage bgLine;

    public final UiInfoNumber forceNum;

    public final UiInfoScroller itemScroll;

    public Ui_score_main(XSprite c) {
        this._c = c;

        // The outer patch spans x 115 to 686 and y 10 to 461. bgIn spans x 135 to 666, an inset of
        // 20 on each side horizontally.
        p1_2 = new UiInfoPatch(c);
        p1_2.setX(115);
        p1_2.setY(10);
        p1_2.setScaleX(1f);
        p1_2.setScaleY(1f);
        p1_2.setWidth(571);
        p1_2.setHeight(451);
        p1_2.setImageId("res/img03/panel_p1_2.png");

        bgIn = new UiInfoPatch(c);
        bgIn.setX(135);
        bgIn.setY(40);
        bgIn.setScaleX(1f);
        bgIn.setScaleY(1f);
        bgIn.setWidth(531);
        bgIn.setHeight(407);
        bgIn.setImageId("res/img03/panel_p18.png");

        title = new UiInfoImage(c);
        title.setX(364);
        title.setY(23);
        title.setScaleX(1f);
        title.setScaleY(1f);
        title.setImageId("res/img04/score_biaoti_zhanlitisheng.png");
        title.setFlipX(false);
        title.setFlipY(false);

        closeBtn = new UiInfoImage(c);
        closeBtn.setX(641);
        closeBtn.setY(15);
        closeBtn.setScaleX(1f);
        closeBtn.setScaleY(1f);
        closeBtn.setImageId("res/img01/common_nr_guanbi.png");
        closeBtn.setFlipX(false);
        closeBtn.setFlipY(false);

        // Width 64 equals four characters at size 16, so the label ends at x 312 + 64 = 376.
        // forceNum starts just after it at x 383, on the same y of 50.
        curDesc = new UiInfoText(c);
        curDesc.setX(312);
        curDesc.setY(50);
        curDesc.setScaleX(1f);
        curDesc.setScaleY(1f);
        curDesc.setTextAlign(2);
        curDesc.setUnderline(false);
        curDesc.setWidth(64);
        curDesc.setTextSize(16);
        curDesc.setTextColor(0xfffdee00);
        curDesc.setText("当前战力");
        curDesc.setBorderWidth(1);
        curDesc.setBorderColor(0xff8B4109);

        shang = new UiInfoImage(c);
        shang.setX(388);
        shang.setY(78);
        shang.setScaleX(1f);
        shang.setScaleY(1f);
        shang.setImageId("res/img01/common_nr_fanyejiantou.png");
        shang.setFlipX(false);
        shang.setFlipY(false);

        // Reuses shang's image with setFlipY(true). shang at y 78 sits above the scroller's top at
        // 88. xia at y 433 sits just below its bottom at 88 + 343 = 431.
        xia = new UiInfoImage(c);
        xia.setX(393);
        xia.setY(433);
        xia.setScaleX(1f);
        xia.setScaleY(1f);
        xia.setImageId("res/img01/common_nr_fanyejiantou.png");
        xia.setFlipX(false);
        xia.setFlipY(true);

        // x 135 matches bgIn's left edge. Only the horizontal scale is changed, so the line
        // stretches sideways and keeps its height.
        bgLine = new UiInfoImage(c);
        bgLine.setX(135);
        bgLine.setY(74);
        bgLine.setScaleX(2.6237624f);
        bgLine.setScaleY(1f);
        bgLine.setImageId("res/img01/common_nr_jintiaobian.png");
        bgLine.setFlipX(false);
        bgLine.setFlipY(false);

        forceNum = new UiInfoNumber(c);
        forceNum.setX(383);
        forceNum.setY(50);
        forceNum.setScaleX(1f);
        forceNum.setScaleY(1f);
        forceNum.setImageId("res/img01/common_nr_zhanli_shuzi_4.png");
        forceNum.setNumber("123456789");
        forceNum.setMapping("0123456789");
        forceNum.setDigitGap(-5);

        // Spans x 146 to 654, inside bgIn's 135 to 666. Its width of 508 equals the row width set
        // in Ui_score_main_gdk.
        itemScroll = new UiInfoScroller(c);
        itemScroll.setX(146);
        itemScroll.setY(88);
        itemScroll.setScaleX(1f);
        itemScroll.setScaleY(1f);
        itemScroll.setWidth(508);
        itemScroll.setHeight(343);
    }

    /**
     * Adds the ten children in written order, from the outer patch to the scroller. Nothing is
     * visible in the container until this runs.
     */
    public void setupUi() {
        _c.addChild(p1_2.createUi());
        _c.addChild(bgIn.createUi());
        _c.addChild(title.createUi());
        _c.addChild(closeBtn.createUi());
        _c.addChild(curDesc.createUi());
        _c.addChild(shang.createUi());
        _c.addChild(xia.createUi());
        _c.addChild(bgLine.createUi());
        _c.addChild(forceNum.createUi());
        _c.addChild(itemScroll.createUi());
    }

}
