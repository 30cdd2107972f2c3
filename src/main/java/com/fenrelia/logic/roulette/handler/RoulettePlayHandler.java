/*
 * Stores a play response's result grids, free count and bulletin in the shared RouletteMgr, then
 * fires PLAY_FINISHED so RouletteDialog can stop its spinning highlight.
 */
package com.fenrelia.logic.roulette.handler;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.roulette.model.RouletteEvent;
import com.fenrelia.logic.roulette.model.RouletteMgr;
import com.fenrelia.logic.roulette.model.packet.RoulettePlayRsp;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(2052)
public class RoulettePlayHandler extends PacketHandler<RoulettePlayRsp>{
	static final Logger LOG = LoggerFactory.get(RoulettePlayHandler.class);

	@Override
	public void handle(RoulettePlayRsp packet) {
		
		// Grids, last grid and cost are not touched here and keep the values the last info
		// response set.
		RouletteMgr rMgr = GameModelMgr.get(RouletteMgr.class)
				.setResultGrids(packet.resultGrids)
				.setFreeTime(packet.freeTime)
				.setBulletin(packet.bulletin);
		
		RouletteEvent.PLAY_FINISHED.notifyObservers(rMgr);
	}
	
}
