/*
 * Builds a fixed dialog on the container sprite passed in: four stretched panel patches, two text
 * buttons, a title image and three text blocks. The constructor only sets up the descriptors and
 * stores the container. The patches get an explicit width and height, the buttons get text and a
 * border, and the texts get size, color and width. setupUi then turns each descriptor into a node
 * with createUi and adds it to _c. The same panel geometry and button positions appear in
 * Ui_login_yidong_tishi.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_login_yidong_guanyu {
	private XSprite _c;
	public final UiInfoPatch p1_1;
	public final UiInfoPatch p2_1;
	public final UiInfoPatch p4;
	public final UiInfoPatch p14;
	public final UiInfoButton anniu;
	public final UiInfoButton anniu1;
	public final UiInfoImage guanyu;
	public final UiInfoText lianjie;
	public final UiInfoText lianjie_desc;
	public final UiInfoText tishi;



	public Ui_login_yidong_guanyu(XSprite c){
		_c = c;
		// The patches nest. p1_1 covers x 218–576 and y 93–407. p2_1 covers 237–557 and 123–393,
		// so it sits 19 px in from each side. p4 covers 249–545 and 137–339, inside p2_1. p14 is
		// an 8 px strip at y 341–349, just below p4's bottom edge at 339 and above the buttons at
		// y 358.
		p1_1 = new UiInfoPatch(c);
		p1_1.setX(218);
		p1_1.setY(93);
		p1_1.setScaleX(1.0f);
		p1_1.setScaleY(1.0f);
		p1_1.setWidth(358);
		p1_1.setHeight(314);
		p1_1.setImageId("res/img03/panel_p1_2.png");
		p2_1 = new UiInfoPatch(c);
		p2_1.setX(237);
		p2_1.setY(123);
		p2_1.setScaleX(1.0f);
		p2_1.setScaleY(1.0f);
		p2_1.setWidth(320);
		p2_1.setHeight(270);
		p2_1.setImageId("res/img04/panel_p2_1.png");
		p4 = new UiInfoPatch(c);
		p4.setX(249);
		p4.setY(137);
		p4.setScaleX(1.0f);
		p4.setScaleY(1.0f);
		p4.setWidth(296);
		p4.setHeight(202);
		p4.setImageId("res/img04/panel_p4.png");
		p14 = new UiInfoPatch(c);
		p14.setX(238);
		p14.setY(341);
		p14.setScaleX(1.0f);
		p14.setScaleY(1.0f);
		p14.setWidth(318);
		p14.setHeight(8);
		p14.setImageId("res/img03/panel_p14.png");
		// anniu is the left button at x 268 and anniu1 the right one at x 449. Both share image,
		// text size, text color and border.
		anniu = new UiInfoButton(c);
		anniu.setX(268);
		anniu.setY(358);
		anniu.setScaleX(1.0f);
		anniu.setScaleY(1.0f);
		anniu.setImageId("res/img01/common_nr_anniu_0.png");
		anniu.setTextSize(16);
		anniu.setTextColor(-1);
		anniu.setText("确定");
		anniu.setBorderWidth(1);
		anniu.setBorderColor(-16762073);
		anniu1 = new UiInfoButton(c);
		anniu1.setX(449);
		anniu1.setY(358);
		anniu1.setScaleX(1.0f);
		anniu1.setScaleY(1.0f);
		anniu1.setImageId("res/img01/common_nr_anniu_0.png");
		anniu1.setTextSize(16);
		anniu1.setTextColor(-1);
		anniu1.setText("返回");
		anniu1.setBorderWidth(1);
		anniu1.setBorderColor(-16762073);
		guanyu = new UiInfoImage(c);
		guanyu.setX(373);
		guanyu.setY(105);
		// The title image is scaled by slightly different factors horizontally and vertically, so
		// its aspect ratio is not kept.
		guanyu.setScaleX(1.0555556f);
		guanyu.setScaleY(1.05f);
		guanyu.setImageId("res/img03/login_yidong_bt_guanyu.png");
		guanyu.setFlipX(false);
		guanyu.setFlipY(false);
		lianjie = new UiInfoText(c);
		lianjie.setX(360);
		lianjie.setY(303);
		lianjie.setScaleX(1.0f);
		lianjie.setScaleY(1.0f);
		lianjie.setTextAlign(2);
		lianjie.setUnderline(false);
		lianjie.setWidth(145);
		lianjie.setTextSize(16);
		lianjie.setTextColor(-4823544);
		lianjie.setText("service@mail.example");
		// lianjie_desc spans x 284–348 with width 64, and lianjie starts at 360 on the same y of
		// 303. The two therefore read as a label and its value on one row, 12 px apart.
		lianjie_desc = new UiInfoText(c);
		lianjie_desc.setX(284);
		lianjie_desc.setY(303);
		lianjie_desc.setScaleX(1.0f);
		lianjie_desc.setScaleY(1.0f);
		lianjie_desc.setTextAlign(2);
		lianjie_desc.setUnderline(false);
		lianjie_desc.setWidth(64);
		lianjie_desc.setTextSize(16);
		lianjie_desc.setTextColor(-10531840);
		lianjie_desc.setText("客服邮箱");
		tishi = new UiInfoText(c);
		tishi.setX(261);
		tishi.setY(159);
		tishi.setScaleX(1.0f);
		tishi.setScaleY(1.0f);
		tishi.setTextAlign(2);
		tishi.setUnderline(false);
		tishi.setWidth(1652);
		tishi.setTextSize(16);
		tishi.setTextColor(-10002124);
		// The body text carries its own embedded newlines, which split it into five lines.
		tishi.setText("示例开发工作室为《剑仙传》游戏的软\n件制作人。示例开发工作室授权样例运\n营工作室在中国大陆从事本游戏的商业\n运营。样例运营工作室同事负责处理本\n游戏运营的相关客户服务及技术支持");
	}


	public void setupUi(){
		_c.addChild(p1_1.createUi());
		_c.addChild(p2_1.createUi());
		_c.addChild(p4.createUi());
		_c.addChild(p14.createUi());
		_c.addChild(anniu.createUi());
		_c.addChild(anniu1.createUi());
		_c.addChild(guanyu.createUi());
		_c.addChild(lianjie.createUi());
		_c.addChild(lianjie_desc.createUi());
		_c.addChild(tishi.createUi());
	}
}
