/*
 * Lays out a strip with a progress bar: a frame image with the bar inside it, two mirrored end
 * ornaments, a status line and a tip line. The constructor only configures the descriptors.
 * setupUi creates and adds them to the container in field order, so the bar is added after its
 * frame.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoProgressBar;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_login_chushihua_load {
	private XSprite container;
	public final UiInfoImage xietiaokuang;
	public final UiInfoProgressBar loadBar;
	public final UiInfoImage youhuabian;
	public final UiInfoImage zuohuabian;
	public final UiInfoText stateTxt;
	public final UiInfoText tipTxt;

	public Ui_login_chushihua_load(XSprite container) {
		this.container=container;
		xietiaokuang = new UiInfoImage(container);
		xietiaokuang.setX(58);
		xietiaokuang.setY(446);
		xietiaokuang.setScaleX(1.0f);
		xietiaokuang.setScaleY(1.0f);
		xietiaokuang.setImageId("res/img03/login_nr_bj_zhuangrv.png");
		xietiaokuang.setFlipX(false);
		xietiaokuang.setFlipY(false);
		// Placed 4 units right of and 1 below the frame at (58, 446). Only position, scale and
		// image are set here; no progress value is.
		loadBar = new UiInfoProgressBar(container);
		loadBar.setX(62);
		loadBar.setY(447);
		loadBar.setScaleX(1.0f);
		loadBar.setScaleY(1.0f);
		loadBar.setImageId("res/img03/login_nr_zhuangrv.png");
		youhuabian = new UiInfoImage(container);
		youhuabian.setX(708);
		youhuabian.setY(443);
		youhuabian.setScaleX(1.0f);
		youhuabian.setScaleY(1.0f);
		youhuabian.setImageId("res/img03/login_nr_bj_zhuangru_hua.png");
		youhuabian.setFlipX(false);
		youhuabian.setFlipY(false);
		// Uses the same image as youhuabian at x 708, flipped horizontally at x 40, so one asset
		// serves both ends.
		zuohuabian = new UiInfoImage(container);
		zuohuabian.setX(40);
		zuohuabian.setY(443);
		zuohuabian.setScaleX(1.0f);
		zuohuabian.setScaleY(1.0f);
		zuohuabian.setImageId("res/img03/login_nr_bj_zhuangru_hua.png");
		zuohuabian.setFlipX(true);
		zuohuabian.setFlipY(false);
		// Centred on x 400 like tipTxt: 339 + 122 / 2 = 400 and 290 + 220 / 2 = 400. Both texts
		// hold the literals set here unless a caller sets others through these public fields.
		stateTxt = new UiInfoText(container);
		stateTxt.setX(339);
		stateTxt.setY(466);
		stateTxt.setScaleX(1.0f);
		stateTxt.setScaleY(1.0f);
		stateTxt.setTextAlign(1);
		stateTxt.setUnderline(false);
		stateTxt.setWidth(122);
		stateTxt.setTextSize(11);
		stateTxt.setTextColor(0xffffffff);
		stateTxt.setText("资源 11 MB[22]  323KB/s");
		tipTxt = new UiInfoText(container);
		tipTxt.setX(290);
		tipTxt.setY(402);
		tipTxt.setScaleX(1.0f);
		tipTxt.setScaleY(1.0f);
		tipTxt.setTextAlign(1);
		tipTxt.setUnderline(false);
		tipTxt.setWidth(220);
		tipTxt.setTextSize(20);
		tipTxt.setTextColor(0xffffffff);
		tipTxt.setText("更换阵法可应对不同怪物");
		tipTxt.setBorderWidth(1);
		tipTxt.setBorderColor(0xff8b5a14);
	}

	public void setupUi(){
		container.addChild(xietiaokuang.createUi());
		container.addChild(loadBar.createUi());
		container.addChild(youhuabian.createUi());
		container.addChild(zuohuabian.createUi());
		container.addChild(stateTxt.createUi());
		container.addChild(tipTxt.createUi());

	}
}
