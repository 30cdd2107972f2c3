/*
 * Builds the package panel for one item type: three tiled backgrounds, a paged SliderPkgPanel of 3
 * rows by 7 columns, and a page indicator connected to it. The panel is filled from the item
 * manager's package for that type. update re-renders the slider and returns it to the page it
 * showed before.
 */
package com.fenrelia.logic.item.view_2.component;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.engine.sprite.XPageIndicator;
import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.view_2.SliderPkgPanel;

public class ItemPanel extends XSprite {

	public ItemPanel(XSprite creator, int itemType) {
		super(creator);
		this.itemType = itemType;
		
		//面板横向平铺背景
		XSprite upPanel = createPanel(42, 783, 384);
		addChild(upPanel);
		upPanel.setX(8);
		upPanel.setY(31);
		
		//面板下面平铺背景
		XSprite downPanel = createPanel(2, 783, 50);
		addChild(downPanel);
		downPanel.setX(8);
		downPanel.setY(420);
		
		//面板中间平铺背景
		XSprite midPanel = createPanel(8, 781, 9);
		addChild(midPanel);
		midPanel.setX(9);
		midPanel.setY(414);
		
		//背包格子panel
		slider = new SliderPkgPanel(this, 3, 7, 120, 106);
		slider.setX(20);
		slider.setY(67);
		addChild(slider);
		
		// The indicator must exist before update, which sets its page, and after the slider, which
		// it connects to.
		initIndicator();
		update();
		
		pageIndicator.measureSize();
		pageIndicator.centerXTo(slider);
	}
	
	private XPageIndicator pageIndicator;
	
	public void showCheck(boolean isShow) {
		slider.showCheck(isShow);
	}

	public boolean isCheck(int realGrid) {
		return slider.isCheck(realGrid);
	}

	private SliderPkgPanel slider;
	private int itemType;
	
	public void update() {
		ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		ItemContainerModel itemModel = itemMgr.getPkg(itemType);
		
		// The index is read before slider.update so the same page can be restored after the grid
		// is rebuilt.
		int index = slider.getCurrentIndex();
		slider.update(itemModel);
		slider.slideTo(index, false);
		
		pageIndicator.setPage(index);
	}
	
	private void initIndicator() {
		addChild(pageIndicator = createPageIndicator(
			"res/img01/common_nr_yedian_1.png", "res/img01/common_nr_yedian_0.png"
			).connect(slider)
		.setY(435));
	}
}
