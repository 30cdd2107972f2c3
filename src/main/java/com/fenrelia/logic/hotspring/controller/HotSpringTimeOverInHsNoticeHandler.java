/*
 * On notice 11132, the player's own hot-spring data is cleared from HotSpringMgr and
 * CLOSE_HOT_SPRING is raised.
 */
package com.fenrelia.logic.hotspring.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.logic.hotspring.model.HotSpringEvent;
import com.fenrelia.logic.hotspring.model.HotSpringMgr;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(11132)
public class HotSpringTimeOverInHsNoticeHandler extends PacketHandler<Void> {

	@Override
	public void handle(Void packet) {
		HotSpringMgr mgr = GameModelMgr.get(HotSpringMgr.class);
		mgr.clearOwnData();
		
		// Raised after clearOwnData, so observers run with the own data already cleared.
		HotSpringEvent.CLOSE_HOT_SPRING.notifyObservers();
	}
}
