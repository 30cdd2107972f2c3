/*
 * Handles packet 263 by looking up the item's template and showing a toast with the count and
 * name. For example, count 3 of an item named X shows 获得了3个X. No item data is changed here.
 */
package com.fenrelia.logic.item.controller;

import com.fenrelia.core.ServiceMgr;
import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.ObtainNewGoodsNty;
import com.fenrelia.logic.item.model.structure.ItemTemplate;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(263)
public class ObtainNewGoodsHandle extends PacketHandler<ObtainNewGoodsNty> {

	@Override
	public void handle(ObtainNewGoodsNty ntyItem) {
		int itemId = ntyItem.itemId;
		short num = ntyItem.count ;
		ItemMgr mgr = GameModelMgr.get(ItemMgr.class);
		ItemTemplate template = mgr.getItemTemplate(itemId);
		String itemName = template.name ;
		ServiceMgr.getRenderer().toast("获得了"+String.valueOf(num)+"个"+itemName);
	}

}
