/*
 * Builds a fixed row for a daily activity entry with five elements: a background patch, a
 * description text, a name image, an icon image and a button. The constructor only configures
 * descriptors on the container. setupUi then creates each display object and adds it, in field
 * order except for the button, which comes last.
 */
package com.fenrelia.logic.__.ui.gen.activity;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_activity_meirihuodong_xingyun 
{
	/**
	 * Read only by setupUi, which adds each created child to this sprite.
	 */
	private XSprite container;

	public final	UiInfoPatch			p19;//背景
	public final	UiInfoText			miaoshu;//描述文字
	public final	UiInfoImage			mingcheng;//名称
	public final	UiInfoImage			tubiao;//图标
	public final	UiInfoButton		goBtn;//按钮
	
	public Ui_activity_meirihuodong_xingyun(XSprite container) 
	{
		this.container = container;

		p19 = new UiInfoPatch(container);
		p19.setX(0);
		p19.setY(0);
		p19.setScaleX(1.0F);
		p19.setScaleY(1.0F);
		// Same 406 by 73 row frame as the sibling activity rows, with the icon at x 5 and the
		// button at x 312 inside it.
		p19.setWidth(406);
		p19.setHeight(73);
		p19.setImageId("res/img03/panel_p19.png");
		miaoshu = new UiInfoText(container);
		miaoshu.setX(66);
		miaoshu.setY(43);
		miaoshu.setScaleX(1.0F);
		miaoshu.setScaleY(1.0F);
		miaoshu.setTextAlign(2);
		miaoshu.setUnderline(false);
		// Width 112 from x 66 ends the text at x 178, and at y 43 it sits below the name image at
		// y 14.
		miaoshu.setWidth(112);
		miaoshu.setTextSize(14);
		miaoshu.setTextColor(-12271104);
		miaoshu.setText("每日免费领取一次");
		mingcheng = new UiInfoImage(container);
		mingcheng.setX(66);
		mingcheng.setY(14);
		mingcheng.setScaleX(1.0F);
		mingcheng.setScaleY(1.0F);
		mingcheng.setImageId("res/img00/activity_huodong_xingyunzhuanpan.png");
		mingcheng.setFlipX(false);
		mingcheng.setFlipY(false);
		tubiao = new UiInfoImage(container);
		tubiao.setX(5);
		tubiao.setY(12);
		tubiao.setScaleX(1.0F);
		tubiao.setScaleY(1.0F);
		tubiao.setImageId("res/img01/common_tubiao_xingyunzhuanpan.png");
		tubiao.setFlipX(false);
		tubiao.setFlipY(false);
		
		goBtn = new UiInfoButton(container);
		goBtn.setX(312);
		goBtn.setY(24);
		goBtn.setScaleX(1.0F);
		goBtn.setScaleY(1.0F);
		goBtn.setImageId("res/img01/common_nr_anniu_huang_da.png");
		goBtn.setTextSize(15);
		goBtn.setTextColor(-1);
		goBtn.setText("参 与");
		goBtn.setBorderWidth(1);
		goBtn.setBorderColor(-8113152);
	}

	/**
	 * Each call repeats every createUi and addChild, because there is no guard. The background
	 * patch goes in before the elements placed over it.
	 */
	public void setupUi() {
		container.addChild(p19.createUi());
		container.addChild(miaoshu.createUi());
		container.addChild(mingcheng.createUi());
		container.addChild(tubiao.createUi());
		container.addChild(goBtn.createUi());
	}
}
