/*
 * Lays out a battle result panel in a given sprite container: stacked background patches, a
 * divider image, a tip line, a result image, a title image, two buttons and a two-by-four grid of
 * framed icons. The constructor only fills in each descriptor's position, scale, size, image and
 * text; nothing reaches the container until setupUi creates each element and adds it. The public
 * final fields let callers reach each descriptor after setup, while the private container is kept
 * only for setupUi.
 */
package com.fenrelia.logic.__.ui.gen.battle;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_battle_tcksb {

	public final UiInfoPatch p1_2;
	public final UiInfoPatch p2_1;
	public final UiInfoPatch p14;
	public final UiInfoImage bgLineB;
	public final UiInfoText tip;
	public final UiInfoImage loseImg;
	public final UiInfoButton anniu_tuichu;
	public final UiInfoButton anniu_chongbo;
	public final UiInfoImage titleImg;
	public final UiInfoPatch p16_11;
	public final UiInfoPatch p16_12;
	public final UiInfoPatch p16_13;
	public final UiInfoPatch p16_14;
	public final UiInfoPatch p16_21;
	public final UiInfoPatch p16_22;
	public final UiInfoPatch p16_23;
	public final UiInfoPatch p16_24;
	public final UiInfoImage icon11;
	public final UiInfoImage icon12;
	public final UiInfoImage icon13;
	public final UiInfoImage icon14;
	public final UiInfoImage icon21;
	public final UiInfoImage icon22;
	public final UiInfoImage icon23;
	public final UiInfoImage icon24;
	
	/**
	 * Same sprite passed to every descriptor and later to addChild; set once in the constructor.
	 */
	private XSprite container;
	
	public Ui_battle_tcksb(XSprite container) {
		this.container = container;
		
		// Outer panel covering x 167 to 633 and y 79 to 402 (origin plus width 466 and height
		// 323).
		this.p1_2 = new UiInfoPatch(container);
		p1_2.setX(167);
		p1_2.setY(79);
		p1_2.setScaleX(1.0f);
		p1_2.setScaleY(1.0f);
		p1_2.setWidth(466);
		p1_2.setHeight(323);
		p1_2.setImageId("res/img03/panel_p1_2.png");
		
		// Inner panel at x 188 to 612 and y 110 to 390, inside the outer panel on every side.
		this.p2_1 = new UiInfoPatch(container);
		p2_1.setX(188);
		p2_1.setY(110);
		p2_1.setScaleX(1.0f);
		p2_1.setScaleY(1.0f);
		p2_1.setWidth(424);
		p2_1.setHeight(280);
		p2_1.setImageId("res/img04/panel_p2_1.png");
		
		// Thin strip 8 high at y 337, below the second grid row, which ends at 275 + 58 = 333, and
		// above the buttons at y 354.
		this.p14 = new UiInfoPatch(container);
		p14.setX(190);
		p14.setY(337);
		p14.setScaleX(1.0f);
		p14.setScaleY(1.0f);
		p14.setWidth(421);
		p14.setHeight(8);
		p14.setImageId("res/img03/panel_p14.png");
		
		this.bgLineB = new UiInfoImage(container);
		bgLineB.setX(189);
		bgLineB.setY(173);
		// Only the horizontal axis is stretched, by 1.2636364; the vertical scale stays 1.
		bgLineB.setScaleX(1.2636364f);
		bgLineB.setScaleY(1.0f);
		bgLineB.setImageId("res/img01/common_nr_tiaobian_1.png");
		bgLineB.setFlipX(false);
		bgLineB.setFlipY(false);
		
		this.tip = new UiInfoText(container);
		tip.setX(206);
		tip.setY(183);
		tip.setScaleX(1.0f);
		tip.setScaleY(1.0f);
		// Width 169 from x 206 bounds the tip to x 375; unlike the buttons it sets no border.
		tip.setTextAlign(0x2);
		tip.setUnderline(false);
		tip.setWidth(169);
		tip.setTextSize(13);
		tip.setTextColor(0xFF2F1F00);
		tip.setText("建议通过培养灵根和强化装备");
		
		this.loseImg = new UiInfoImage(container);
		loseImg.setX(342);
		loseImg.setY(121);
		loseImg.setScaleX(1.0f);
		loseImg.setScaleY(1.0f);
		loseImg.setImageId("res/img01/common_shibai.png");
		loseImg.setFlipX(false);
		loseImg.setFlipY(false);
		
		// Both buttons share one image, text size, colour and border and sit on the same row, y
		// 354; only x and label differ, 174 apart (274 and 448).
		this.anniu_tuichu = new UiInfoButton(container);
		anniu_tuichu.setX(448);
		anniu_tuichu.setY(354);
		anniu_tuichu.setScaleX(1.0f);
		anniu_tuichu.setScaleY(1.0f);
		anniu_tuichu.setImageId("res/img01/common_nr_anniu_0.png");
		anniu_tuichu.setTextSize(17);
		anniu_tuichu.setTextColor(0xFFFFFFFF);
		anniu_tuichu.setText("退 出");
		anniu_tuichu.setBorderWidth(1);
		anniu_tuichu.setBorderColor(0xFF003B27);
		
		this.anniu_chongbo = new UiInfoButton(container);
		anniu_chongbo.setX(274);
		anniu_chongbo.setY(354);
		anniu_chongbo.setScaleX(1.0f);
		anniu_chongbo.setScaleY(1.0f);
		anniu_chongbo.setImageId("res/img01/common_nr_anniu_0.png");
		anniu_chongbo.setTextSize(17);
		anniu_chongbo.setTextColor(0xFFFFFFFF);
		anniu_chongbo.setText("重 播");
		anniu_chongbo.setBorderWidth(1);
		anniu_chongbo.setBorderColor(0xFF003B27);
		
		this.titleImg = new UiInfoImage(container);
		titleImg.setX(362);
		titleImg.setY(91);
		titleImg.setScaleX(1.0f);
		titleImg.setScaleY(1.0f);
		titleImg.setImageId("res/img01/common_biaoti_zhandou_tongji.png");
		titleImg.setFlipX(false);
		titleImg.setFlipY(false);
		
		// Eight patches of 99 by 58 form a two-row grid: columns at x 196, 299, 402, 505 step 103
		// (width 99 plus a gap of 4), and rows at y 210 and 275 step 65 (height 58 plus a gap of
		// 7).
		this.p16_11 = new UiInfoPatch(container);
		p16_11.setX(196);
		p16_11.setY(210);
		p16_11.setScaleX(1.0f);
		p16_11.setScaleY(1.0f);
		p16_11.setWidth(99);
		p16_11.setHeight(58);
		p16_11.setImageId("res/img03/panel_p16.png");
		
		this.p16_12 = new UiInfoPatch(container);
		p16_12.setX(299);
		p16_12.setY(210);
		p16_12.setScaleX(1.0f);
		p16_12.setScaleY(1.0f);
		p16_12.setWidth(99);
		p16_12.setHeight(58);
		p16_12.setImageId("res/img03/panel_p16.png");
		
		this.p16_13 = new UiInfoPatch(container);
		p16_13.setX(402);
		p16_13.setY(210);
		p16_13.setScaleX(1.0f);
		p16_13.setScaleY(1.0f);
		p16_13.setWidth(99);
		p16_13.setHeight(58);
		p16_13.setImageId("res/img03/panel_p16.png");
		
		this.p16_14 = new UiInfoPatch(container);
		p16_14.setX(505);
		p16_14.setY(210);
		p16_14.setScaleX(1.0f);
		p16_14.setScaleY(1.0f);
		p16_14.setWidth(99);
		p16_14.setHeight(58);
		p16_14.setImageId("res/img03/panel_p16.png");
		
		this.p16_21 = new UiInfoPatch(container);
		p16_21.setX(196);
		p16_21.setY(275);
		p16_21.setScaleX(1.0f);
		p16_21.setScaleY(1.0f);
		p16_21.setWidth(99);
		p16_21.setHeight(58);
		p16_21.setImageId("res/img03/panel_p16.png");
		
		this.p16_22 = new UiInfoPatch(container);
		p16_22.setX(299);
		p16_22.setY(275);
		p16_22.setScaleX(1.0f);
		p16_22.setScaleY(1.0f);
		p16_22.setWidth(99);
		p16_22.setHeight(58);
		p16_22.setImageId("res/img03/panel_p16.png");
		
		this.p16_23 = new UiInfoPatch(container);
		p16_23.setX(402);
		p16_23.setY(275);
		p16_23.setScaleX(1.0f);
		p16_23.setScaleY(1.0f);
		p16_23.setWidth(99);
		p16_23.setHeight(58);
		p16_23.setImageId("res/img03/panel_p16.png");
		
		this.p16_24 = new UiInfoPatch(container);
		p16_24.setX(505);
		p16_24.setY(275);
		p16_24.setScaleX(1.0f);
		p16_24.setScaleY(1.0f);
		p16_24.setWidth(99);
		p16_24.setHeight(58);
		p16_24.setImageId("res/img03/panel_p16.png");
		
		// Each first-row icon sits 21 to the right of its patch's x (196 + 21 = 217) and starts 4
		// above its patch's top (210 - 4 = 206).
		this.icon11 = new UiInfoImage(container);
		icon11.setX(217);
		icon11.setY(206);
		icon11.setScaleX(1.0f);
		icon11.setScaleY(1.0f);
		icon11.setImageId("res/img01/common_nr_zhuangbeitubiao_2.png");
		icon11.setFlipX(false);
		icon11.setFlipY(false);
		
		this.icon12 = new UiInfoImage(container);
		icon12.setX(320);
		icon12.setY(206);
		icon12.setScaleX(1.0f);
		icon12.setScaleY(1.0f);
		icon12.setImageId("res/img01/common_nr_zhuangbeitubiao_4.png");
		icon12.setFlipX(false);
		icon12.setFlipY(false);
		
		this.icon13 = new UiInfoImage(container);
		icon13.setX(423);
		icon13.setY(206);
		icon13.setScaleX(1.0f);
		icon13.setScaleY(1.0f);
		icon13.setImageId("res/img01/common_nr_zhuangbeitubiao_5.png");
		icon13.setFlipX(false);
		icon13.setFlipY(false);
		
		this.icon14 = new UiInfoImage(container);
		icon14.setX(526);
		icon14.setY(206);
		icon14.setScaleX(1.0f);
		icon14.setScaleY(1.0f);
		icon14.setImageId("res/img01/common_nr_zhuangbeitubiao_7.png");
		icon14.setFlipX(false);
		icon14.setFlipY(false);
		
		// Second-row offsets differ slightly per icon: icon21 starts at x 218 (patch plus 22),
		// icons 21 and 22 at y 272 and icons 23 and 24 at y 271.
		this.icon21 = new UiInfoImage(container);
		icon21.setX(218);
		icon21.setY(272);
		icon21.setScaleX(1.0f);
		icon21.setScaleY(1.0f);
		icon21.setImageId("res/img01/common_nr_zhuangbeitubiao_3.png");
		icon21.setFlipX(false);
		icon21.setFlipY(false);
		
		this.icon22 = new UiInfoImage(container);
		icon22.setX(320);
		icon22.setY(272);
		icon22.setScaleX(1.0f);
		icon22.setScaleY(1.0f);
		icon22.setImageId("res/img01/common_nr_zhuangbeitubiao_1.png");
		icon22.setFlipX(false);
		icon22.setFlipY(false);
		
		this.icon23 = new UiInfoImage(container);
		icon23.setX(423);
		icon23.setY(271);
		icon23.setScaleX(1.0f);
		icon23.setScaleY(1.0f);
		// Only icon using the image name without a numeric suffix; the other seven use suffixes 1
		// to 7, each once.
		icon23.setImageId("res/img01/common_nr_zhuangbeitubiao.png");
		icon23.setFlipX(false);
		icon23.setFlipY(false);
		
		this.icon24 = new UiInfoImage(container);
		icon24.setX(526);
		icon24.setY(271);
		icon24.setScaleX(1.0f);
		icon24.setScaleY(1.0f);
		icon24.setImageId("res/img01/common_nr_zhuangbeitubiao_6.png");
		icon24.setFlipX(false);
		icon24.setFlipY(false);
		
	}
	
	/**
	 * Runs after the constructor has set every descriptor; each call calls createUi on every
	 * element again and appends the results, with no check for earlier calls. Children go in in
	 * field order, so the panels come first and all patches precede all icons.
	 */
	public void setupUi() {
		container.addChild(p1_2.createUi());
		container.addChild(p2_1.createUi());
		container.addChild(p14.createUi());
		container.addChild(bgLineB.createUi());
		container.addChild(tip.createUi());
		container.addChild(loseImg.createUi());
		container.addChild(anniu_tuichu.createUi());
		container.addChild(anniu_chongbo.createUi());
		container.addChild(titleImg.createUi());
		// Grid patches are added as one block before the eight icons, so each icon follows every
		// patch in the child list.
		container.addChild(p16_11.createUi());
		container.addChild(p16_12.createUi());
		container.addChild(p16_13.createUi());
		container.addChild(p16_14.createUi());
		container.addChild(p16_21.createUi());
		container.addChild(p16_22.createUi());
		container.addChild(p16_23.createUi());
		container.addChild(p16_24.createUi());
		container.addChild(icon11.createUi());
		container.addChild(icon12.createUi());
		container.addChild(icon13.createUi());
		container.addChild(icon14.createUi());
		container.addChild(icon21.createUi());
		container.addChild(icon22.createUi());
		container.addChild(icon23.createUi());
		container.addChild(icon24.createUi());
		
	}
}
