/*
 * Builds one fixed screen layout from hard-coded descriptors and attaches it to a caller-supplied
 * XSprite container. The constructor only records positions, scales, sizes, image paths and text
 * settings in UiInfoPatch, UiInfoImage and UiInfoText objects; nothing is attached to the
 * container yet. setupUi then calls createUi on each descriptor and adds the result to the same
 * container, so setupUi must run after construction. The body is a ten-cell grid of two columns
 * and five rows. Each cell is made of a kuang frame, a p7_1 patch, a quan image, a yuanbao image
 * and a jiage text.
 */
package com.fenrelia.logic.__.ui.gen.charge;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

 /**
  * Final with no setters: the layout can only be changed by editing the literal values here.
  * Callers can still reach and change every descriptor through the public final fields.
  */
 public final class Ui_charge_chongzhi
{
	/**
	 * Container that every descriptor is built against and that setupUi adds children to. It is
	 * assigned once, before any descriptor is built, because each constructor call below reads it.
	 */
	private XSprite _c;
	
	/**
	 * Java requires every public final field to be assigned exactly once here, so adding a field
	 * without a matching assignment will not compile. The constructor never attaches anything to
	 * c; that is left to setupUi.
	 */
	public Ui_charge_chongzhi(XSprite c)
	{
		_c = c;
		
		// Outer patch spanning x 205..755 and y 20..459 (205+550, 20+439). Every other element
		// except renwu, which starts at x 0, lies inside this box.
		p1 = new UiInfoPatch(_c);
		p1.setX(205);
		p1.setY(20);
		p1.setScaleX(1.00f);
		p1.setScaleY(1.00f);
		p1.setWidth(550);
		p1.setHeight(439);
		p1.setImageId("res/img03/panel_p1.png");
		
		// Shares p1's origin (205, 20) but is stretched horizontally by its own scale factor,
		// while its vertical scale stays at 1.
		p15_w26 = new UiInfoImage(_c);
		p15_w26.setX(205);
		p15_w26.setY(20);
		p15_w26.setScaleX(0.68836045f);
		p15_w26.setScaleY(1.00f);
		p15_w26.setImageId("res/img03/panel_p15_w26.png");
		p15_w26.setFlipX(false);
		p15_w26.setFlipY(false);
		
		// Second patch inset from p1: it starts at (213, 55) and ends at (747, 452), which leaves
		// an 8 px margin on the left and right (213-205 = 8, 755-747 = 8).
		p2_1 = new UiInfoPatch(_c);
		p2_1.setX(213);
		p2_1.setY(55);
		p2_1.setScaleX(1.00f);
		p2_1.setScaleY(1.00f);
		p2_1.setWidth(534);
		p2_1.setHeight(397);
		p2_1.setImageId("res/img04/panel_p2_1.png");
		
		// Inner patch from (226, 69) to (734, 406). It bounds the grid: the last grid row's p7_1
		// patches end at y 336+61 = 397, which is inside 406.
		p3 = new UiInfoPatch(_c);
		p3.setX(226);
		p3.setY(69);
		p3.setScaleX(1.00f);
		p3.setScaleY(1.00f);
		p3.setWidth(508);
		p3.setHeight(337);
		p3.setImageId("res/img04/panel_p3.png");
		
		// Placed at x 725, near p1's right edge of 755, in the top strip above p2_1, which starts
		// at y 55.
		anniu = new UiInfoImage(_c);
		anniu.setX(725);
		anniu.setY(22);
		anniu.setScaleX(1.00f);
		anniu.setScaleY(1.00f);
		anniu.setImageId("res/img01/common_nr_guanbi.png");
		anniu.setFlipX(false);
		anniu.setFlipY(false);
		
		// The only element placed left of p1 (x 0 against p1's 205), so it extends the layout
		// beyond the panel's left edge.
		renwu = new UiInfoImage(_c);
		renwu.setX(0);
		renwu.setY(27);
		renwu.setScaleX(1.00f);
		renwu.setScaleY(1.00f);
		renwu.setImageId("res/img01/common_nr_renwu.png");
		renwu.setFlipX(false);
		renwu.setFlipY(false);
		
		// Title image in the top strip at (444, 26), between p1's top edge (y 20) and p2_1's top
		// edge (y 55).
		biaoti = new UiInfoImage(_c);
		biaoti.setX(444);
		biaoti.setY(26);
		biaoti.setScaleX(1.00f);
		biaoti.setScaleY(1.00f);
		biaoti.setImageId("res/img00/charge_bt_chongzhizhongxi.png");
		biaoti.setFlipX(false);
		biaoti.setFlipY(false);
		
		// Sits at y 413, below p3's bottom edge (406) but above p2_1's bottom edge (452). It is
		// the only image placed in that gap.
		anniu_chongzhi = new UiInfoImage(_c);
		anniu_chongzhi.setX(441);
		anniu_chongzhi.setY(413);
		anniu_chongzhi.setScaleX(1.00f);
		anniu_chongzhi.setScaleY(1.00f);
		anniu_chongzhi.setImageId("res/img00/charge_anniu_chongzhi.png");
		anniu_chongzhi.setFlipX(false);
		anniu_chongzhi.setFlipY(false);
		
		// The ten kuang frames form the grid: x is 233 for odd numbers and 479 for even numbers
		// (246 apart), and y = 69 + 65 × row index. For example, kuang7 is in row index 3, so its
		// y is 69 + 195 = 264. All ten use the same image.
		kuang1 = new UiInfoImage(_c);
		kuang1.setX(233);
		kuang1.setY(69);
		kuang1.setScaleX(1.00f);
		kuang1.setScaleY(1.00f);
		kuang1.setImageId("res/img00/charge_faguangkuang.png");
		kuang1.setFlipX(false);
		kuang1.setFlipY(false);
		
		kuang2 = new UiInfoImage(_c);
		kuang2.setX(479);
		kuang2.setY(69);
		kuang2.setScaleX(1.00f);
		kuang2.setScaleY(1.00f);
		kuang2.setImageId("res/img00/charge_faguangkuang.png");
		kuang2.setFlipX(false);
		kuang2.setFlipY(false);
		
		kuang3 = new UiInfoImage(_c);
		kuang3.setX(233);
		kuang3.setY(134);
		kuang3.setScaleX(1.00f);
		kuang3.setScaleY(1.00f);
		kuang3.setImageId("res/img00/charge_faguangkuang.png");
		kuang3.setFlipX(false);
		kuang3.setFlipY(false);
		
		kuang4 = new UiInfoImage(_c);
		kuang4.setX(479);
		kuang4.setY(134);
		kuang4.setScaleX(1.00f);
		kuang4.setScaleY(1.00f);
		kuang4.setImageId("res/img00/charge_faguangkuang.png");
		kuang4.setFlipX(false);
		kuang4.setFlipY(false);
		
		kuang5 = new UiInfoImage(_c);
		kuang5.setX(233);
		kuang5.setY(199);
		kuang5.setScaleX(1.00f);
		kuang5.setScaleY(1.00f);
		kuang5.setImageId("res/img00/charge_faguangkuang.png");
		kuang5.setFlipX(false);
		kuang5.setFlipY(false);
		
		kuang6 = new UiInfoImage(_c);
		kuang6.setX(479);
		kuang6.setY(199);
		kuang6.setScaleX(1.00f);
		kuang6.setScaleY(1.00f);
		kuang6.setImageId("res/img00/charge_faguangkuang.png");
		kuang6.setFlipX(false);
		kuang6.setFlipY(false);
		
		kuang7 = new UiInfoImage(_c);
		kuang7.setX(233);
		kuang7.setY(264);
		kuang7.setScaleX(1.00f);
		kuang7.setScaleY(1.00f);
		kuang7.setImageId("res/img00/charge_faguangkuang.png");
		kuang7.setFlipX(false);
		kuang7.setFlipY(false);
		
		kuang8 = new UiInfoImage(_c);
		kuang8.setX(479);
		kuang8.setY(264);
		kuang8.setScaleX(1.00f);
		kuang8.setScaleY(1.00f);
		kuang8.setImageId("res/img00/charge_faguangkuang.png");
		kuang8.setFlipX(false);
		kuang8.setFlipY(false);
		
		kuang9 = new UiInfoImage(_c);
		kuang9.setX(233);
		kuang9.setY(329);
		kuang9.setScaleX(1.00f);
		kuang9.setScaleY(1.00f);
		kuang9.setImageId("res/img00/charge_faguangkuang.png");
		kuang9.setFlipX(false);
		kuang9.setFlipY(false);
		
		kuang10 = new UiInfoImage(_c);
		kuang10.setX(479);
		kuang10.setY(329);
		kuang10.setScaleX(1.00f);
		kuang10.setScaleY(1.00f);
		kuang10.setImageId("res/img00/charge_faguangkuang.png");
		kuang10.setFlipX(false);
		kuang10.setFlipY(false);
		
		// Each p7_1_n patch sits 7 px right of and below kuang n. For example, kuang5 is at (233,
		// 199), so p7_1_5 is at (240, 206). Each patch is 234×61. The left-column patches end at x
		// 240+234 = 474, which leaves a gap before the right column at 479.
		p7_1_1 = new UiInfoPatch(_c);
		p7_1_1.setX(240);
		p7_1_1.setY(76);
		p7_1_1.setScaleX(1.00f);
		p7_1_1.setScaleY(1.00f);
		p7_1_1.setWidth(234);
		p7_1_1.setHeight(61);
		p7_1_1.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_2 = new UiInfoPatch(_c);
		p7_1_2.setX(486);
		p7_1_2.setY(76);
		p7_1_2.setScaleX(1.00f);
		p7_1_2.setScaleY(1.00f);
		p7_1_2.setWidth(234);
		p7_1_2.setHeight(61);
		p7_1_2.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_3 = new UiInfoPatch(_c);
		p7_1_3.setX(240);
		p7_1_3.setY(141);
		p7_1_3.setScaleX(1.00f);
		p7_1_3.setScaleY(1.00f);
		p7_1_3.setWidth(234);
		p7_1_3.setHeight(61);
		p7_1_3.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_4 = new UiInfoPatch(_c);
		p7_1_4.setX(486);
		p7_1_4.setY(141);
		p7_1_4.setScaleX(1.00f);
		p7_1_4.setScaleY(1.00f);
		p7_1_4.setWidth(234);
		p7_1_4.setHeight(61);
		p7_1_4.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_5 = new UiInfoPatch(_c);
		p7_1_5.setX(240);
		p7_1_5.setY(206);
		p7_1_5.setScaleX(1.00f);
		p7_1_5.setScaleY(1.00f);
		p7_1_5.setWidth(234);
		p7_1_5.setHeight(61);
		p7_1_5.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_6 = new UiInfoPatch(_c);
		p7_1_6.setX(486);
		p7_1_6.setY(206);
		p7_1_6.setScaleX(1.00f);
		p7_1_6.setScaleY(1.00f);
		p7_1_6.setWidth(234);
		p7_1_6.setHeight(61);
		p7_1_6.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_7 = new UiInfoPatch(_c);
		p7_1_7.setX(240);
		p7_1_7.setY(271);
		p7_1_7.setScaleX(1.00f);
		p7_1_7.setScaleY(1.00f);
		p7_1_7.setWidth(234);
		p7_1_7.setHeight(61);
		p7_1_7.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_8 = new UiInfoPatch(_c);
		p7_1_8.setX(486);
		p7_1_8.setY(271);
		p7_1_8.setScaleX(1.00f);
		p7_1_8.setScaleY(1.00f);
		p7_1_8.setWidth(234);
		p7_1_8.setHeight(61);
		p7_1_8.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_9 = new UiInfoPatch(_c);
		p7_1_9.setX(240);
		p7_1_9.setY(336);
		p7_1_9.setScaleX(1.00f);
		p7_1_9.setScaleY(1.00f);
		p7_1_9.setWidth(234);
		p7_1_9.setHeight(61);
		p7_1_9.setImageId("res/img04/panel_p7_1.png");
		
		p7_1_10 = new UiInfoPatch(_c);
		p7_1_10.setX(486);
		p7_1_10.setY(336);
		p7_1_10.setScaleX(1.00f);
		p7_1_10.setScaleY(1.00f);
		p7_1_10.setWidth(234);
		p7_1_10.setHeight(61);
		p7_1_10.setImageId("res/img04/panel_p7_1.png");
		
		// Each quan n uses the same 65 px row step as the frames, starting at y 79. In x it is
		// offset by 24 in the left column (257-233) but by 26 in the right column (505-479). All
		// ten share the same non-uniform scale pair.
		quan1 = new UiInfoImage(_c);
		quan1.setX(257);
		quan1.setY(79);
		quan1.setScaleX(0.7f);
		quan1.setScaleY(0.70370370f);
		quan1.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan1.setFlipX(false);
		quan1.setFlipY(false);
		
		quan2 = new UiInfoImage(_c);
		quan2.setX(505);
		quan2.setY(79);
		quan2.setScaleX(0.7f);
		quan2.setScaleY(0.70370370f);
		quan2.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan2.setFlipX(false);
		quan2.setFlipY(false);
		
		quan3 = new UiInfoImage(_c);
		quan3.setX(257);
		quan3.setY(144);
		quan3.setScaleX(0.7f);
		quan3.setScaleY(0.70370370f);
		quan3.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan3.setFlipX(false);
		quan3.setFlipY(false);
		
		quan4 = new UiInfoImage(_c);
		quan4.setX(505);
		quan4.setY(144);
		quan4.setScaleX(0.7f);
		quan4.setScaleY(0.70370370f);
		quan4.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan4.setFlipX(false);
		quan4.setFlipY(false);
		
		quan5 = new UiInfoImage(_c);
		quan5.setX(257);
		quan5.setY(209);
		quan5.setScaleX(0.7f);
		quan5.setScaleY(0.70370370f);
		quan5.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan5.setFlipX(false);
		quan5.setFlipY(false);
		
		quan6 = new UiInfoImage(_c);
		quan6.setX(505);
		quan6.setY(209);
		quan6.setScaleX(0.7f);
		quan6.setScaleY(0.70370370f);
		quan6.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan6.setFlipX(false);
		quan6.setFlipY(false);
		
		quan7 = new UiInfoImage(_c);
		quan7.setX(257);
		quan7.setY(274);
		quan7.setScaleX(0.7f);
		quan7.setScaleY(0.70370370f);
		quan7.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan7.setFlipX(false);
		quan7.setFlipY(false);
		
		quan8 = new UiInfoImage(_c);
		quan8.setX(505);
		quan8.setY(274);
		quan8.setScaleX(0.7f);
		quan8.setScaleY(0.70370370f);
		quan8.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan8.setFlipX(false);
		quan8.setFlipY(false);
		
		quan9 = new UiInfoImage(_c);
		quan9.setX(257);
		quan9.setY(339);
		quan9.setScaleX(0.7f);
		quan9.setScaleY(0.70370370f);
		quan9.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan9.setFlipX(false);
		quan9.setFlipY(false);
		
		quan10 = new UiInfoImage(_c);
		quan10.setX(505);
		quan10.setY(339);
		quan10.setScaleX(0.7f);
		quan10.setScaleY(0.70370370f);
		quan10.setImageId("res/img01/common_nr_bj_touxiangtu.png");
		quan10.setFlipX(false);
		quan10.setFlipY(false);
		
		// The yuanbao images are built row by row, with each pair followed by that row's two jiage
		// texts. Their x values vary by a few pixels between rows (266, 267, 269 on the left; 509
		// to 517 on the right), so each one is placed individually rather than by a formula.
		yuanbao20 = new UiInfoImage(_c);
		yuanbao20.setX(269);
		yuanbao20.setY(88);
		yuanbao20.setScaleX(1.00f);
		yuanbao20.setScaleY(1.00f);
		yuanbao20.setImageId("res/img00/charge_yuanbao20.png");
		yuanbao20.setFlipX(false);
		yuanbao20.setFlipY(false);
		
		yuanbao50 = new UiInfoImage(_c);
		yuanbao50.setX(517);
		yuanbao50.setY(88);
		yuanbao50.setScaleX(1.00f);
		yuanbao50.setScaleY(1.00f);
		yuanbao50.setImageId("res/img00/charge_yuanbao50.png");
		yuanbao50.setFlipX(false);
		yuanbao50.setFlipY(false);
		
		// Each jiage text sits at y 95 + 65 × row index, matching the grid step. For example,
		// jiage50 in row index 2 is at 95 + 130 = 225. Its x is 338 or 337 in the left column and
		// 586 in the right column.
		jiage2 = new UiInfoText(_c);
		jiage2.setX(338);
		jiage2.setY(95);
		jiage2.setScaleX(1.00f);
		jiage2.setScaleY(1.00f);
		// Every jiage text uses the same align code, size 18 and colour int, so changing the look
		// of one price label means changing all ten to stay consistent.
		jiage2.setTextAlign(2);
		jiage2.setUnderline(false);
		// The first row's two texts use width 82, while every later row uses 92. The text strings
		// in rows after the first are one character longer ("10元人民币" against "2元人民币").
		jiage2.setWidth(82);
		jiage2.setTextSize(18);
		jiage2.setTextColor(-13689088);
		jiage2.setText("2元人民币");
		
		jiage5 = new UiInfoText(_c);
		jiage5.setX(586);
		jiage5.setY(95);
		jiage5.setScaleX(1.00f);
		jiage5.setScaleY(1.00f);
		jiage5.setTextAlign(2);
		jiage5.setUnderline(false);
		jiage5.setWidth(82);
		jiage5.setTextSize(18);
		jiage5.setTextColor(-13689088);
		jiage5.setText("5元人民币");
		
		// Second row, built after the first row's texts. It follows the same column layout, with y
		// 153 for both images.
		yuanbao100 = new UiInfoImage(_c);
		yuanbao100.setX(266);
		yuanbao100.setY(153);
		yuanbao100.setScaleX(1.00f);
		yuanbao100.setScaleY(1.00f);
		yuanbao100.setImageId("res/img00/charge_yuanbao100.png");
		yuanbao100.setFlipX(false);
		yuanbao100.setFlipY(false);
		
		yuanbao300 = new UiInfoImage(_c);
		yuanbao300.setX(515);
		yuanbao300.setY(153);
		yuanbao300.setScaleX(1.00f);
		yuanbao300.setScaleY(1.00f);
		yuanbao300.setImageId("res/img00/charge_yuanbao300.png");
		yuanbao300.setFlipX(false);
		yuanbao300.setFlipY(false);
		
		yuanbao500 = new UiInfoImage(_c);
		yuanbao500.setX(267);
		yuanbao500.setY(219);
		yuanbao500.setScaleX(1.00f);
		yuanbao500.setScaleY(1.00f);
		yuanbao500.setImageId("res/img00/charge_yuanbao500.png");
		yuanbao500.setFlipX(false);
		yuanbao500.setFlipY(false);
		
		yuanbao600 = new UiInfoImage(_c);
		yuanbao600.setX(514);
		yuanbao600.setY(219);
		yuanbao600.setScaleX(1.00f);
		yuanbao600.setScaleY(1.00f);
		yuanbao600.setImageId("res/img00/charge_yuanbao600.png");
		yuanbao600.setFlipX(false);
		yuanbao600.setFlipY(false);
		
		yuanbao700 = new UiInfoImage(_c);
		yuanbao700.setX(266);
		yuanbao700.setY(284);
		yuanbao700.setScaleX(1.00f);
		yuanbao700.setScaleY(1.00f);
		yuanbao700.setImageId("res/img00/charge_yuanbao700.png");
		yuanbao700.setFlipX(false);
		yuanbao700.setFlipY(false);
		
		yuanbao800 = new UiInfoImage(_c);
		yuanbao800.setX(515);
		yuanbao800.setY(284);
		yuanbao800.setScaleX(1.00f);
		yuanbao800.setScaleY(1.00f);
		yuanbao800.setImageId("res/img00/charge_yuanbao800.png");
		yuanbao800.setFlipX(false);
		yuanbao800.setFlipY(false);
		
		yuanbao900 = new UiInfoImage(_c);
		yuanbao900.setX(267);
		yuanbao900.setY(349);
		yuanbao900.setScaleX(1.00f);
		yuanbao900.setScaleY(1.00f);
		yuanbao900.setImageId("res/img00/charge_yuanbao900.png");
		yuanbao900.setFlipX(false);
		yuanbao900.setFlipY(false);
		
		// Its y is 348, while its left-column partner yuanbao900 is at 349. Row positions here are
		// literal per element, so moving a row means editing every element in it.
		yuanbao1000 = new UiInfoImage(_c);
		yuanbao1000.setX(509);
		yuanbao1000.setY(348);
		yuanbao1000.setScaleX(1.00f);
		yuanbao1000.setScaleY(1.00f);
		yuanbao1000.setImageId("res/img00/charge_yuanbao1000.png");
		yuanbao1000.setFlipX(false);
		yuanbao1000.setFlipY(false);
		
		// Second-row texts start here. They use width 92 and y 160 (95 + 65); the left one sits at
		// x 337, unlike the 338 used by most other left-column texts.
		jiage10 = new UiInfoText(_c);
		jiage10.setX(337);
		jiage10.setY(160);
		jiage10.setScaleX(1.00f);
		jiage10.setScaleY(1.00f);
		jiage10.setTextAlign(2);
		jiage10.setUnderline(false);
		jiage10.setWidth(92);
		jiage10.setTextSize(18);
		jiage10.setTextColor(-13689088);
		jiage10.setText("10元人民币");
		
		jiage30 = new UiInfoText(_c);
		jiage30.setX(586);
		jiage30.setY(160);
		jiage30.setScaleX(1.00f);
		jiage30.setScaleY(1.00f);
		jiage30.setTextAlign(2);
		jiage30.setUnderline(false);
		jiage30.setWidth(92);
		jiage30.setTextSize(18);
		jiage30.setTextColor(-13689088);
		jiage30.setText("30元人民币");
		
		// Rows three to five repeat the pattern: the left text is at x 338, the right at x 586,
		// and y rises by 65 each row (225, 290, 355).
		jiage50 = new UiInfoText(_c);
		jiage50.setX(338);
		jiage50.setY(225);
		jiage50.setScaleX(1.00f);
		jiage50.setScaleY(1.00f);
		jiage50.setTextAlign(2);
		jiage50.setUnderline(false);
		jiage50.setWidth(92);
		jiage50.setTextSize(18);
		jiage50.setTextColor(-13689088);
		jiage50.setText("50元人民币");
		
		jiage60 = new UiInfoText(_c);
		jiage60.setX(586);
		jiage60.setY(225);
		jiage60.setScaleX(1.00f);
		jiage60.setScaleY(1.00f);
		jiage60.setTextAlign(2);
		jiage60.setUnderline(false);
		jiage60.setWidth(92);
		jiage60.setTextSize(18);
		jiage60.setTextColor(-13689088);
		jiage60.setText("60元人民币");
		
		jiage70 = new UiInfoText(_c);
		jiage70.setX(338);
		jiage70.setY(290);
		jiage70.setScaleX(1.00f);
		jiage70.setScaleY(1.00f);
		jiage70.setTextAlign(2);
		jiage70.setUnderline(false);
		jiage70.setWidth(92);
		jiage70.setTextSize(18);
		jiage70.setTextColor(-13689088);
		jiage70.setText("70元人民币");
		
		jiage80 = new UiInfoText(_c);
		jiage80.setX(586);
		jiage80.setY(290);
		jiage80.setScaleX(1.00f);
		jiage80.setScaleY(1.00f);
		jiage80.setTextAlign(2);
		jiage80.setUnderline(false);
		jiage80.setWidth(92);
		jiage80.setTextSize(18);
		jiage80.setTextColor(-13689088);
		jiage80.setText("80元人民币");
		
		jiage90 = new UiInfoText(_c);
		jiage90.setX(338);
		jiage90.setY(355);
		jiage90.setScaleX(1.00f);
		jiage90.setScaleY(1.00f);
		jiage90.setTextAlign(2);
		jiage90.setUnderline(false);
		jiage90.setWidth(92);
		jiage90.setTextSize(18);
		jiage90.setTextColor(-13689088);
		jiage90.setText("90元人民币");
		
		jiage99 = new UiInfoText(_c);
		jiage99.setX(586);
		jiage99.setY(355);
		jiage99.setScaleX(1.00f);
		jiage99.setScaleY(1.00f);
		jiage99.setTextAlign(2);
		jiage99.setUnderline(false);
		jiage99.setWidth(92);
		jiage99.setTextSize(18);
		jiage99.setTextColor(-13689088);
		jiage99.setText("99元人民币");
	}
	
	/**
	 * Public final descriptors, one per visual element. Each is assigned once in the constructor
	 * and read by setupUi. The field name is the only handle other code has to a given element.
	 */
	public final UiInfoPatch p1;
	public final UiInfoImage p15_w26;
	public final UiInfoPatch p2_1;
	public final UiInfoPatch p3;
	public final UiInfoImage anniu;
	public final UiInfoImage renwu;
	public final UiInfoImage biaoti;
	public final UiInfoImage anniu_chongzhi;
	/**
	 * kuang1 to kuang10 are numbered left to right and then top to bottom, so odd numbers are
	 * left-column cells and even numbers are right-column cells. The p7_1_n and quan n fields
	 * below follow the same numbering.
	 */
	public final UiInfoImage kuang1;
	public final UiInfoImage kuang2;
	public final UiInfoImage kuang3;
	public final UiInfoImage kuang4;
	public final UiInfoImage kuang5;
	public final UiInfoImage kuang6;
	public final UiInfoImage kuang7;
	public final UiInfoImage kuang8;
	public final UiInfoImage kuang9;
	public final UiInfoImage kuang10;
	public final UiInfoPatch p7_1_1;
	public final UiInfoPatch p7_1_2;
	public final UiInfoPatch p7_1_3;
	public final UiInfoPatch p7_1_4;
	public final UiInfoPatch p7_1_5;
	public final UiInfoPatch p7_1_6;
	public final UiInfoPatch p7_1_7;
	public final UiInfoPatch p7_1_8;
	public final UiInfoPatch p7_1_9;
	public final UiInfoPatch p7_1_10;
	public final UiInfoImage quan1;
	public final UiInfoImage quan2;
	public final UiInfoImage quan3;
	public final UiInfoImage quan4;
	public final UiInfoImage quan5;
	public final UiInfoImage quan6;
	public final UiInfoImage quan7;
	public final UiInfoImage quan8;
	public final UiInfoImage quan9;
	public final UiInfoImage quan10;
	/**
	 * Unlike the numbered groups, the yuanbao and jiage fields are named by their own values
	 * rather than by cell. For example, yuanbao20 and jiage2 are cell 1, and yuanbao1000 and
	 * jiage99 are cell 10.
	 */
	public final UiInfoImage yuanbao20;
	public final UiInfoImage yuanbao50;
	public final UiInfoText jiage2;
	public final UiInfoText jiage5;
	public final UiInfoImage yuanbao100;
	public final UiInfoImage yuanbao300;
	public final UiInfoImage yuanbao500;
	public final UiInfoImage yuanbao600;
	public final UiInfoImage yuanbao700;
	public final UiInfoImage yuanbao800;
	public final UiInfoImage yuanbao900;
	public final UiInfoImage yuanbao1000;
	public final UiInfoText jiage10;
	public final UiInfoText jiage30;
	public final UiInfoText jiage50;
	public final UiInfoText jiage60;
	public final UiInfoText jiage70;
	public final UiInfoText jiage80;
	public final UiInfoText jiage90;
	public final UiInfoText jiage99;
	
	/**
	 * Turns every descriptor into a node with createUi and adds it to _c, one call per field, in a
	 * fixed sequence. It is the only place in this class that calls createUi or addChild. A field
	 * left out here stays unattached even though the constructor configured it.
	 */
	public void setupUi()
	{
		// Background patches are added first, in nesting order p1, p15_w26, p2_1, p3. The fixed
		// images of the top strip and the bottom follow them.
		_c.addChild(p1.createUi());
		_c.addChild(p15_w26.createUi());
		_c.addChild(p2_1.createUi());
		_c.addChild(p3.createUi());
		_c.addChild(anniu.createUi());
		_c.addChild(renwu.createUi());
		_c.addChild(biaoti.createUi());
		_c.addChild(anniu_chongzhi.createUi());
		// The ten frames are added before the p7_1 patches and quan images of the same cells.
		// Within _c, each cell's parts therefore end up in the order frame, patch, quan, yuanbao
		// image, text.
		_c.addChild(kuang1.createUi());
		_c.addChild(kuang2.createUi());
		_c.addChild(kuang3.createUi());
		_c.addChild(kuang4.createUi());
		_c.addChild(kuang5.createUi());
		_c.addChild(kuang6.createUi());
		_c.addChild(kuang7.createUi());
		_c.addChild(kuang8.createUi());
		_c.addChild(kuang9.createUi());
		_c.addChild(kuang10.createUi());
		// All ten p7_1 patches follow the frames as one block, in the same cell order as the kuang
		// fields.
		_c.addChild(p7_1_1.createUi());
		_c.addChild(p7_1_2.createUi());
		_c.addChild(p7_1_3.createUi());
		_c.addChild(p7_1_4.createUi());
		_c.addChild(p7_1_5.createUi());
		_c.addChild(p7_1_6.createUi());
		_c.addChild(p7_1_7.createUi());
		_c.addChild(p7_1_8.createUi());
		_c.addChild(p7_1_9.createUi());
		_c.addChild(p7_1_10.createUi());
		// The quan images follow as one block. Every cell's quan is added before any yuanbao image
		// or jiage text.
		_c.addChild(quan1.createUi());
		_c.addChild(quan2.createUi());
		_c.addChild(quan3.createUi());
		_c.addChild(quan4.createUi());
		_c.addChild(quan5.createUi());
		_c.addChild(quan6.createUi());
		_c.addChild(quan7.createUi());
		_c.addChild(quan8.createUi());
		_c.addChild(quan9.createUi());
		_c.addChild(quan10.createUi());
		// From here on, the addChild sequence matches the constructor's build order rather than
		// grouping by type: the first row's two images, then its two texts, then the remaining
		// eight images, then the remaining eight texts.
		_c.addChild(yuanbao20.createUi());
		_c.addChild(yuanbao50.createUi());
		_c.addChild(jiage2.createUi());
		_c.addChild(jiage5.createUi());
		// The remaining yuanbao images for cells 3 to 10 are added together, after both first-row
		// texts.
		_c.addChild(yuanbao100.createUi());
		_c.addChild(yuanbao300.createUi());
		_c.addChild(yuanbao500.createUi());
		_c.addChild(yuanbao600.createUi());
		_c.addChild(yuanbao700.createUi());
		_c.addChild(yuanbao800.createUi());
		_c.addChild(yuanbao900.createUi());
		_c.addChild(yuanbao1000.createUi());
		// The remaining eight texts are added last, so they follow every image and patch in _c's
		// child sequence.
		_c.addChild(jiage10.createUi());
		_c.addChild(jiage30.createUi());
		_c.addChild(jiage50.createUi());
		_c.addChild(jiage60.createUi());
		_c.addChild(jiage70.createUi());
		_c.addChild(jiage80.createUi());
		_c.addChild(jiage90.createUi());
		_c.addChild(jiage99.createUi());
	}
 }
