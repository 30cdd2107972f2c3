/*
 * Lays out one row of the score list, 508 units wide, matching the score panel's scroller width.
 * It holds two background patches, a name, a large value, three description texts and an icon. The
 * constructor configures them, and setupUi creates each one and adds it to the container sprite.
 */
package com.fenrelia.logic.__.ui.gen.score;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_score_main_gdk {
    /**
     * Container for this row. setupUi adds all eight created children to it.
     */
    private XSprite _c;

    public final UiInfoPatch hang2;

    public final UiInfoPatch bg;

    public final UiInfoText itemName;

    public final UiInfoText valTxt;

    public final UiInfoText desc1;

    public final UiInfoText desc01;

    public final UiInfoText desc00;

    public final UiInfoImage iconImg;

    public Ui_score_main_gdk(XSprite c) {
        this._c = c;

        // Same image and size as bg, but placed at y 70. That is 7 units below bg's bottom edge at
        // 0 + 63, so this row's container also shows a second patch.
        hang2 = new UiInfoPatch(c);
        hang2.setX(0);
        hang2.setY(70);
        hang2.setScaleX(1f);
        hang2.setScaleY(1f);
        hang2.setWidth(508);
        hang2.setHeight(63);
        hang2.setImageId("res/img03/panel_p19.png");

        bg = new UiInfoPatch(c);
        bg.setX(0);
        bg.setY(0);
        bg.setScaleX(1f);
        bg.setScaleY(1f);
        bg.setWidth(508);
        bg.setHeight(63);
        bg.setImageId("res/img03/panel_p19.png");

        // Width 72 equals four characters at size 18.
        itemName = new UiInfoText(c);
        itemName.setX(14);
        itemName.setY(21);
        itemName.setScaleX(1f);
        itemName.setScaleY(1f);
        itemName.setTextAlign(2);
        itemName.setUnderline(false);
        itemName.setWidth(72);
        itemName.setTextSize(18);
        itemName.setTextColor(0xff35A7FF);
        itemName.setText("技能评分");

        // The largest text here, at size 36 with a border of 3. It spans x 92 to 152, just right
        // of itemName's end at 14 + 72 = 86.
        valTxt = new UiInfoText(c);
        valTxt.setX(92);
        valTxt.setY(11);
        valTxt.setScaleX(1f);
        valTxt.setScaleY(1f);
        valTxt.setTextAlign(1);
        valTxt.setUnderline(false);
        valTxt.setWidth(60);
        valTxt.setTextSize(36);
        valTxt.setTextColor(0xff0CFF00);
        valTxt.setText("100");
        valTxt.setBorderWidth(3);
        valTxt.setBorderColor(0xff0C3E02);

        // The three description texts are centred close to the same x. For desc1, 209 + 176/2 =
        // 297; for desc01, 233 + 128/2 = 297; for desc00, 242 + 112/2 = 298. Each width equals its
        // initial character count times 16 (11, 8 and 7 characters). Their y values of 12, 22 and
        // 32 overlap, so all three are stacked in the same column.
        desc1 = new UiInfoText(c);
        desc1.setX(209);
        desc1.setY(22);
        desc1.setScaleX(1f);
        desc1.setScaleY(1f);
        desc1.setTextAlign(1);
        desc1.setUnderline(false);
        desc1.setWidth(176);
        desc1.setTextSize(16);
        desc1.setTextColor(0xffffffff);
        desc1.setText("所有技能已达到等级上限");

        desc01 = new UiInfoText(c);
        desc01.setX(233);
        desc01.setY(32);
        desc01.setScaleX(1f);
        desc01.setScaleY(1f);
        desc01.setTextAlign(1);
        desc01.setUnderline(false);
        desc01.setWidth(128);
        desc01.setTextSize(16);
        desc01.setTextColor(0xff00ff00);
        desc01.setText("当前技能等级较低");

        desc00 = new UiInfoText(c);
        desc00.setX(242);
        desc00.setY(12);
        desc00.setScaleX(1f);
        desc00.setScaleY(1f);
        desc00.setTextAlign(1);
        desc00.setUnderline(false);
        desc00.setWidth(112);
        desc00.setTextSize(16);
        desc00.setTextColor(0xffffffff);
        desc00.setText("里之霸体可升级");

        // y -1 puts the icon one unit above the row's top edge. x 441 leaves 67 units before the
        // 508-unit row width.
        iconImg = new UiInfoImage(c);
        iconImg.setX(441);
        iconImg.setY(-1);
        iconImg.setScaleX(1f);
        iconImg.setScaleY(1f);
        iconImg.setImageId("res/img01/common_nr_zhuangbeitubiao_5.png");
        iconImg.setFlipX(false);
        iconImg.setFlipY(false);
    }

    /**
     * Attaches the children in written order, from the two patches to the icon, and must run after
     * construction.
     */
    public void setupUi() {
        _c.addChild(hang2.createUi());
        _c.addChild(bg.createUi());
        _c.addChild(itemName.createUi());
        _c.addChild(valTxt.createUi());
        _c.addChild(desc1.createUi());
        _c.addChild(desc01.createUi());
        _c.addChild(desc00.createUi());
        _c.addChild(iconImg.createUi());
    }

}
