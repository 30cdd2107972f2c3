/*
 * Lays out a taller-content list row: a background panel, an icon, a name image, a label with a
 * time string beside it, a description below them and a labelled button. Compared with the other
 * rows, the name image moves up to y 8 and the description down to y 48 to fit the line at y 30.
 * setupUi builds each element and adds it in declaration order.
 */
package com.fenrelia.logic.__.ui.gen.activity;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_activity_meirihuodong_shenshou
{
	private XSprite _c;
	// 底框
	public final UiInfoPatch p19;
	// 标识图标
	public final UiInfoImage tubiao;
	// 描述
	public final UiInfoText miaoshu;
	// 时间
	public final UiInfoText shijian;
	// 开启时间
	public final UiInfoText kaiqi;
	// 名称
	public final UiInfoImage mingcheng;
	// 按钮
	public final UiInfoButton goBtn;
	
	public Ui_activity_meirihuodong_shenshou(XSprite c)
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
		
		tubiao = new UiInfoImage(c);
		tubiao.setX(5);
		tubiao.setY(12);
		tubiao.setScaleX(1);
		tubiao.setScaleY(1);
		tubiao.setImageId("res/img01/common_tubiao_shenshou.png");
		tubiao.setFlipX(false);
		tubiao.setFlipY(false);
		
		miaoshu = new UiInfoText(c);
		miaoshu.setX(66);
		miaoshu.setY(48);
		miaoshu.setScaleX(1);
		miaoshu.setScaleY(1);
		miaoshu.setTextAlign(2);
		miaoshu.setUnderline(false);
		miaoshu.setWidth(168);
		miaoshu.setTextSize(14);
		miaoshu.setTextColor(-13337602);
		miaoshu.setText("神兽产出大量的声望和铜钱");
		
		// The time text starts at x 133, 8 px after the label ends (65 + 60 = 125), and ends at x
		// 295 (133 + 162), before the button at x 312.
		shijian = new UiInfoText(c);
		shijian.setX(133);
		shijian.setY(30);
		shijian.setScaleX(1);
		shijian.setScaleY(1);
		shijian.setTextAlign(2);
		shijian.setUnderline(false);
		shijian.setWidth(162);
		shijian.setTextSize(15);
		shijian.setTextColor(-11705);
		shijian.setText("12:30-13:00  21:30-22:00");
		
		// The label shares y 30 and text size 15 with the time text so the two read as one line,
		// and its width of 60 fixes where that line starts.
		kaiqi = new UiInfoText(c);
		kaiqi.setX(65);
		kaiqi.setY(30);
		kaiqi.setScaleX(1);
		kaiqi.setScaleY(1);
		kaiqi.setTextAlign(2);
		kaiqi.setUnderline(false);
		kaiqi.setWidth(60);
		kaiqi.setTextSize(15);
		kaiqi.setTextColor(-1);
		kaiqi.setText("开启时间");
		
		mingcheng = new UiInfoImage(c);
		mingcheng.setX(66);
		mingcheng.setY(8);
		mingcheng.setScaleX(1);
		mingcheng.setScaleY(1);
		mingcheng.setImageId("res/img00/activity_huodong_shenshou.png");
		mingcheng.setFlipX(false);
		mingcheng.setFlipY(false);
		
		goBtn = new UiInfoButton(c);
		goBtn.setX(312);
		goBtn.setY(24);
		goBtn.setScaleX(1);
		goBtn.setScaleY(1);
		goBtn.setImageId("res/img01/common_nr_anniu_huang_da.png");
		goBtn.setTextSize(15);
		goBtn.setTextColor(-1);
		// Same button setup as the other rows apart from the label string; a non-empty label is
		// needed for UiInfoButton to apply the text settings.
		goBtn.setText("参 与");
		goBtn.setBorderWidth(1);
		goBtn.setBorderColor(-8113152);
		
	}
	
	/**
	 * Each call builds new sprites and re-adds them, replacing what getUi returns for every field,
	 * so it belongs in one-time setup.
	 */
	public void setupUi()
	{
		_c.addChild(p19.createUi());
		_c.addChild(tubiao.createUi());
		_c.addChild(miaoshu.createUi());
		_c.addChild(shijian.createUi());
		_c.addChild(kaiqi.createUi());
		_c.addChild(mingcheng.createUi());
		_c.addChild(goBtn.createUi());
	}
}
