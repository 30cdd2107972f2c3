/*
 * Builds a small battle widget of four images and one text label inside a given sprite container:
 * the constructor only sets each element's position, scale, image or text style, and setupUi then
 * creates each element and adds it to the container.
 */
package com.fenrelia.logic.__.ui.gen.battle;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoText;

public final class Ui_battle_jian {

	public final UiInfoImage jianfaguang;
	/**
	 * Placed at the same point as jian, (5, 10); jian is added after it in setupUi.
	 */
	public final UiInfoImage huijian;
	public final UiInfoImage jian;
	public final UiInfoImage faguang;
	public final UiInfoText shuzhi;
	
	private XSprite container;
	
	public Ui_battle_jian(XSprite container) {
		this.container = container;
		
		this.jianfaguang = new UiInfoImage(container);
		jianfaguang.setX(0);
		jianfaguang.setY(3);
		jianfaguang.setScaleX(1.0f);
		jianfaguang.setScaleY(1.0f);
		jianfaguang.setImageId("res/img00/battle_nuqizhi_faguang.png");
		jianfaguang.setFlipX(false);
		jianfaguang.setFlipY(false);
		
		this.huijian = new UiInfoImage(container);
		huijian.setX(5);
		huijian.setY(10);
		huijian.setScaleX(1.0f);
		huijian.setScaleY(1.0f);
		huijian.setImageId("res/img00/battle_nuqizhi_cao.png");
		huijian.setFlipX(false);
		huijian.setFlipY(false);
		
		this.jian = new UiInfoImage(container);
		jian.setX(5);
		jian.setY(10);
		jian.setScaleX(1.0f);
		jian.setScaleY(1.0f);
		jian.setImageId("res/img00/battle_nuqizhi.png");
		jian.setFlipX(false);
		jian.setFlipY(false);
		
		this.faguang = new UiInfoImage(container);
		faguang.setX(73);
		faguang.setY(0);
		faguang.setScaleX(1.0f);
		faguang.setScaleY(1.0f);
		faguang.setImageId("res/img00/battle_nuqizhi_guangdian.png");
		faguang.setFlipX(false);
		faguang.setFlipY(false);
		
		this.shuzhi = new UiInfoText(container);
		// Spans x 50 to 81 with width 31, and starts with the fixed text "100%".
		shuzhi.setX(50);
		shuzhi.setY(0);
		shuzhi.setScaleX(1.0f);
		shuzhi.setScaleY(1.0f);
		shuzhi.setTextAlign(0x2);
		shuzhi.setUnderline(false);
		shuzhi.setWidth(31);
		shuzhi.setTextSize(12);
		shuzhi.setTextColor(0xFFF9FFFF);
		shuzhi.setText("100%");
		shuzhi.setBorderWidth(1);
		shuzhi.setBorderColor(0xFF940000);
		
	}
	
	/**
	 * Runs after construction; adds the five created elements in field order and has no guard
	 * against being called twice.
	 */
	public void setupUi() {
		container.addChild(jianfaguang.createUi());
		container.addChild(huijian.createUi());
		container.addChild(jian.createUi());
		container.addChild(faguang.createUi());
		container.addChild(shuzhi.createUi());
		
	}
}
