/*
 * Handles reply 5762, the level ranking. RankMgr gets RankType.LEVEL and the converted top and
 * self arrays, overwriting the kind and lists stored before.
 */
package com.fenrelia.logic.rank.controller;

import com.fenrelia.data.GameModelMgr;
import com.fenrelia.log.Logger;
import com.fenrelia.log.LoggerFactory;
import com.fenrelia.logic.rank.model.RankEvent;
import com.fenrelia.logic.rank.model.RankMgr;
import com.fenrelia.logic.rank.model.RankType;
import com.fenrelia.logic.rank.model.packet.LevelRankRsp;
import com.fenrelia.logic.rank.model.structure.RankInfo;
import com.fenrelia.network.annotation.ForReceive;
import com.fenrelia.network.packet.PacketHandler;

@ForReceive(5762)
public class LevelRankHandler extends PacketHandler<LevelRankRsp> {
	static final Logger LOG = LoggerFactory.get(LevelRankHandler.class);
	
	@Override
	public void handle(LevelRankRsp packet) {
		RankMgr rMgr = GameModelMgr.get(RankMgr.class).setRankInfos(RankType.LEVEL,
				RankInfo.changeFrom(packet.topRanks), RankInfo.changeFrom(packet.selfRanks));
		// setRankInfos returns the manager itself, and that object is what observers receive;
		// notifying after the update and before waitEnd() keeps them from reading a stale ranking.
		RankEvent.RANKINFO_GOT.notifyObservers(rMgr);
		waitEnd();
	}
}
