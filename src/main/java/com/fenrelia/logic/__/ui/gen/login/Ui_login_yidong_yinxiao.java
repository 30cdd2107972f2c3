/*
 * Builds a dialog layout on a given XSprite from two nested patch panels, a background image, two
 * buttons, a thin patch strip, two texts and two images. As in the other layouts, the constructor
 * only configures ten public descriptors. setupUi then attaches their createUi results to the
 * container in a fixed order, so any change made through the fields must come before setupUi.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_login_yidong_yinxiao {
	private XSprite _c;
	public final UiInfoPatch p1_1;
	public final UiInfoPatch p2_1;
	public final UiInfoImage ditu;
	public final UiInfoButton anniu1;
	public final UiInfoButton anniu;
	public final UiInfoPatch p14;
	public final UiInfoText tishi;
	public final UiInfoText lianjie;
	public final UiInfoImage yinxiaokaiguan;
	public final UiInfoImage biaoti;
	public Ui_login_yidong_yinxiao(XSprite c) {
		this._c = c;
		{
			// Outer panel starting at (218, 93) with size 358 by 334, so it reaches x 576 and y
			// 427. Unlike the image descriptors, patch descriptors take an explicit width and
			// height.
			p1_1 = new UiInfoPatch(c);
			p1_1.setX(218);
			p1_1.setY(93);
			p1_1.setScaleX(1f);
			p1_1.setScaleY(1f);
			p1_1.setWidth(358);
			p1_1.setHeight(334);
			p1_1.setImageId("res/img03/panel_p1_2.png");
		}
		{
			// Inner panel starting at (237, 123) with size 320 by 290, ending at x 557 and y 413.
			// That is an inset of 19 on each side, 30 at the top and 14 at the bottom of the outer
			// panel.
			p2_1 = new UiInfoPatch(c);
			p2_1.setX(237);
			p2_1.setY(123);
			p2_1.setScaleX(1f);
			p2_1.setScaleY(1f);
			p2_1.setWidth(320);
			p2_1.setHeight(290);
			p2_1.setImageId("res/img04/panel_p2_1.png");
		}
		{
			ditu = new UiInfoImage(c);
			ditu.setX(247);
			ditu.setY(136);
			ditu.setScaleX(1f);
			ditu.setScaleY(1f);
			ditu.setImageId("res/img03/login_yidong_nr_ditu.png");
			ditu.setFlipX(false);
			ditu.setFlipY(false);
		}
		{
			// anniu1 and anniu share image, text size, text colour and border colour, and sit on
			// the same row at y 378. Only their x values, 268 and 449, and their labels differ.
			anniu1 = new UiInfoButton(c);
			anniu1.setX(268);
			anniu1.setY(378);
			anniu1.setScaleX(1f);
			anniu1.setScaleY(1f);
			anniu1.setImageId("res/img01/common_nr_anniu_0.png");
			anniu1.setTextSize(16);
			anniu1.setTextColor(0xffffffff);
			anniu1.setText("开启");
			anniu1.setBorderWidth(1);
			anniu1.setBorderColor(0xff003b27);
		}
		{
			anniu = new UiInfoButton(c);
			anniu.setX(449);
			anniu.setY(378);
			anniu.setScaleX(1f);
			anniu.setScaleY(1f);
			anniu.setImageId("res/img01/common_nr_anniu_0.png");
			anniu.setTextSize(16);
			anniu.setTextColor(0xffffffff);
			anniu.setText("关闭");
			anniu.setBorderWidth(1);
			anniu.setBorderColor(0xff003b27);
		}
		{
			// Divider of height 8 spanning x 238 to 556, one unit inside the inner panel's 237 to
			// 557 on each side.
			p14 = new UiInfoPatch(c);
			p14.setX(238);
			p14.setY(361);
			p14.setScaleX(1f);
			p14.setScaleY(1f);
			p14.setWidth(318);
			p14.setHeight(8);
			p14.setImageId("res/img03/panel_p14.png");
		}
		{
			// tishi and lianjie both use setTextAlign(2), with fixed widths of 112 and 78. lianjie
			// sits 24 units above tishi (319 against 343), and tishi sits 18 above the divider at
			// 361.
			tishi = new UiInfoText(c);
			tishi.setX(343);
			tishi.setY(343);
			tishi.setScaleX(1f);
			tishi.setScaleY(1f);
			tishi.setTextAlign(2);
			tishi.setUnderline(false);
			tishi.setWidth(112);
			tishi.setTextSize(16);
			tishi.setTextColor(0xff5f4c00);
			tishi.setText("是否开启音效？");
		}
		{
			lianjie = new UiInfoText(c);
			lianjie.setX(359);
			lianjie.setY(319);
			lianjie.setScaleX(1f);
			lianjie.setScaleY(1f);
			lianjie.setTextAlign(2);
			lianjie.setUnderline(false);
			lianjie.setWidth(78);
			lianjie.setTextSize(16);
			lianjie.setTextColor(0xffb66608);
			lianjie.setText("g.10086.cn");
		}
		{
			// Scaled by 0.9375 on x and 0.9183673 on y, which makes it the only element in this
			// layout with a scale other than 1 and with unequal axes.
			yinxiaokaiguan = new UiInfoImage(c);
			yinxiaokaiguan.setX(375);
			yinxiaokaiguan.setY(272);
			yinxiaokaiguan.setScaleX(0.9375f);
			yinxiaokaiguan.setScaleY(0.9183673f);
			yinxiaokaiguan.setImageId("res/img03/login_yidong_loge.png");
			yinxiaokaiguan.setFlipX(false);
			yinxiaokaiguan.setFlipY(false);
		}
		{
			biaoti = new UiInfoImage(c);
			biaoti.setX(373);
			biaoti.setY(105);
			biaoti.setScaleX(1f);
			biaoti.setScaleY(1f);
			biaoti.setImageId("res/img03/login_yidong_bt_yinxiao.png");
			biaoti.setFlipX(false);
			biaoti.setFlipY(false);
		}
	}
	/**
	 * Adds the outer panel first and the title last, and swapping two lines here swaps those
	 * children's order in _c. Calling it again adds another full set.
	 */
	public void setupUi() {
		_c.addChild(p1_1.createUi());
		_c.addChild(p2_1.createUi());
		_c.addChild(ditu.createUi());
		_c.addChild(anniu1.createUi());
		_c.addChild(anniu.createUi());
		_c.addChild(p14.createUi());
		_c.addChild(tishi.createUi());
		_c.addChild(lianjie.createUi());
		_c.addChild(yinxiaokaiguan.createUi());
		_c.addChild(biaoti.createUi());
	}
}
