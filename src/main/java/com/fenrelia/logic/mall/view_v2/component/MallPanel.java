/*
 * Lays out a list of ItemCells as MallDiscountItem views in a two-column grid inside a fixed
 * 520x347 panel.
 */
package com.fenrelia.logic.mall.view_v2.component;

import com.fenrelia.engine.sprite.XSprite;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.mall.model.structrue.ItemCell;

import java.util.List;

public class MallPanel extends XSprite{
	static final Logger LOG = LoggerFactory.get(MallPanel.class);
	
	public MallPanel(XSprite creator) {
		super(creator);
		setWidth(520);
		setHeight(347);
	}
	
	public void updateItemList(List<ItemCell> itemList){
		if(itemList == null){
			return;
		}
		for (int i = 0; i < itemList.size(); i++) {
			ItemCell item = itemList.get(i);
			MallDiscountItem itemView = new MallDiscountItem(this);
			itemView.updateItem(item);
			// Even indexes go to the left column at x 20 and odd ones to x 273. Each pair shares a
			// row, with rows 80px apart; for example, i=3 lands at (273, 90).
			if(i%2 == 0){
				addChild(itemView.setX(20).setY(i/2*80+10));
			}else{
				addChild(itemView.setX(273).setY(i/2*80+10));
			}
		}
	}
}
