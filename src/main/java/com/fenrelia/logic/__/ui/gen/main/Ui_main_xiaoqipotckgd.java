/*
 * Lays out one entry on a given XSprite in local coordinates starting at 0, from two background
 * patches of 473 by 67, an icon, two texts and two buttons. The constructor fills seven public
 * descriptors with positions, sizes, images and literal texts. setupUi then attaches their
 * createUi results to the container, and the texts can be replaced through the public fields
 * before that call. The 473 width matches the scroller in Ui_main_xiaoqipotck.
 */
package com.fenrelia.logic.__.ui.gen.main;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_main_xiaoqipotckgd {
	private XSprite _c;
	public final UiInfoPatch hang2;
	public final UiInfoPatch p1;
	public final UiInfoImage tubiao;
	public final UiInfoText shijian;
	public final UiInfoText neirong;
	public final UiInfoButton anniujujue;
	public final UiInfoButton anniutongyi;
	public Ui_main_xiaoqipotckgd(XSprite c) {
		this._c = c;
		{
			// Second background strip at y 74, below p1's span of 0 to 67, leaving a gap of 7. No
			// icon, text or button is placed on it, because all of their y values fall within p1.
			hang2 = new UiInfoPatch(c);
			hang2.setX(0);
			hang2.setY(74);
			hang2.setScaleX(1f);
			hang2.setScaleY(1f);
			hang2.setWidth(473);
			hang2.setHeight(67);
			hang2.setImageId("res/img03/panel_p16.png");
		}
		{
			p1 = new UiInfoPatch(c);
			p1.setX(0);
			p1.setY(0);
			p1.setScaleX(1f);
			p1.setScaleY(1f);
			p1.setWidth(473);
			p1.setHeight(67);
			p1.setImageId("res/img03/panel_p16.png");
		}
		{
			tubiao = new UiInfoImage(c);
			tubiao.setX(10);
			tubiao.setY(6);
			tubiao.setScaleX(1f);
			tubiao.setScaleY(1f);
			tubiao.setImageId("res/img01/common_tubiao_biaochuan.png");
			tubiao.setFlipX(false);
			tubiao.setFlipY(false);
		}
		{
			// Both texts use text size 15 and setTextAlign(2). shijian sits at (72, 15) with width
			// 66, and neirong sits at (78, 32) with width 240. Both strings are literals that a
			// caller can replace through the fields.
			shijian = new UiInfoText(c);
			shijian.setX(72);
			shijian.setY(15);
			shijian.setScaleX(1f);
			shijian.setScaleY(1f);
			shijian.setTextAlign(2);
			shijian.setUnderline(false);
			shijian.setWidth(66);
			shijian.setTextSize(15);
			shijian.setTextColor(0xffc86c00);
			shijian.setText("【20:00】");
		}
		{
			neirong = new UiInfoText(c);
			neirong.setX(78);
			neirong.setY(32);
			neirong.setScaleX(1f);
			neirong.setScaleY(1f);
			neirong.setTextAlign(2);
			neirong.setUnderline(false);
			neirong.setWidth(240);
			neirong.setTextSize(15);
			neirong.setTextColor(0xff5f4c00);
			neirong.setText("仙传邀请你加入盟会，有红烧小白兔");
		}
		{
			// Both buttons are on y 20, with anniutongyi at x 344, 69 units left of anniujujue at
			// 413. They differ in image, label and border colour.
			anniujujue = new UiInfoButton(c);
			anniujujue.setX(413);
			anniujujue.setY(20);
			anniujujue.setScaleX(1f);
			anniujujue.setScaleY(1f);
			anniujujue.setImageId("res/img01/common_naniu_sousuohong.png");
			anniujujue.setTextSize(15);
			anniujujue.setTextColor(0xffffffff);
			anniujujue.setText("拒绝");
			anniujujue.setBorderWidth(1);
			anniujujue.setBorderColor(0xff8d2e00);
		}
		{
			anniutongyi = new UiInfoButton(c);
			anniutongyi.setX(344);
			anniutongyi.setY(20);
			anniutongyi.setScaleX(1f);
			anniutongyi.setScaleY(1f);
			anniutongyi.setImageId("res/img01/common_naniu_sousuo.png");
			anniutongyi.setTextSize(15);
			anniutongyi.setTextColor(0xffffffff);
			anniutongyi.setText("同意");
			anniutongyi.setBorderWidth(1);
			anniutongyi.setBorderColor(0xff003b27);
		}
	}
	/**
	 * Adds both background strips before the icon, texts and buttons, and reordering these lines
	 * changes the children's order in _c. Each call adds a new set.
	 */
	public void setupUi() {
		_c.addChild(hang2.createUi());
		_c.addChild(p1.createUi());
		_c.addChild(tubiao.createUi());
		_c.addChild(shijian.createUi());
		_c.addChild(neirong.createUi());
		_c.addChild(anniujujue.createUi());
		_c.addChild(anniutongyi.createUi());
	}
}
