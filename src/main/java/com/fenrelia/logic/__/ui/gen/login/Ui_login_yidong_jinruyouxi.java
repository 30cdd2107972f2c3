/*
 * Builds a fixed form layout on the container sprite given to the constructor. It has a framed
 * background, a central panel with two labelled boxes, placeholder texts over the boxes and two
 * buttons. The constructor fills in fourteen descriptors and keeps the container in _c. setupUi
 * creates a node from each descriptor with createUi and adds it to _c in field-declaration order,
 * so the backgrounds go in before the panel, boxes and texts. No input handling is set up here.
 */
package com.fenrelia.logic.__.ui.gen.login;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_login_yidong_jinruyouxi {
	private XSprite _c;
	public final UiInfoImage bg;
	public final UiInfoImage bg_up;
	public final UiInfoImage bg_down;
	public final UiInfoImage logo;
	public final UiInfoPatch p1_2;
	public final UiInfoImage ditu_1;
	public final UiInfoImage zhanghao;
	public final UiInfoImage mima;
	public final UiInfoPatch p13;
	public final UiInfoPatch p13_1;
	public final UiInfoButton huanganniu;
	public final UiInfoButton lvanniu;
	public final UiInfoText mingcheng;
	public final UiInfoText mingcheng_1;



	public Ui_login_yidong_jinruyouxi(XSprite c){
		_c = c;
		// bg starts at y 45, below the top strip. bg_up and bg_down reuse one image: bg_down is
		// placed at y 435 and flipped vertically, so the same strip appears mirrored at the
		// bottom.
		bg = new UiInfoImage(c);
		bg.setX(0);
		bg.setY(45);
		bg.setScaleX(1.0f);
		bg.setScaleY(1.0f);
		bg.setImageId("res/img03/login_yidong_ditu.png");
		bg.setFlipX(false);
		bg.setFlipY(false);
		bg_up = new UiInfoImage(c);
		bg_up.setX(0);
		bg_up.setY(0);
		bg_up.setScaleX(1.0f);
		bg_up.setScaleY(1.0f);
		bg_up.setImageId("res/img03/login_bj_kuangbian_2.png");
		bg_up.setFlipX(false);
		bg_up.setFlipY(false);
		bg_down = new UiInfoImage(c);
		bg_down.setX(0);
		bg_down.setY(435);
		bg_down.setScaleX(1.0f);
		bg_down.setScaleY(1.0f);
		bg_down.setImageId("res/img03/login_bj_kuangbian_2.png");
		bg_down.setFlipX(false);
		bg_down.setFlipY(true);
		logo = new UiInfoImage(c);
		logo.setX(273);
		logo.setY(1);
		logo.setScaleX(1.0f);
		logo.setScaleY(1.0f);
		logo.setImageId("res/img03/login_yidong_biaoti.png");
		logo.setFlipX(false);
		logo.setFlipY(false);
		// p1_2 covers x 197–604 and y 140–354 (407 by 214). The labels, boxes and buttons that
		// follow all start inside it.
		p1_2 = new UiInfoPatch(c);
		p1_2.setX(197);
		p1_2.setY(140);
		p1_2.setScaleX(1.0f);
		p1_2.setScaleY(1.0f);
		p1_2.setWidth(407);
		p1_2.setHeight(214);
		p1_2.setImageId("res/img03/panel_p1_2.png");
		ditu_1 = new UiInfoImage(c);
		ditu_1.setX(218);
		ditu_1.setY(153);
		ditu_1.setScaleX(1.0f);
		ditu_1.setScaleY(1.0f);
		ditu_1.setImageId("res/img03/login_yidong_ditu_1.png");
		ditu_1.setFlipX(false);
		ditu_1.setFlipY(false);
		zhanghao = new UiInfoImage(c);
		zhanghao.setX(251);
		zhanghao.setY(191);
		zhanghao.setScaleX(1.0f);
		zhanghao.setScaleY(1.0f);
		zhanghao.setImageId("res/img03/login_yidong_zhanghao.png");
		zhanghao.setFlipX(false);
		zhanghao.setFlipY(false);
		mima = new UiInfoImage(c);
		mima.setX(252);
		mima.setY(241);
		mima.setScaleX(1.0f);
		mima.setScaleY(1.0f);
		mima.setImageId("res/img03/login_yidong_mima.png");
		mima.setFlipX(false);
		mima.setFlipY(false);
		// p13 is the lower box at y 239, beside mima at 241. p13_1 is the upper box at y 189,
		// beside zhanghao at 191, even though p13 is declared and added first. Both are 245 by 28
		// and start at x 305.
		p13 = new UiInfoPatch(c);
		p13.setX(305);
		p13.setY(239);
		p13.setScaleX(1.0f);
		p13.setScaleY(1.0f);
		p13.setWidth(245);
		p13.setHeight(28);
		p13.setImageId("res/img03/panel_p13.png");
		p13_1 = new UiInfoPatch(c);
		p13_1.setX(305);
		p13_1.setY(189);
		p13_1.setScaleX(1.0f);
		p13_1.setScaleY(1.0f);
		p13_1.setWidth(245);
		p13_1.setHeight(28);
		p13_1.setImageId("res/img03/panel_p13.png");
		// The two buttons sit 148 px apart on y 310. huanganniu uses a different image and border
		// color from lvanniu, which shares its image with the dialog buttons elsewhere in this
		// package.
		huanganniu = new UiInfoButton(c);
		huanganniu.setX(286);
		huanganniu.setY(310);
		huanganniu.setScaleX(1.0f);
		huanganniu.setScaleY(1.0f);
		huanganniu.setImageId("res/img01/common_nr_anniu_huang_da.png");
		huanganniu.setTextSize(15);
		huanganniu.setTextColor(-1);
		huanganniu.setText("登 录");
		huanganniu.setBorderWidth(1);
		huanganniu.setBorderColor(-8113152);
		lvanniu = new UiInfoButton(c);
		lvanniu.setX(434);
		lvanniu.setY(310);
		lvanniu.setScaleX(1.0f);
		lvanniu.setScaleY(1.0f);
		lvanniu.setImageId("res/img01/common_nr_anniu_0.png");
		lvanniu.setTextSize(15);
		lvanniu.setTextColor(-1);
		lvanniu.setText("注 册");
		lvanniu.setBorderWidth(1);
		lvanniu.setBorderColor(-16692451);
		// mingcheng sits inside p13_1 and mingcheng_1 inside p13, each 10 px in from the box's
		// left edge at 305. mingcheng is 2 px down from its box (191 against 189) and mingcheng_1
		// is 4 px down (243 against 239). mingcheng_1 holds a fixed row of asterisks set here, not
		// a value read from anywhere.
		mingcheng = new UiInfoText(c);
		mingcheng.setX(315);
		mingcheng.setY(191);
		mingcheng.setScaleX(1.0f);
		mingcheng.setScaleY(1.0f);
		mingcheng.setTextAlign(2);
		mingcheng.setUnderline(false);
		mingcheng.setWidth(85);
		mingcheng.setTextSize(17);
		mingcheng.setTextColor(-13689088);
		mingcheng.setText("输入用户名");
		mingcheng_1 = new UiInfoText(c);
		mingcheng_1.setX(315);
		mingcheng_1.setY(243);
		mingcheng_1.setScaleX(1.0f);
		mingcheng_1.setScaleY(1.0f);
		mingcheng_1.setTextAlign(2);
		mingcheng_1.setUnderline(false);
		mingcheng_1.setWidth(81);
		mingcheng_1.setTextSize(17);
		mingcheng_1.setTextColor(-13689088);
		mingcheng_1.setText("*********");
	}


	/**
	 * The two texts are added after p13 and p13_1, so in the child list they follow the patches
	 * they sit on.
	 */
	public void setupUi(){
		_c.addChild(bg.createUi());
		_c.addChild(bg_up.createUi());
		_c.addChild(bg_down.createUi());
		_c.addChild(logo.createUi());
		_c.addChild(p1_2.createUi());
		_c.addChild(ditu_1.createUi());
		_c.addChild(zhanghao.createUi());
		_c.addChild(mima.createUi());
		_c.addChild(p13.createUi());
		_c.addChild(p13_1.createUi());
		_c.addChild(huanganniu.createUi());
		_c.addChild(lvanniu.createUi());
		_c.addChild(mingcheng.createUi());
		_c.addChild(mingcheng_1.createUi());
	}
}
