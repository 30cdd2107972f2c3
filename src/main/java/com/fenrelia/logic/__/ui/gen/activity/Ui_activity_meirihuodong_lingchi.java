/*
 * Lays out another 406 by 73 list row in the container: a background panel, an icon, a name image,
 * a short description and a labelled button at the right. The constructor stores each element's
 * settings. setupUi builds them and adds them to the container in declaration order, with the name
 * image before the button.
 */
package com.fenrelia.logic.__.ui.gen.activity;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_activity_meirihuodong_lingchi
{
	private XSprite _c;
	// 底框
	public final UiInfoPatch p19;
	// 描述
	public final UiInfoText miaoshu;
	// 标识图标
	public final UiInfoImage tubiao;
	// 名称
	public final UiInfoImage mingcheng;
	// 按钮
	public final UiInfoButton goBtn;
	
	public Ui_activity_meirihuodong_lingchi(XSprite c)
	{
		_c = c;
		p19 = new UiInfoPatch(c);
		p19.setX(0);
		p19.setY(0);
		p19.setScaleX(1);
		p19.setScaleY(1);
		p19.setWidth(406);
		p19.setHeight(73);
		p19.setImageId("res/img03/panel_p19.png");
		
		miaoshu = new UiInfoText(c);
		miaoshu.setX(65);
		miaoshu.setY(44);
		miaoshu.setScaleX(1);
		miaoshu.setScaleY(1);
		miaoshu.setTextAlign(2);
		miaoshu.setUnderline(false);
		// The width of 140 ends the description at x 205 (65 + 140), well clear of the button at x
		// 312.
		miaoshu.setWidth(140);
		miaoshu.setTextSize(14);
		miaoshu.setTextColor(-12271104);
		miaoshu.setText("灵池可获得大量的经验");
		
		tubiao = new UiInfoImage(c);
		tubiao.setX(5);
		tubiao.setY(12);
		tubiao.setScaleX(1);
		tubiao.setScaleY(1);
		tubiao.setImageId("res/img01/common_tubiao_lingchi.png");
		tubiao.setFlipX(false);
		tubiao.setFlipY(false);
		
		mingcheng = new UiInfoImage(c);
		mingcheng.setX(66);
		mingcheng.setY(14);
		mingcheng.setScaleX(1);
		mingcheng.setScaleY(1);
		mingcheng.setImageId("res/img00/activity_huodong_lingchi.png");
		mingcheng.setFlipX(false);
		mingcheng.setFlipY(false);
		
		// The button's position, image, label and border match the other rows', so the buttons
		// line up when the rows are stacked in the list.
		goBtn = new UiInfoButton(c);
		goBtn.setX(312);
		goBtn.setY(24);
		goBtn.setScaleX(1);
		goBtn.setScaleY(1);
		goBtn.setImageId("res/img01/common_nr_anniu_huang_da.png");
		goBtn.setTextSize(15);
		goBtn.setTextColor(-1);
		goBtn.setText("进 入");
		goBtn.setBorderWidth(1);
		goBtn.setBorderColor(-8113152);
		
	}
	
	/**
	 * Each call builds fresh sprites and adds them again, so call it once for each row container.
	 */
	public void setupUi()
	{
		_c.addChild(p19.createUi());
		_c.addChild(miaoshu.createUi());
		_c.addChild(tubiao.createUi());
		_c.addChild(mingcheng.createUi());
		_c.addChild(goBtn.createUi());
	}
}
