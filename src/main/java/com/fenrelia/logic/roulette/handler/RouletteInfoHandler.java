/*
 * Copies an info response into the shared RouletteMgr and then fires ROULETTE_INFO_READY, whose
 * observer in RouletteDialog rebuilds the grid icons, texts and highlight from the manager.
 */
package com.fenrelia.logic.roulette.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.roulette.model.RouletteEvent;
import com.fenrelia.logic.roulette.model.RouletteMgr;
import com.fenrelia.logic.roulette.model.packet.RouletteInfoRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2051)
public class RouletteInfoHandler extends PacketHandler<RouletteInfoRsp> {
	static final Logger LOG = LoggerFactory.get(RouletteInfoHandler.class);
	
	@Override
	public void handle(RouletteInfoRsp packet) {
		
		// Each setter returns the same manager, so this chain stores all six response fields in
		// one instance before any observer is told.
		RouletteMgr rMgr = GameModelMgr.get(RouletteMgr.class)
				.setLastGrid(packet.lastGrid)
				.setGrids(packet.grids)
				.setFreeTime(packet.freeTime)
				.setCost(packet.time, packet.cost)
				.setBulletin(packet.bulletin);
		
		
		RouletteEvent.ROULETTE_INFO_READY.notifyObservers(rMgr);
	}
}
