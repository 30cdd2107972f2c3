/*
 * Applies push 262 to ItemMgr: the role's container, created empty if new, takes the pushed
 * capacity and cells, then capacity and item observers are notified.
 */
package com.fenrelia.logic.item.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.item.model.CapacityEvent;
import com.fenrelia.logic.item.model.ItemEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.ItemContainerNty;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.logic.item.model.structure.ItemSet;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

/**
 * Packet 262: replaces the capacity and all cells of one container of a role.
 */
@ForReceive(262)
public class ItemContainerNtyHandle extends PacketHandler<ItemContainerNty> {

	@Override
	public void handle(ItemContainerNty notify) {
		ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		ItemContainerModel model = itemMgr.getItemContainer(notify.roleId, notify.type);
		model.capacity = notify.capacity;
		// Clearing first drops cells absent from the push, so the container holds exactly what was
		// sent.
		model.sets.clear();
		for (ItemSet itemSet : notify.container.sets) {
			// Cells are keyed by grid, so two sets with the same grid leave only the later one.
			model.sets.put(itemSet.grid, itemSet);
		}
		CapacityEvent.CAPACITY_CHANGED.notifyObservers();
		ItemEvent.ITEM_CHANGED.notifyObservers();
	}

}
