/*
 * Handles packet 257 by logging the extension type and count. For type 0 it grows the capacity of
 * item container 0 by the count. It then fires CAPACITY_CHANGED whatever the type was.
 */
package com.fenrelia.logic.item.controller;

import android.util.Log;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.item.model.CapacityEvent;
import com.fenrelia.logic.item.model.ItemMgr;
import com.fenrelia.logic.item.model.packet.ExtandContainerRes;
import com.fenrelia.logic.item.model.structure.ItemContainerModel;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(257)
public class ExtandContainerHandle extends PacketHandler<ExtandContainerRes> {

	@Override
	public void handle(ExtandContainerRes rsp) {
		Log.i("extand container  type count",String.valueOf(rsp.extandType) + "  "+String.valueOf(rsp.extandCount));
		ItemMgr itemMgr = GameModelMgr.get(ItemMgr.class);
		// Other types change nothing here, but observers are still notified.
		if (rsp.extandType == 0 ) {
			ItemContainerModel itemContainer = itemMgr.getItemContainer(0);
			itemContainer.capacity += rsp.extandCount ;
		}
		CapacityEvent.CAPACITY_CHANGED.notifyObservers();
		
	}

}
