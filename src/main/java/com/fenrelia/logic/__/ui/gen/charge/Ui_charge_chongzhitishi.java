/*
 * Lays out a fixed panel inside a caller-supplied XSprite: three nested backing patches, a title
 * image, two text buttons and a grid of label and value texts. The constructor only creates each
 * UiInfo descriptor and fills in its position, scale, size, image path, colours and literal text.
 * Nothing is attached to the container until setupUi runs. The descriptors stay reachable through
 * public final fields, so code holding this object can reach each one, for example to call its
 * setters.
 */
package com.fenrelia.logic.__.ui.gen.charge;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_charge_chongzhitishi {
	/**
	 * Kept so that setupUi adds the built elements to the same sprite each descriptor was
	 * constructed with.
	 */
	private XSprite container;
	/**
	 * Outermost patch spans x 230 to 588 (230 + 358) and y 78 to 392 (78 + 314); every other
	 * element's x and y fall inside this box.
	 */
	public final UiInfoPatch p1_2;
	public final UiInfoImage biaoti;
	public final UiInfoPatch p2_1;
	public final UiInfoPatch p4;
	public final UiInfoButton anniu;
	public final UiInfoButton anniu1;
	public final UiInfoText tishi;
	public final UiInfoText tishi_1;
	public final UiInfoText yxmc;
	public final UiInfoText yxmc_1;
	public final UiInfoText djmc;
	public final UiInfoText djmc_1;
	public final UiInfoText djsl;
	public final UiInfoText djsl_1;
	public final UiInfoText fwtgs;
	public final UiInfoText fwtgs_1;
	public final UiInfoText fwtgs_2;
	public final UiInfoText zfsm;
	public final UiInfoText zfsm_1;
	public final UiInfoText zfsm_2;

	public Ui_charge_chongzhitishi(XSprite container) {
		this.container=container;
		p1_2 = new UiInfoPatch(container);
		p1_2.setX(230);
		p1_2.setY(78);
		p1_2.setScaleX(1.0f);
		p1_2.setScaleY(1.0f);
		p1_2.setWidth(358);
		p1_2.setHeight(314);
		p1_2.setImageId("res/img03/panel_p1_2.png");
		biaoti = new UiInfoImage(container);
		biaoti.setX(385);
		biaoti.setY(91);
		biaoti.setScaleX(1.0f);
		biaoti.setScaleY(1.0f);
		biaoti.setImageId("res/img01/common_yidong_bt_tishi.png");
		biaoti.setFlipX(false);
		biaoti.setFlipY(false);
		// Middle patch spans x 249 to 569 and y 108 to 378, leaving 19 units of the outer patch on
		// each side (249 − 230 and 588 − 569).
		p2_1 = new UiInfoPatch(container);
		p2_1.setX(249);
		p2_1.setY(108);
		p2_1.setScaleX(1.0f);
		p2_1.setScaleY(1.0f);
		p2_1.setWidth(320);
		p2_1.setHeight(270);
		p2_1.setImageId("res/img04/panel_p2_1.png");
		// Inner patch spans x 261 to 557 and y 122 to 324, inset 12 units from the middle patch on
		// each side.
		p4 = new UiInfoPatch(container);
		p4.setX(261);
		p4.setY(122);
		p4.setScaleX(1.0f);
		p4.setScaleY(1.0f);
		p4.setWidth(296);
		p4.setHeight(202);
		p4.setImageId("res/img04/panel_p4.png");
		// Both buttons sit at y 343, below the inner patch's bottom at 324 and above the middle
		// patch's bottom at 378. They share image, text size, colour and border, and differ only
		// in x and text.
		anniu = new UiInfoButton(container);
		anniu.setX(280);
		anniu.setY(343);
		anniu.setScaleX(1.0f);
		anniu.setScaleY(1.0f);
		anniu.setImageId("res/img01/common_nr_anniu_0.png");
		anniu.setTextSize(16);
		anniu.setTextColor(0xffffffff);
		anniu.setText("确定");
		anniu.setBorderWidth(1);
		anniu.setBorderColor(0xff003b27);
		anniu1 = new UiInfoButton(container);
		anniu1.setX(461);
		anniu1.setY(343);
		anniu1.setScaleX(1.0f);
		anniu1.setScaleY(1.0f);
		anniu1.setImageId("res/img01/common_nr_anniu_0.png");
		anniu1.setTextSize(16);
		anniu1.setTextColor(0xffffffff);
		anniu1.setText("取消");
		anniu1.setBorderWidth(1);
		anniu1.setBorderColor(0xff003b27);
		// Header line at y 126, above the first label row at 151. It uses size 17, where every
		// other text here uses 16.
		tishi = new UiInfoText(container);
		tishi.setX(298);
		tishi.setY(126);
		tishi.setScaleX(1.0f);
		tishi.setScaleY(1.0f);
		tishi.setTextAlign(2);
		tishi.setUnderline(false);
		tishi.setWidth(221);
		tishi.setTextSize(17);
		tishi.setTextColor(0xff037237);
		tishi.setText("尊敬的客户，您即将购买的是");
		tishi_1 = new UiInfoText(container);
		tishi_1.setX(289);
		tishi_1.setY(296);
		tishi_1.setScaleX(1.0f);
		tishi_1.setScaleY(1.0f);
		tishi_1.setTextAlign(2);
		tishi_1.setUnderline(false);
		tishi_1.setWidth(232);
		tishi_1.setTextSize(16);
		tishi_1.setTextColor(0xff676134);
		tishi_1.setText("点击确定按钮完成购买  中国移动");
		// Label and value pairs follow. Labels start at x 272 and values at 368 (367 for the two
		// zfsm values), rows step 20 units down from y 151, and labels and values each use their
		// own colour.
		yxmc = new UiInfoText(container);
		yxmc.setX(272);
		yxmc.setY(151);
		yxmc.setScaleX(1.0f);
		yxmc.setScaleY(1.0f);
		yxmc.setTextAlign(2);
		yxmc.setUnderline(false);
		yxmc.setWidth(64);
		yxmc.setTextSize(16);
		yxmc.setTextColor(0xff676134);
		yxmc.setText("游戏名称");
		yxmc_1 = new UiInfoText(container);
		yxmc_1.setX(368);
		yxmc_1.setY(151);
		yxmc_1.setScaleX(1.0f);
		yxmc_1.setScaleY(1.0f);
		yxmc_1.setTextAlign(2);
		yxmc_1.setUnderline(false);
		yxmc_1.setWidth(48);
		yxmc_1.setTextSize(16);
		yxmc_1.setTextColor(0xffc86c00);
		yxmc_1.setText("剑仙传");
		djmc = new UiInfoText(container);
		djmc.setX(272);
		djmc.setY(171);
		djmc.setScaleX(1.0f);
		djmc.setScaleY(1.0f);
		djmc.setTextAlign(2);
		djmc.setUnderline(false);
		djmc.setWidth(64);
		djmc.setTextSize(16);
		djmc.setTextColor(0xff676134);
		djmc.setText("道具名称");
		djmc_1 = new UiInfoText(container);
		djmc_1.setX(368);
		djmc_1.setY(171);
		djmc_1.setScaleX(1.0f);
		djmc_1.setScaleY(1.0f);
		djmc_1.setTextAlign(2);
		djmc_1.setUnderline(false);
		djmc_1.setWidth(50);
		djmc_1.setTextSize(16);
		djmc_1.setTextColor(0xffc86c00);
		djmc_1.setText("30元宝");
		djsl = new UiInfoText(container);
		djsl.setX(272);
		djsl.setY(191);
		djsl.setScaleX(1.0f);
		djsl.setScaleY(1.0f);
		djsl.setTextAlign(2);
		djsl.setUnderline(false);
		djsl.setWidth(64);
		djsl.setTextSize(16);
		djsl.setTextColor(0xff676134);
		djsl.setText("道具数量");
		djsl_1 = new UiInfoText(container);
		djsl_1.setX(368);
		djsl_1.setY(191);
		djsl_1.setScaleX(1.0f);
		djsl_1.setScaleY(1.0f);
		djsl_1.setTextAlign(2);
		djsl_1.setUnderline(false);
		djsl_1.setWidth(9);
		djsl_1.setTextSize(16);
		djsl_1.setTextColor(0xffc86c00);
		djsl_1.setText("1");
		fwtgs = new UiInfoText(container);
		fwtgs.setX(272);
		fwtgs.setY(211);
		fwtgs.setScaleX(1.0f);
		fwtgs.setScaleY(1.0f);
		fwtgs.setTextAlign(2);
		fwtgs.setUnderline(false);
		fwtgs.setWidth(80);
		fwtgs.setTextSize(16);
		fwtgs.setTextColor(0xff676134);
		fwtgs.setText("服务提供商");
		fwtgs_1 = new UiInfoText(container);
		fwtgs_1.setX(368);
		fwtgs_1.setY(211);
		fwtgs_1.setScaleX(1.0f);
		fwtgs_1.setScaleY(1.0f);
		fwtgs_1.setTextAlign(2);
		fwtgs_1.setUnderline(false);
		fwtgs_1.setWidth(160);
		fwtgs_1.setTextSize(16);
		fwtgs_1.setTextColor(0xffc86c00);
		fwtgs_1.setText("示例软件");
		// Second line of the provider value, with no label of its own: same x as fwtgs_1 and 20
		// units lower at y 231, which is why the next label row starts at 251.
		fwtgs_2 = new UiInfoText(container);
		fwtgs_2.setX(368);
		fwtgs_2.setY(231);
		fwtgs_2.setScaleX(1.0f);
		fwtgs_2.setScaleY(1.0f);
		fwtgs_2.setTextAlign(2);
		fwtgs_2.setUnderline(false);
		fwtgs_2.setWidth(64);
		fwtgs_2.setTextSize(16);
		fwtgs_2.setTextColor(0xffc86c00);
		fwtgs_2.setText("有限公司");
		zfsm = new UiInfoText(container);
		zfsm.setX(272);
		zfsm.setY(251);
		zfsm.setScaleX(1.0f);
		zfsm.setScaleY(1.0f);
		zfsm.setTextAlign(2);
		zfsm.setUnderline(false);
		zfsm.setWidth(64);
		zfsm.setTextSize(16);
		zfsm.setTextColor(0xff676134);
		zfsm.setText("资费说明");
		zfsm_1 = new UiInfoText(container);
		zfsm_1.setX(367);
		zfsm_1.setY(251);
		zfsm_1.setScaleX(1.0f);
		zfsm_1.setScaleY(1.0f);
		zfsm_1.setTextAlign(2);
		zfsm_1.setUnderline(false);
		zfsm_1.setWidth(86);
		zfsm_1.setTextSize(16);
		zfsm_1.setTextColor(0xffc86c00);
		zfsm_1.setText("303330元宝");
		// Second line of the fee value, 21 units under zfsm_1 at y 272; only the footer text at
		// 296 lies below it.
		zfsm_2 = new UiInfoText(container);
		zfsm_2.setX(367);
		zfsm_2.setY(272);
		zfsm_2.setScaleX(1.0f);
		zfsm_2.setScaleY(1.0f);
		zfsm_2.setTextAlign(2);
		zfsm_2.setUnderline(false);
		zfsm_2.setWidth(115);
		zfsm_2.setTextSize(16);
		zfsm_2.setTextColor(0xffc86c00);
		zfsm_2.setText("(花费3元人民币)");
	}

	/**
	 * Each call invokes createUi again on all twenty descriptors and adds those results as further
	 * children of the container.
	 */
	public void setupUi(){
		// Adds children in this order: outer patch, title, the two inner patches, then buttons and
		// texts. Reordering these calls changes their order in the container.
		container.addChild(p1_2.createUi());
		container.addChild(biaoti.createUi());
		container.addChild(p2_1.createUi());
		container.addChild(p4.createUi());
		container.addChild(anniu.createUi());
		container.addChild(anniu1.createUi());
		container.addChild(tishi.createUi());
		container.addChild(tishi_1.createUi());
		container.addChild(yxmc.createUi());
		container.addChild(yxmc_1.createUi());
		container.addChild(djmc.createUi());
		container.addChild(djmc_1.createUi());
		container.addChild(djsl.createUi());
		container.addChild(djsl_1.createUi());
		container.addChild(fwtgs.createUi());
		container.addChild(fwtgs_1.createUi());
		container.addChild(fwtgs_2.createUi());
		container.addChild(zfsm.createUi());
		container.addChild(zfsm_1.createUi());
		container.addChild(zfsm_2.createUi());

	}
}
