/*
 * Builds a framed list dialog on a given XSprite from two nested patch panels, a title image, a
 * divider, a close image, one button, a pair of arrow images and a scroller area. The constructor
 * sets up nine public descriptors, and setupUi adds their createUi results to the container, with
 * the scroller added last. The scroller is only positioned and sized here and is given no content.
 * Its width of 473 equals the row width in Ui_main_xiaoqipotckgd.
 */
package com.fenrelia.logic.__.ui.gen.main;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoScroller;

public final class Ui_main_xiaoqipotck {
	private XSprite _c;
	public final UiInfoPatch p1_2;
	public final UiInfoPatch p3;
	public final UiInfoImage yaoqing;
	public final UiInfoPatch p4;
	public final UiInfoImage guanbi;
	public final UiInfoButton anniu;
	public final UiInfoImage jiantous;
	public final UiInfoImage jiantoux;
	public final UiInfoScroller gundong;
	public Ui_main_xiaoqipotck(XSprite c) {
		this._c = c;
		{
			// The outer panel spans x 140 to 670 and y 94 to 417. The inner panel p3 spans x 159
			// to 651 and y 124 to 403, an inset of 19 on the left and right.
			p1_2 = new UiInfoPatch(c);
			p1_2.setX(140);
			p1_2.setY(94);
			p1_2.setScaleX(1f);
			p1_2.setScaleY(1f);
			p1_2.setWidth(530);
			p1_2.setHeight(323);
			p1_2.setImageId("res/img03/panel_p1_2.png");
		}
		{
			p3 = new UiInfoPatch(c);
			p3.setX(159);
			p3.setY(124);
			p3.setScaleX(1f);
			p3.setScaleY(1f);
			p3.setWidth(492);
			p3.setHeight(279);
			p3.setImageId("res/img03/panel_p2.png");
		}
		{
			yaoqing = new UiInfoImage(c);
			yaoqing.setX(386);
			yaoqing.setY(106);
			yaoqing.setScaleX(1f);
			yaoqing.setScaleY(1f);
			yaoqing.setImageId("res/img03/main_bt_yaoqing.png");
			yaoqing.setFlipX(false);
			yaoqing.setFlipY(false);
		}
		{
			// Divider at y 356 running from x 160 to 650, one unit inside p3 on each side.
			p4 = new UiInfoPatch(c);
			p4.setX(160);
			p4.setY(356);
			p4.setScaleX(1f);
			p4.setScaleY(1f);
			p4.setWidth(490);
			p4.setHeight(8);
			p4.setImageId("res/img03/panel_p14.png");
		}
		{
			guanbi = new UiInfoImage(c);
			guanbi.setX(625);
			guanbi.setY(99);
			guanbi.setScaleX(1f);
			guanbi.setScaleY(1f);
			guanbi.setImageId("res/img01/common_nr_guanbi.png");
			guanbi.setFlipX(false);
			guanbi.setFlipY(false);
		}
		{
			anniu = new UiInfoButton(c);
			anniu.setX(364);
			anniu.setY(370);
			anniu.setScaleX(1f);
			anniu.setScaleY(1f);
			anniu.setImageId("res/img01/common_nr_anniu_huang_da.png");
			anniu.setTextSize(16);
			anniu.setTextColor(0xffffffff);
			anniu.setText("删除全部");
			anniu.setBorderWidth(1);
			anniu.setBorderColor(0xff833500);
		}
		{
			// jiantous and jiantoux use the same image at the same x of 398. jiantoux sits at y
			// 354 and is flipped vertically, so the two are mirror images of each other.
			jiantous = new UiInfoImage(c);
			jiantous.setX(398);
			jiantous.setY(129);
			jiantous.setScaleX(1f);
			jiantous.setScaleY(1f);
			jiantous.setImageId("res/img01/common_nr_fanyejiantou.png");
			jiantous.setFlipX(false);
			jiantous.setFlipY(false);
		}
		{
			jiantoux = new UiInfoImage(c);
			jiantoux.setX(398);
			jiantoux.setY(354);
			jiantoux.setScaleX(1f);
			jiantoux.setScaleY(1f);
			jiantoux.setImageId("res/img01/common_nr_fanyejiantou.png");
			jiantoux.setFlipX(false);
			jiantoux.setFlipY(true);
		}
		{
			// List area starting at (168, 138) with size 473 by 215, so it ends at y 353, between
			// the arrows at y 129 and 354. Unlike the other descriptors, it is given no image id.
			gundong = new UiInfoScroller(c);
			gundong.setX(168);
			gundong.setY(138);
			gundong.setScaleX(1f);
			gundong.setScaleY(1f);
			gundong.setWidth(473);
			gundong.setHeight(215);
		}
	}
	/**
	 * The scroller is added after every other element. Each call builds and adds all nine elements
	 * again.
	 */
	public void setupUi() {
		_c.addChild(p1_2.createUi());
		_c.addChild(p3.createUi());
		_c.addChild(yaoqing.createUi());
		_c.addChild(p4.createUi());
		_c.addChild(guanbi.createUi());
		_c.addChild(anniu.createUi());
		_c.addChild(jiantous.createUi());
		_c.addChild(jiantoux.createUi());
		_c.addChild(gundong.createUi());
	}
}
