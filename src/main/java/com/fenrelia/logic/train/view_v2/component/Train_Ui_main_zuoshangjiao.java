/*
 * Lays out a fixed panel of images, a progress bar, an image-based number and text labels on one
 * XSprite. The constructor only builds and configures the twelve info objects: their positions,
 * scales, image paths and sample text. Nothing reaches the sprite until setupUi turns each object
 * into a display child with createUi and adds it. The fields are public final, so other code can
 * read and reconfigure each element, but it cannot swap the references themselves.
 */
package com.fenrelia.logic.train.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoNumber;
import com.fenrelia.logic.__.ui.UiInfoProgressBar;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Train_Ui_main_zuoshangjiao {
	/**
	 * Parent sprite that every info object is built against and that setupUi adds children to; it
	 * is set once, in the constructor.
	 */
	private XSprite sprite;

	public final UiInfoImage zhukuangjia;
	public final UiInfoImage headImg;
	public final UiInfoImage dengjikuang;
	public final UiInfoImage addBtn;
	public final UiInfoProgressBar energyBar;
	public final UiInfoImage zhandouli;
	public final UiInfoNumber fightNum;
	public final UiInfoText nameTxt;
	public final UiInfoText goldTxt;
	public final UiInfoText copperTxt;
	public final UiInfoText lvTxt;
	public final UiInfoText energyTxt;

	/**
	 * Coordinates are plain integers passed to setX and setY; for example, addBtn at x 219 sits
	 * past copperTxt, which starts at x 157 and, with width 48, ends at 205.
	 */
	public Train_Ui_main_zuoshangjiao(XSprite sprite) {
		this.sprite = sprite;
		this.zhukuangjia = new UiInfoImage(sprite) ;
		zhukuangjia.setX(2);
		zhukuangjia.setY(2);
		zhukuangjia.setScaleX(1.0F);
		zhukuangjia.setScaleY(1.0F);
		zhukuangjia.setImageId("res/img03/main_nr_bj_touxiang.png");
		zhukuangjia.setFlipX(false);
		zhukuangjia.setFlipY(false);
		this.headImg = new UiInfoImage(sprite) ;
		headImg.setX(5);
		headImg.setY(5);
		headImg.setScaleX(1.0F);
		headImg.setScaleY(1.0F);
		headImg.setImageId("res/img14/zztjs220301.png");
		headImg.setFlipX(false);
		headImg.setFlipY(false);
		this.dengjikuang = new UiInfoImage(sprite) ;
		dengjikuang.setX(0);
		dengjikuang.setY(0);
		dengjikuang.setScaleX(1.0F);
		dengjikuang.setScaleY(1.0F);
		dengjikuang.setImageId("res/img03/main_nr_bj_yuan.png");
		dengjikuang.setFlipX(false);
		dengjikuang.setFlipY(false);
		this.addBtn = new UiInfoImage(sprite) ;
		addBtn.setX(219);
		addBtn.setY(13);
		addBtn.setScaleX(1.0F);
		addBtn.setScaleY(1.0F);
		addBtn.setImageId("res/img03/main_quan_jia.png");
		addBtn.setFlipX(false);
		addBtn.setFlipY(false);
		// The progress bar gets positions, scale and an image but no flip settings, unlike the
		// image elements.
		this.energyBar = new UiInfoProgressBar(sprite) ;
		energyBar.setX(61);
		energyBar.setY(19);
		energyBar.setScaleX(1.0F);
		energyBar.setScaleY(1.0F);
		energyBar.setImageId("res/img03/main_xietiao.png");
		this.zhandouli = new UiInfoImage(sprite) ;
		zhandouli.setX(62);
		zhandouli.setY(50);
		zhandouli.setScaleX(1.0F);
		zhandouli.setScaleY(1.0F);
		zhandouli.setImageId("res/img01/common_zi_zhanli.png");
		zhandouli.setFlipX(false);
		zhandouli.setFlipY(false);
		// The mapping string lists the ten digit characters 0 to 9 in order, and the number string
		// uses only those characters; the digit gap of -8 is the only negative spacing in this
		// layout.
		this.fightNum = new UiInfoNumber(sprite) ;
		fightNum.setX(99);
		fightNum.setY(50);
		fightNum.setScaleX(1.0F);
		fightNum.setScaleY(1.0F);
		fightNum.setImageId("res/img01/common_zhanlishuzi_8.png");
		fightNum.setNumber("5274556");
		fightNum.setMapping("0123456789");
		fightNum.setDigitGap(-8);
		// nameTxt, goldTxt and copperTxt use text align 2, while lvTxt and energyTxt use 1;
		// nameTxt and energyTxt are the only labels given a border width and colour.
		this.nameTxt = new UiInfoText(sprite) ;
		nameTxt.setX(63);
		nameTxt.setY(2);
		nameTxt.setScaleX(1.0F);
		nameTxt.setScaleY(1.0F);
		nameTxt.setText("温柔的一刀");
		nameTxt.setTextSize(13);
		nameTxt.setTextColor(0XFFFFFFFE);
		nameTxt.setBorderWidth(1);
		nameTxt.setBorderColor(0XFF814902);
		nameTxt.setTextAlign(2);
		nameTxt.setUnderline(false);
		nameTxt.setWidth(65);
		// goldTxt and copperTxt share size, colour, align and width 48 and differ only in x (88
		// versus 157), so their boxes span 88 to 136 and 157 to 205, leaving a gap of 21.
		this.goldTxt = new UiInfoText(sprite) ;
		goldTxt.setX(88);
		goldTxt.setY(32);
		goldTxt.setScaleX(1.0F);
		goldTxt.setScaleY(1.0F);
		goldTxt.setText("99999万");
		goldTxt.setTextSize(13);
		goldTxt.setTextColor(0XFFA6FFD0);
		goldTxt.setTextAlign(2);
		goldTxt.setUnderline(false);
		goldTxt.setWidth(48);
		this.copperTxt = new UiInfoText(sprite) ;
		copperTxt.setX(157);
		copperTxt.setY(32);
		copperTxt.setScaleX(1.0F);
		copperTxt.setScaleY(1.0F);
		copperTxt.setText("99999万");
		copperTxt.setTextSize(13);
		copperTxt.setTextColor(0XFFA6FFD0);
		copperTxt.setTextAlign(2);
		copperTxt.setUnderline(false);
		copperTxt.setWidth(48);
		// lvTxt at (3,6) with width 21 covers x 3 to 24, the corner where dengjikuang is placed at
		// (0,0) and headImg at (5,5).
		this.lvTxt = new UiInfoText(sprite) ;
		lvTxt.setX(3);
		lvTxt.setY(6);
		lvTxt.setScaleX(1.0F);
		lvTxt.setScaleY(1.0F);
		lvTxt.setText("150");
		lvTxt.setTextSize(12);
		lvTxt.setTextColor(0XFFEFFC8E);
		lvTxt.setTextAlign(1);
		lvTxt.setUnderline(false);
		lvTxt.setWidth(21);
		// energyTxt spans x 119 to 153 at y 17, within the row of energyBar, which starts at x 61
		// and y 19.
		this.energyTxt = new UiInfoText(sprite) ;
		energyTxt.setX(119);
		energyTxt.setY(17);
		energyTxt.setScaleX(1.0F);
		energyTxt.setScaleY(1.0F);
		energyTxt.setText("150/300");
		energyTxt.setTextSize(10);
		energyTxt.setTextColor(0XFFFFFFFF);
		energyTxt.setBorderWidth(1);
		energyTxt.setBorderColor(0XFF884500);
		energyTxt.setTextAlign(1);
		energyTxt.setUnderline(false);
		energyTxt.setWidth(34);
	}

	/**
	 * The calls run in field-declaration order, so zhukuangjia is added first and energyTxt last;
	 * this must run after the constructor, the only place the info objects are configured.
	 */
	public void setupUi() {
		sprite.addChild(zhukuangjia.createUi());
		sprite.addChild(headImg.createUi());
		sprite.addChild(dengjikuang.createUi());
		sprite.addChild(addBtn.createUi());
		sprite.addChild(energyBar.createUi());
		sprite.addChild(zhandouli.createUi());
		sprite.addChild(fightNum.createUi());
		sprite.addChild(nameTxt.createUi());
		sprite.addChild(goldTxt.createUi());
		sprite.addChild(copperTxt.createUi());
		sprite.addChild(lvTxt.createUi());
		sprite.addChild(energyTxt.createUi());
	}
}
