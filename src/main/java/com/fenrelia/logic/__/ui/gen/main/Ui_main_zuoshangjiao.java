/*
 * Lays out the widgets of one main-screen corner panel against a single container sprite. The
 * constructor only sets each widget's position, scale, image and text. setupUi then calls createUi
 * on each widget and adds the result to that container. Nothing is attached until setupUi runs, so
 * it must come after construction. The widgets are public final fields, so other code can reach
 * any of them by name after setup.
 */
package com.fenrelia.logic.__.ui.gen.main;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoNumber;
import com.fenrelia.logic.__.ui.UiInfoProgressBar;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_main_zuoshangjiao {
	/**
	 * Container sprite handed to the constructor. Every widget is built against it, and setupUi
	 * adds each created child to it.
	 */
	private XSprite _c;
	
	public final UiInfoImage zhukuangjia;
	
	public final UiInfoImage headImg;

	public final UiInfoImage dengjikuang;
	
	public final UiInfoImage upBtn;
	
	public final UiInfoImage addBtn;
	
	public final UiInfoProgressBar energyBar;

	public final UiInfoImage chargeBtn;
	
	/**
	 * vipBtn is the only field typed UiInfoButton. upBtn, addBtn and chargeBtn are plain
	 * UiInfoImage despite their names.
	 */
	public final UiInfoButton vipBtn;
	
	public final UiInfoImage zhandouli;
	
	public final UiInfoNumber fightNum;
	
	public final UiInfoText nameTxt;

	public final UiInfoText goldTxt;

	public final UiInfoText copperTxt;

	public final UiInfoText lvTxt;

	public final UiInfoText energyTxt;
	
	/**
	 * Every widget here keeps scale 1f. Image widgets also keep both flips false, so the placement
	 * comes only from the x and y values.
	 */
	public Ui_main_zuoshangjiao(XSprite c) {
		this._c = c;
		
		zhukuangjia = new UiInfoImage(c);
		zhukuangjia.setX(2);
		zhukuangjia.setY(2);
		zhukuangjia.setScaleX(1f);
		zhukuangjia.setScaleY(1f);
		zhukuangjia.setImageId("res/img03/main_nr_bj_touxiang.png");
		zhukuangjia.setFlipX(false);
		zhukuangjia.setFlipY(false);

		// Placed at (5,5), which is 3 units right of and below the frame image at (2,2). Because
		// of that inset the frame shows around it.
		headImg = new UiInfoImage(c);
		headImg.setX(5);
		headImg.setY(5);
		headImg.setScaleX(1f);
		headImg.setScaleY(1f);
		headImg.setImageId("res/img14/zztjs220301.png");
		headImg.setFlipX(false);
		headImg.setFlipY(false);
		
		// Sits at the container origin. lvTxt at x 3 with width 21 spans x 3 to 24 and y 6, inside
		// this corner.
		dengjikuang = new UiInfoImage(c);
		dengjikuang.setX(0);
		dengjikuang.setY(0);
		dengjikuang.setScaleX(1f);
		dengjikuang.setScaleY(1f);
		dengjikuang.setImageId("res/img03/main_nr_bj_yuan.png");
		dengjikuang.setFlipX(false);
		dengjikuang.setFlipY(false);

		upBtn = new UiInfoImage(c);
		upBtn.setX(6);
		upBtn.setY(68);
		upBtn.setScaleX(1f);
		upBtn.setScaleY(1f);
		upBtn.setImageId("res/img03/main_nr_tubiao_tishengzhanli.png");
		upBtn.setFlipX(false);
		upBtn.setFlipY(false);
	
		// x 219 lies past copperTxt's right end at 157 + 48 = 205, so it does not overlap that
		// text.
		addBtn = new UiInfoImage(c);
		addBtn.setX(219);
		addBtn.setY(13);
		addBtn.setScaleX(1f);
		addBtn.setScaleY(1f);
		addBtn.setImageId("res/img03/main_quan_jia.png");
		addBtn.setFlipX(false);
		addBtn.setFlipY(false);

		// UiInfoProgressBar gets only position, scale and image here. Unlike the image widgets, no
		// flip setters are called.
		energyBar = new UiInfoProgressBar(c);
		energyBar.setX(61);
		energyBar.setY(19);
		energyBar.setScaleX(1f);
		energyBar.setScaleY(1f);
		energyBar.setImageId("res/img03/main_xietiao.png");
				
		chargeBtn = new UiInfoImage(c);
		chargeBtn.setX(123);
		chargeBtn.setY(50);
		chargeBtn.setScaleX(1f);
		chargeBtn.setScaleY(1f);
		chargeBtn.setImageId("res/img03/main_zi_chonzhi.png");
		chargeBtn.setFlipX(false);
		chargeBtn.setFlipY(false);

		vipBtn = new UiInfoButton(c);
		vipBtn.setX(62);
		vipBtn.setY(47);
		vipBtn.setScaleX(1f);
		vipBtn.setScaleY(1f);
		vipBtn.setImageId("res/img03/main_vip_di.png");
		vipBtn.setTextSize(13);
		vipBtn.setTextColor(0xffffffff);
		vipBtn.setText("VIP10");
		vipBtn.setBorderWidth(1);
		vipBtn.setBorderColor(0xff7E2701);
		
		zhandouli = new UiInfoImage(c);
		zhandouli.setX(40);
		zhandouli.setY(75);
		zhandouli.setScaleX(1f);
		zhandouli.setScaleY(1f);
		zhandouli.setImageId("res/img01/common_zi_zhanli.png");
		zhandouli.setFlipX(false);
		zhandouli.setFlipY(false);
		
		// The value is given as a digit string, and the mapping lists the ten digit characters in
		// order. The digit gap of -8 differs from the -5 used by forceNum in the score panel. It
		// shares y 75 with zhandouli at x 40, which sits to its left.
		fightNum = new UiInfoNumber(c);
		fightNum.setX(77);
		fightNum.setY(75);
		fightNum.setScaleX(1f);
		fightNum.setScaleY(1f);
		fightNum.setImageId("res/img01/common_zhanlishuzi_8.png");
		fightNum.setNumber("5274556");
		fightNum.setMapping("0123456789");
		fightNum.setDigitGap(-8);
		
		// Width 65 equals the five characters of the initial text at size 13. nameTxt shares x 63
		// with vipBtn at x 62 below it.
		nameTxt = new UiInfoText(c);
		nameTxt.setX(63);
		nameTxt.setY(2);
		nameTxt.setScaleX(1f);
		nameTxt.setScaleY(1f);
		nameTxt.setTextAlign(2);
		nameTxt.setUnderline(false);
		nameTxt.setWidth(65);
		nameTxt.setTextSize(13);
		nameTxt.setTextColor(0xfffffffe);
		nameTxt.setText("温柔的一刀");
		nameTxt.setBorderWidth(1);
		nameTxt.setBorderColor(0xff814902);

		// goldTxt (x 88 to 136) and copperTxt (x 157 to 205) share y, width, size, colour and
		// align. They differ only in x and in which field holds them.
		goldTxt = new UiInfoText(c);
		goldTxt.setX(88);
		goldTxt.setY(32);
		goldTxt.setScaleX(1f);
		goldTxt.setScaleY(1f);
		goldTxt.setTextAlign(2);
		goldTxt.setUnderline(false);
		goldTxt.setWidth(48);
		goldTxt.setTextSize(13);
		goldTxt.setTextColor(0xffA6FFD0);
		goldTxt.setText("99999万");

		copperTxt = new UiInfoText(c);
		copperTxt.setX(157);
		copperTxt.setY(32);
		copperTxt.setScaleX(1f);
		copperTxt.setScaleY(1f);
		copperTxt.setTextAlign(2);
		copperTxt.setUnderline(false);
		copperTxt.setWidth(48);
		copperTxt.setTextSize(13);
		copperTxt.setTextColor(0xffA6FFD0);
		copperTxt.setText("99999万");

		lvTxt = new UiInfoText(c);
		lvTxt.setX(3);
		lvTxt.setY(6);
		lvTxt.setScaleX(1f);
		lvTxt.setScaleY(1f);
		lvTxt.setTextAlign(1);
		lvTxt.setUnderline(false);
		lvTxt.setWidth(21);
		lvTxt.setTextSize(12);
		lvTxt.setTextColor(0xffEFFC8E);
		lvTxt.setText("150");

		// energyTxt is the only widget at size 10. Its span from x 119 to 153 starts to the right
		// of energyBar's x of 61.
		energyTxt = new UiInfoText(c);
		energyTxt.setX(119);
		energyTxt.setY(17);
		energyTxt.setScaleX(1f);
		energyTxt.setScaleY(1f);
		energyTxt.setTextAlign(1);
		energyTxt.setUnderline(false);
		energyTxt.setWidth(34);
		energyTxt.setTextSize(10);
		energyTxt.setTextColor(0xffffffff);
		energyTxt.setText("150/300");
		energyTxt.setBorderWidth(1);
		energyTxt.setBorderColor(0xff884500);
	}
	
	/**
	 * Call once, after the constructor. Each line calls createUi and attaches the result in the
	 * order written, starting with the frame and ending with energyTxt. Moving a line changes the
	 * order the children are added in.
	 */
	public void setupUi() {
		_c.addChild(zhukuangjia.createUi());
		_c.addChild(headImg.createUi());
		_c.addChild(dengjikuang.createUi());
		_c.addChild(upBtn.createUi());
		_c.addChild(addBtn.createUi());
		_c.addChild(energyBar.createUi());
		_c.addChild(chargeBtn.createUi());
		_c.addChild(vipBtn.createUi());
		_c.addChild(zhandouli.createUi());
		_c.addChild(fightNum.createUi());
		_c.addChild(nameTxt.createUi());
		_c.addChild(goldTxt.createUi());
		_c.addChild(copperTxt.createUi());
		_c.addChild(lvTxt.createUi());
		_c.addChild(energyTxt.createUi());
	}
	
}
