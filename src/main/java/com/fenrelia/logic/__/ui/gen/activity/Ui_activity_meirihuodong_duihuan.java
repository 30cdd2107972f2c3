/*
 * Lays out one list row in the container: a 406 by 73 background panel at its origin, an icon at
 * the left, a name image and a description to its right, and a labelled button near the right
 * edge. This matches the width of the scroller in Ui_activity_meirihuodong. Values are only stored
 * by the constructor; setupUi builds the elements and adds them in declaration order.
 */
package com.fenrelia.logic.__.ui.gen.activity;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_activity_meirihuodong_duihuan
{
	private XSprite _c;
	// 底框
	public final UiInfoPatch p19;
	// 描述
	public final UiInfoText miaoshu;
	// 标识图标
	public final UiInfoImage tubiao;
	// 按钮
	public final UiInfoButton goBtn;
	// 名称
	public final UiInfoImage mingcheng;
	
	public Ui_activity_meirihuodong_duihuan(XSprite c)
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
		// The description starts at x 65 and is 210 wide, so it ends at 275, short of the button
		// at x 312.
		miaoshu.setWidth(210);
		miaoshu.setTextSize(14);
		miaoshu.setTextColor(-12271104);
		miaoshu.setText("输入官网激活码即可领取新手礼包");
		
		tubiao = new UiInfoImage(c);
		tubiao.setX(5);
		tubiao.setY(12);
		tubiao.setScaleX(1);
		tubiao.setScaleY(1);
		tubiao.setImageId("res/img01/common_tubiao_libaoduihuan.png");
		tubiao.setFlipX(false);
		tubiao.setFlipY(false);
		
		goBtn = new UiInfoButton(c);
		goBtn.setX(312);
		goBtn.setY(24);
		goBtn.setScaleX(1);
		goBtn.setScaleY(1);
		goBtn.setImageId("res/img01/common_nr_anniu_huang_da.png");
		goBtn.setTextSize(15);
		goBtn.setTextColor(-1);
		// This label shows only because UiInfoButton applies its text settings when the label is
		// non-empty; an empty string would leave a bare image button.
		goBtn.setText("进 入");
		goBtn.setBorderWidth(1);
		goBtn.setBorderColor(-8113152);
		
		mingcheng = new UiInfoImage(c);
		mingcheng.setX(66);
		mingcheng.setY(14);
		mingcheng.setScaleX(1);
		mingcheng.setScaleY(1);
		mingcheng.setImageId("res/img00/activity_huodong_libaoduihuan.png");
		mingcheng.setFlipX(false);
		mingcheng.setFlipY(false);
		
	}
	
	/**
	 * The background panel is added first and the other elements follow it, all positioned
	 * relative to the row's container.
	 */
	public void setupUi()
	{
		_c.addChild(p19.createUi());
		_c.addChild(miaoshu.createUi());
		_c.addChild(tubiao.createUi());
		_c.addChild(goBtn.createUi());
		_c.addChild(mingcheng.createUi());
	}
}
