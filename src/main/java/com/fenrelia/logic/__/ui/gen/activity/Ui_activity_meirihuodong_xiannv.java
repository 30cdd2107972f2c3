/*
 * Builds one fixed row for a daily activity entry. The constructor creates seven UI descriptors on
 * the given container and sets each one's position, size, scale, image, text and colour. setupUi
 * then turns each descriptor into a display object with createUi and adds it to the container.
 * Nothing reaches the container until setupUi runs, so it must be called after construction.
 */
package com.fenrelia.logic.__.ui.gen.activity;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoButton;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_activity_meirihuodong_xiannv 
{
	/**
	 * Kept so that setupUi attaches the created children to the same sprite the descriptors were
	 * built with.
	 */
	private XSprite container;

	public final	UiInfoPatch			p19;//背景
	public final	UiInfoText			miaoshu;//描述文字
	public final	UiInfoText			shijian;//时间
	public final	UiInfoText			kaiqi;//开启文字
	public final	UiInfoButton		goBtn;//按钮
	public final	UiInfoImage			tubiao;//图标
	public final	UiInfoImage			mingcheng;//名称	
	
	public Ui_activity_meirihuodong_xiannv(XSprite container) 
	{
		this.container = container;

		p19 = new UiInfoPatch(container);
		p19.setX(0);
		p19.setY(0);
		p19.setScaleX(1.0F);
		p19.setScaleY(1.0F);
		// The 406 by 73 patch at (0,0) frames the row, and every other element sits inside it: for
		// example, the icon is at x 5 and the button at x 312.
		p19.setWidth(406);
		p19.setHeight(73);
		p19.setImageId("res/img03/panel_p19.png");
		miaoshu = new UiInfoText(container);
		miaoshu.setX(66);
		miaoshu.setY(48);
		miaoshu.setScaleX(1.0F);
		miaoshu.setScaleY(1.0F);
		miaoshu.setTextAlign(2);
		miaoshu.setUnderline(false);
		// Starting at x 66 with width 196, this text ends at x 262, which keeps it clear of the
		// button at x 312.
		miaoshu.setWidth(196);
		miaoshu.setTextSize(14);
		miaoshu.setTextColor(-13337602);
		miaoshu.setText("可获得经验、铜钱、声望、灵气");
		shijian = new UiInfoText(container);
		shijian.setX(133);
		shijian.setY(30);
		shijian.setScaleX(1.0F);
		shijian.setScaleY(1.0F);
		shijian.setTextAlign(2);
		shijian.setUnderline(false);
		shijian.setWidth(77);
		shijian.setTextSize(15);
		shijian.setTextColor(-11705);
		shijian.setText("20:30-21:00");
		kaiqi = new UiInfoText(container);
		kaiqi.setX(65);
		kaiqi.setY(30);
		kaiqi.setScaleX(1.0F);
		kaiqi.setScaleY(1.0F);
		kaiqi.setTextAlign(2);
		kaiqi.setUnderline(false);
		// At x 65 with width 60 this label ends at x 125, so shijian at x 133 follows it on the
		// same y of 30 with an 8 pixel gap.
		kaiqi.setWidth(60);
		kaiqi.setTextSize(15);
		kaiqi.setTextColor(-1);
		kaiqi.setText("开启时间");
		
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
		
		tubiao = new UiInfoImage(container);
		tubiao.setX(5);
		tubiao.setY(12);
		tubiao.setScaleX(1.0F);
		tubiao.setScaleY(1.0F);
		tubiao.setImageId("res/img01/common_tubiao_xiannvzhengduo.png");
		tubiao.setFlipX(false);
		tubiao.setFlipY(false);
		mingcheng = new UiInfoImage(container);
		mingcheng.setX(66);
		mingcheng.setY(8);
		mingcheng.setScaleX(1.0F);
		mingcheng.setScaleY(1.0F);
		mingcheng.setImageId("res/img00/activity_huodong_xiannvzhengduo.png");
		mingcheng.setFlipX(false);
		mingcheng.setFlipY(false);
	}

	/**
	 * There is no guard against repeat calls, so each call runs createUi and addChild again for
	 * all seven elements. The patch is added first, ahead of the elements laid over its area.
	 */
	public void setupUi() {
		container.addChild(p19.createUi());
		container.addChild(miaoshu.createUi());
		container.addChild(shijian.createUi());
		container.addChild(kaiqi.createUi());
		container.addChild(goBtn.createUi());
		container.addChild(tubiao.createUi());
		container.addChild(mingcheng.createUi());
	}
}
