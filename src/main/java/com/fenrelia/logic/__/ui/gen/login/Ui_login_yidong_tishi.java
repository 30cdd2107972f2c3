/*
 * Builds a fixed dialog on the given container sprite. It uses the same four nested panel patches
 * and two button positions as Ui_login_yidong_guanyu, plus three stacked text lines and a title
 * image. The constructor only fills in the descriptors and keeps the container in _c. setupUi
 * turns each descriptor into a node with createUi and adds it to _c.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_login_yidong_tishi {
	private XSprite _c;
	public final UiInfoPatch p1_1;
	public final UiInfoPatch p2_1;
	public final UiInfoPatch p4;
	public final UiInfoPatch p14;
	public final UiInfoButton anniu1;
	public final UiInfoButton anniu;
	public final UiInfoText lianjie;
	public final UiInfoText tishi1;
	public final UiInfoText tishi;
	public final UiInfoImage biaoti;



	public Ui_login_yidong_tishi(XSprite c){
		_c = c;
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
		// The field names are swapped compared with Ui_login_yidong_guanyu: here anniu1 is the
		// left button at x 268 and anniu the right one at x 449. Matching the two dialogs by field
		// name would pair the left button of one with the right button of the other.
		anniu1 = new UiInfoButton(c);
		anniu1.setX(268);
		anniu1.setY(358);
		anniu1.setScaleX(1.0f);
		anniu1.setScaleY(1.0f);
		anniu1.setImageId("res/img01/common_nr_anniu_0.png");
		anniu1.setTextSize(16);
		anniu1.setTextColor(-1);
		anniu1.setText("退出游戏");
		anniu1.setBorderWidth(1);
		anniu1.setBorderColor(-16762073);
		anniu = new UiInfoButton(c);
		anniu.setX(449);
		anniu.setY(358);
		anniu.setScaleX(1.0f);
		anniu.setScaleY(1.0f);
		anniu.setImageId("res/img01/common_nr_anniu_0.png");
		anniu.setTextSize(16);
		anniu.setTextColor(-1);
		anniu.setText("返回");
		anniu.setBorderWidth(1);
		anniu.setBorderColor(-16762073);
		// The three text lines stack at y 202 (tishi), 226 (tishi1) and 249 (lianjie), about 24 px
		// apart. tishi and tishi1 share x 349 and width 96, while lianjie starts 10 px further
		// right with width 78.
		lianjie = new UiInfoText(c);
		lianjie.setX(359);
		lianjie.setY(249);
		lianjie.setScaleX(1.0f);
		lianjie.setScaleY(1.0f);
		lianjie.setTextAlign(2);
		lianjie.setUnderline(false);
		lianjie.setWidth(78);
		lianjie.setTextSize(16);
		lianjie.setTextColor(-3642368);
		lianjie.setText("g.10086.cn");
		tishi1 = new UiInfoText(c);
		tishi1.setX(349);
		tishi1.setY(226);
		tishi1.setScaleX(1.0f);
		tishi1.setScaleY(1.0f);
		tishi1.setTextAlign(2);
		tishi1.setUnderline(false);
		tishi1.setWidth(96);
		tishi1.setTextSize(16);
		tishi1.setTextColor(-10531840);
		tishi1.setText("尽在游戏频道");
		tishi = new UiInfoText(c);
		tishi.setX(349);
		tishi.setY(202);
		tishi.setScaleX(1.0f);
		tishi.setScaleY(1.0f);
		tishi.setTextAlign(2);
		tishi.setUnderline(false);
		tishi.setWidth(96);
		tishi.setTextSize(16);
		tishi.setTextColor(-10531840);
		tishi.setText("更多精彩游戏");
		biaoti = new UiInfoImage(c);
		biaoti.setX(373);
		biaoti.setY(106);
		biaoti.setScaleX(1.0f);
		biaoti.setScaleY(1.0f);
		biaoti.setImageId("res/img01/common_yidong_bt_tishi.png");
		biaoti.setFlipX(false);
		biaoti.setFlipY(false);
	}


	/**
	 * Children are added in field order, which is not top to bottom. lianjie goes in before tishi1
	 * and tishi although it sits lowest, and the title biaoti, highest at y 106, goes in last.
	 */
	public void setupUi(){
		_c.addChild(p1_1.createUi());
		_c.addChild(p2_1.createUi());
		_c.addChild(p4.createUi());
		_c.addChild(p14.createUi());
		_c.addChild(anniu1.createUi());
		_c.addChild(anniu.createUi());
		_c.addChild(lianjie.createUi());
		_c.addChild(tishi1.createUi());
		_c.addChild(tishi.createUi());
		_c.addChild(biaoti.createUi());
	}
}
