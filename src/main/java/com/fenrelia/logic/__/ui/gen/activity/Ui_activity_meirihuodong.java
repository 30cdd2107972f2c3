/*
 * Lays out a dialog in the container: an outer panel, a title image, an inner panel, a close
 * image, a scroller, and an arrow image above and below the scroller. The constructor only records
 * each element's position, size and image. setupUi then builds the elements and adds them to the
 * container in declaration order.
 */
package com.fenrelia.logic.__.ui.gen.activity;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.__.ui.UiInfoImage;
import com.fenrelia.logic.__.ui.UiInfoPatch;
import com.fenrelia.logic.__.ui.UiInfoScroller;

public final class Ui_activity_meirihuodong
{
	private XSprite _c;
	public final UiInfoPatch p1_2;
	// 标题
	public final UiInfoImage biaoti;
	// 内容框
	public final UiInfoPatch p18;
	public final UiInfoImage closeBtn;
	public final UiInfoScroller contentScroll;
	public final UiInfoImage jiantoushang;
	public final UiInfoImage jiantouxia;
	
	public Ui_activity_meirihuodong(XSprite c)
	{
		_c = c;
		p1_2 = new UiInfoPatch(c);
		p1_2.setX(165);
		p1_2.setY(50);
		p1_2.setScaleX(1);
		p1_2.setScaleY(1);
		p1_2.setWidth(471);
		p1_2.setHeight(383);
		p1_2.setImageId("res/img03/panel_p1_2.png");
		
		biaoti = new UiInfoImage(c);
		biaoti.setX(363);
		biaoti.setY(62);
		biaoti.setScaleX(1);
		biaoti.setScaleY(1);
		biaoti.setImageId("res/img00/activity_biaoti_meirihuodong.png");
		biaoti.setFlipX(false);
		biaoti.setFlipY(false);
		
		p18 = new UiInfoPatch(c);
		p18.setX(185);
		p18.setY(80);
		p18.setScaleX(1);
		p18.setScaleY(1);
		p18.setWidth(431);
		p18.setHeight(339);
		p18.setImageId("res/img03/panel_p18.png");
		
		closeBtn = new UiInfoImage(c);
		closeBtn.setX(591);
		closeBtn.setY(55);
		closeBtn.setScaleX(1);
		closeBtn.setScaleY(1);
		closeBtn.setImageId("res/img01/common_nr_guanbi.png");
		closeBtn.setFlipX(false);
		closeBtn.setFlipY(false);
		
		// The scroller sits inside the inner panel p18 with a 12 px left inset (197 - 185) and a
		// 13 px top inset (93 - 80). At 406 by 313 it also leaves 13 px on the right (185 + 431 -
		// 603) and 13 px at the bottom (80 + 339 - 406).
		contentScroll = new UiInfoScroller(c);
		contentScroll.setX(197);
		contentScroll.setY(93);
		contentScroll.setScaleX(1);
		contentScroll.setScaleY(1);
		contentScroll.setWidth(406);
		contentScroll.setHeight(313);
		
		jiantoushang = new UiInfoImage(c);
		jiantoushang.setX(393);
		jiantoushang.setY(85);
		jiantoushang.setScaleX(1);
		jiantoushang.setScaleY(1);
		jiantoushang.setImageId("res/img01/common_nr_fanyejiantou.png");
		jiantoushang.setFlipX(false);
		jiantoushang.setFlipY(false);
		
		// Uses the same image as jiantoushang, flipped vertically. Its y of 406 is the scroller's
		// bottom edge (93 + 313), while the up arrow at y 85 sits at the top.
		jiantouxia = new UiInfoImage(c);
		jiantouxia.setX(393);
		jiantouxia.setY(406);
		jiantouxia.setScaleX(1);
		jiantouxia.setScaleY(1);
		jiantouxia.setImageId("res/img01/common_nr_fanyejiantou.png");
		jiantouxia.setFlipX(false);
		jiantouxia.setFlipY(true);
		
	}
	
	/**
	 * Each call creates new sprites through createUi and adds them again, replacing what each
	 * getUi returns, so call it once per container.
	 */
	public void setupUi()
	{
		_c.addChild(p1_2.createUi());
		_c.addChild(biaoti.createUi());
		_c.addChild(p18.createUi());
		_c.addChild(closeBtn.createUi());
		_c.addChild(contentScroll.createUi());
		_c.addChild(jiantoushang.createUi());
		_c.addChild(jiantouxia.createUi());
	}
}
