/*
 * Handles packet 261 for one role and container type. It removes every listed index, then applies
 * every changed item set through ItemMgr. It fires ITEM_CHANGED once after both lists are done.
 */
package com.fenrelia.logic.item.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.item.model.ItemEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.NtyItemChange;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(261)
public class NtyItemChangeHandle extends PacketHandler<NtyItemChange> {

	@Override
	public void handle(NtyItemChange notify) {
		final ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		//删除
		short[] delList = notify.delList;
		// Removals run before updates, so an index in both lists is updated last.
		for (int delIndex : delList) {
			itemMgr.removeItemSet(notify.roleId, notify.type, delIndex );
		}
		
		//更新
		ItemSet[] changeList = notify.changeList;
		for(ItemSet itemSet : changeList) {
			itemMgr.updateItemSet(notify.roleId, notify.type ,itemSet);
		}
		// A single notification per packet, so observers refresh once, even when both lists are
		// empty.
		ItemEvent.ITEM_CHANGED.notifyObservers();
		
	}

}
