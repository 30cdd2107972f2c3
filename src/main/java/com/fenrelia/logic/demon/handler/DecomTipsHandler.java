/*
 * Takes a packet for one item to add to the pending decompose list held by DemonMgr. It caps that
 * list at nine entries and notifies DEMON_DECOM observers after each accepted addition. A
 * status-3330 reply only shows a toast.
 */
package com.fenrelia.logic.demon.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.demon.model.DemonEvent;
import com.fenrelia.logic.demon.model.DemonMgr;
import com.fenrelia.logic.demon.model.packet.DecomPacket;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.annotation.Status;
import com.fenrelia.network.packet.PacketHandler;

import java.util.List;

@ForReceive(6139)
public class DecomTipsHandler extends PacketHandler<DecomPacket> {

	static final Logger LOG = LoggerFactory.get(DecomTipsHandler.class);
	
	@Override
	public void handle(DecomPacket packet) {
		DemonMgr dMgr = GameModelMgr.get(DemonMgr.class);
		List<DecomPacket> decomList = dMgr.getDecomList();
		// A null list drops the packet silently. At nine or more entries the packet is refused
		// with a toast, so the current batch must be decomposed first; e.g. size 9 is refused and
		// size 8 is accepted.
		if (decomList != null) {
			if (decomList.size() >= 9) {
				toast(" 每次最多能分解9个妖元！请先点击分解按钮！");
			} else {
				dMgr.addDecomList(packet);
				DemonEvent.DEMON_DECOM.notifyObservers();
			}
		}
		
	}

	@Status(3330)
	public void handleGridId() {
		toast("该仙元无法分解");
	}
	
}
